/*
 * Binds a theme row: a rounded thumbnail and the theme name come from the Theme, and two views
 * forward clicks to an ItemClickListener. Each setter stores a variable, sets a dirty bit and
 * requests a rebind. executeBindings snapshots and clears the bits, then rewrites the image and
 * name when the theme or full-rebind bit is set. It attaches the click listeners only on a full
 * rebind. The teacher and period views are located by id and stored, but nothing here writes to
 * them.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.generated.callback.CallbackClickListener;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

/**
 * Binds a Theme and an ItemClickListener to a row. Clicks on the study button and on the whole
 * container both report the clicked view with the current theme.
 */
public class ThemeItemBindingImpl extends AbstractThemeItemBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id and given slots 4 and 5, which the constructor passes on
        // as teacherView and periodView.
        sViewsWithIds.put(R.id.tv_teacher, 4);
        sViewsWithIds.put(R.id.tv_period, 5);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ThemeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5: four tagged views and the two id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ThemeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clearing the tags removes the markers mapBindings used to find these four views.
        this.studyButton.setTag(null);
        this.thumbnailView.setTag(null);
        this.itemContainer.setTag(null);
        this.themeNameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new CallbackClickListener(this, 2);
        // Source id 2 marks the study button and 1 the container, matching where the 0x4 branch
        // attaches each callback.
        mCallback1 = new CallbackClickListener(this, 1);
        // The callbacks are created before invalidateAll(), so they exist by the time a pass installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4. Since 0x4 is inside the 0x6 mask, the next
                // pass refreshes the image and name as well as the listeners.
                mDirtyFlags = 0x4L;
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
            // Id 2 is the listener and 15 the theme; any other id returns false and stores
            // nothing.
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

    public void setListener(@Nullable ItemClickListener listener) {
        // Sets 0x1, which no branch in executeBindings() tests. The click handlers read this.listener when
        // clicked, so no view needs updating.
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setTheme(@Nullable Theme theme) {
        this.theme = theme;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask but not 0x4, so a new theme refreshes the image and
            // name without reattaching listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means bits set by a setter during this pass are kept for the
            // next one.
            mDirtyFlags = 0;
        }
        ItemClickListener listener = this.listener;
        String themeIllustrationPathSmall = null;
        java.lang.String themeThemeName = null;
        Theme theme = this.theme;

        // Example: a setTheme call alone since the last pass gives 0x2. Since 0x2 & 0x6 = 2, the
        // theme is read; since 0x2 & 0x4 = 0, the listener branch is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null theme leaves the path and name null, and both are still handed on.
                if (theme != null) {
                    // read theme.illustrationPathSmall
                    themeIllustrationPathSmall = theme.getIllustrationPathSmall();
                    // read theme.themeName
                    themeThemeName = theme.getThemeName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.studyButton.setOnClickListener(mCallback2);
            this.itemContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingUtils.loadRoundedImage(this.thumbnailView, themeIllustrationPathSmall);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.themeNameView, themeThemeName);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases forward the same way; the clicked view passed along tells the button from the
        // container, and unknown ids do nothing.
        switch(sourceId) {
            case 2: {
                // Read at click time, so the most recently set theme is reported, possibly null,
                // and a null listener drops the click.
                Theme clickedTheme = theme;
                ItemClickListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, clickedTheme);
                }
                break;
            }
            case 1: {
                Theme clickedTheme = theme;
                ItemClickListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, clickedTheme);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flags: 0x1 listener changed, 0x2 theme changed, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
