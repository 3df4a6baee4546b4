/*
 * Binds a theme list row: it loads the theme's small illustration into the cover image, shows the
 * theme name, and sends taps on the whole row and on the course button to one listener together
 * with the theme. Setters store a value, mark a dirty bit and request a rebind; executeBindings()
 * snapshots the bits and updates only the views they cover. Two callback click listeners, ids 1
 * and 2, route taps into onItemClick(), which reads the listener and theme at tap time. The views
 * and the clickHandler and theme fields belong to the superclass, and no observables are watched.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

public class ThemeItemBinding extends ThemeItemBaseBinding implements com.privovo.reading.callback.ItemClickListener.ClickCallback {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 7 are found by these ids; slots 0 to 3, the views whose tags the constructor
        // clears, are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_teacher, 4);
        sViewsWithIds.put(R.id.tv_period, 5);
        sViewsWithIds.put(R.id.iv_beans, 6);
        sViewsWithIds.put(R.id.tv_beans, 7);
    }

    /**
     * Bits: 0x1 new listener, 0x2 new theme, 0x4 full reset; -1 keeps all set until the
     * constructor's invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public ThemeItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, which the private constructor casts and passes to the
        // superclass by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ThemeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange() returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.courseButton.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout.setTag(null);
        this.themeNameText.setTag(null);
        setRootTag(root);
        // Both are built before invalidateAll() so the first pass has them to attach; each carries
        // this binding as callback and its own id. These callback-package listeners differ from
        // the listener-package ItemClickListener stored in clickHandler.
        this.firstClickListener = new com.privovo.reading.callback.ItemClickListener(this, 1);
        this.secondClickListener = new com.privovo.reading.callback.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 0x4 alone. 0x4 passes both the 0x4 and the 0x6 tests in
            // executeBindings(), so one pass sets both click listeners, the image and the name.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            
            setListener((ItemClickListener) variable);
        }
        else if (15 == variableId) {
            
            setTheme((Theme) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable ItemClickListener Listener) {
        // The field is assigned before the bit is set, so a pass that sees 0x1 reads the new
        // listener. No mask in executeBindings() tests 0x1, because onItemClick reads clickHandler at click
        // time.
        this.clickHandler = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setTheme(@Nullable Theme Theme) {
        // Example: a new theme sets 0x2, so the next pass reloads the image and name through the
        // 0x6 tests, while the 0x4 test fails and the click listeners stay attached.
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ItemClickListener Listener = this.clickHandler;
        String IllustrationPathSmall = null;
        Theme Theme = this.theme;
        String ThemeName = null;

        if ((dirtyFlags & 0x6L) != 0) {

            // A null theme leaves the path and name null, and both views are then set from those
            // nulls.
            if (Theme != null) {
                IllustrationPathSmall = Theme.getIllustrationPathSmall();
                ThemeName = Theme.getThemeName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a reset attaches the listeners; they look up the listener and theme at tap
            // time, so later setters need not re-attach them.
            this.courseButton.setOnClickListener(this.secondClickListener);
            this.rootLayout.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingUtils.loadRoundedImage(this.coverImage, IllustrationPathSmall);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.themeNameText, ThemeName);
        }
    }
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Override
    public final void onItemClick(int id, View view) {
        // Id 1 comes from rootLayout's listener and id 2 from courseButton's. Both forward the current
        // theme, which may be null. With no listener the click is dropped.
        switch(id) {
            case 1: {
                Theme theme = this.theme;
                ItemClickListener Listener = this.clickHandler;
                boolean listenerJavaLangObjectNull = (Listener) != (null);
                if (listenerJavaLangObjectNull) {
                    Listener.onItemClick(view, theme);
                }
                break;
            }
            case 2: {
                Theme theme = this.theme;
                ItemClickListener Listener = this.clickHandler;
                boolean listenerJavaLangObjectNull = (Listener) != (null);
                if (listenerJavaLangObjectNull) {
                    Listener.onItemClick(view, theme);
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
