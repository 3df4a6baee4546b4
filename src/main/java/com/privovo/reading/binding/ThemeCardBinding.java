/*
 * Binds a Theme onto a card showing a thumbnail and a title, with no click handling. setTheme
 * stores the theme and sets bit 0x1, and invalidateAll sets 0x2. executeBindings reads and clears
 * the bits under the lock. When either bit is set, it loads the small illustration path into the
 * image and writes the theme name.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.bean.Theme;
import com.privovo.reading.utils.BindingUtils;

public class ThemeCardBinding extends AbstractThemeCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final ImageView thumbnailView;
    @NonNull
    private final TextView titleView;

    public ThemeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots, indices 0 to 2, which the private constructor casts to
        // card, image and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ThemeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // All three views are held only here; the base class receives none of them.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // First full-rebind request; the views are written on the next executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 bit. That is harmless, since 0x2 also falls
                // in the 0x3 mask and triggers the same writes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 15 is the theme variable id, also reported by notifyPropertyChanged below; other ids
            // return false.
            if (15 == variableId) {
                setTheme((Theme) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setTheme(@Nullable Theme theme) {
        this.theme = theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Theme theme = this.theme;
        String themeIllustrationPathSmall = null;
        java.lang.String themeThemeName = null;

        // Mask 0x3 covers both bits. For example, a setTheme call alone gives 0x1, and 0x1 & 0x3 =
        // 1, so both views refresh. A null theme passes a null path and name on.
        if ((dirtyFlags & 0x3L) != 0) {

                if (theme != null) {
                    // read theme.illustrationPathSmall
                    themeIllustrationPathSmall = theme.getIllustrationPathSmall();
                    // read theme.themeName
                    themeThemeName = theme.getThemeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.loadImage(this.thumbnailView, themeIllustrationPathSmall);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, themeThemeName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so there are no observed fields to handle.
        return false;
    }

    // dirty flags: 0x1 theme changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
