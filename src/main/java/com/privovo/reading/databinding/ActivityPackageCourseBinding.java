/*
 * Binds the package-course screen and shows one ThemePackage in it. setThemePackage stores the
 * package, sets dirty bit 1 and requests a rebind. executeBindings later takes and clears the
 * dirty bits under the lock, and if bit 1 was set and a package is present, it writes the package
 * name and loads the package's mobile cover image. Slot 1, the name view, is bound from the layout
 * and so stays private, while slots 2 to 7 are found by id and exposed as public fields.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.ThemePackage;
import com.privovo.reading.utils.BindingUtils;

/**
 * Views of activity_package_course: the package (variable themePackage), its prices, themes and the buy button.
 */
public class ActivityPackageCourseBinding extends ViewDataBinding {
    /**
     * No includes, so all eight slots come from the root, the bound name view and the id table.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvNewPrice;
    @NonNull
    public final TextView tvOldPrice;
    @NonNull
    public final RecyclerView rvCourse;
    @NonNull
    public final Button btnBuy;
    @NonNull
    private final TextView nameText;
    @Nullable
    private ThemePackage themePackage;
    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to the single bit
     * that is used.
     */
    private long dirtyFlags = -1L;

    public ActivityPackageCourseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ActivityPackageCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (ImageView) bindings[2];
        this.ivCover = (ImageView) bindings[3];
        this.tvNewPrice = (TextView) bindings[4];
        this.tvOldPrice = (TextView) bindings[5];
        this.rvCourse = (RecyclerView) bindings[6];
        this.btnBuy = (Button) bindings[7];
        this.nameText = (TextView) bindings[1];
        // The tag is cleared once the view has been mapped.
        this.nameText.setTag(null);
        ((View) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIds.put(R.id.iv_back, 2);
        viewIds.put(R.id.iv_cover, 3);
        viewIds.put(R.id.tv_new_price, 4);
        viewIds.put(R.id.tv_old_price, 5);
        viewIds.put(R.id.rv_course, 6);
        viewIds.put(R.id.btn_buy, 7);
    }

    /**
     * setVariable refuses every id, so this setter is the only way to supply the package. A null
     * package is stored but skipped at bind time, so the last name and cover stay on screen.
     */
    public void setThemePackage(@Nullable ThemePackage themePackage) {
        this.themePackage = themePackage;
        synchronized (this) {
            // The OR keeps any other pending bits, and the lock stops this from racing with
            // executeBindings reading and clearing the flags.
            this.dirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change made while this pass
            // runs sets a fresh flag and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemePackage themePackage = this.themePackage;
        // With a null package nothing is written, so the views keep what they showed before.
        if ((dirtyFlags & 1L) != 0L && themePackage != null) {
            TextViewBindingAdapter.setText(this.nameText, themePackage.getPackageName());
            BindingUtils.loadImage(this.ivCover, themePackage.getIllustrationPathMobile());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
