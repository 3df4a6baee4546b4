/*
 * Binds the course detail layout and keeps its header background in step with a Theme. The
 * constructor maps the inflated tree into ten slots, with the header in slot 1 and the included
 * footer binding in slot 2, and then invalidates everything. mDirtyFlags uses three bits: 0x1 when
 * the footer binding reports a change, 0x2 when setTheme() is called, and 0x4 from
 * invalidateAll(). executeBindings() reloads the header background from the theme's mobile
 * illustration path only when bit 0x2 or 0x4 is set, then lets the footer binding run its own
 * pass.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.utils.BindingUtils;
import com.privovo.reading.view.MyCommonTabLayout;
import com.willy.ratingbar.ScaleRatingBar;

public class CourseDetailBindingImpl extends CourseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: slot 0 is the root, slot 1 the header layout, which has no id entry, slot 2
        // the included item_footer inside the root, and slots 3 to 9 the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
                , new String[]{"item_footer"}
                , new int[]{2}
                , new int[]{R.layout.item_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_share, 4);
        sViewsWithIds.put(R.id.tv_evaluate, 5);
        sViewsWithIds.put(R.id.rating_bar, 6);
        sViewsWithIds.put(R.id.btn_course, 7);
        sViewsWithIds.put(R.id.fl_content, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so the binding counts as dirty until invalidateAll() narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public CourseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; the 1 registers the
        // footer as observed local field 0.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[7]
                , (FrameLayout) bindings[8]
                , (BaseFlagPanelBinding) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ScaleRatingBar) bindings[6]
                , (RelativeLayout) bindings[1]
                , (MyCommonTabLayout) bindings[9]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The header is the view whose background executeBindings sets; its tag is cleared like
        // the root's once mapping is done.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 means everything changed, and it is one of the two bits executeBindings tests
            // before reloading the header background.
            mDirtyFlags = 0x4L;
        }
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the variable id of the theme
        if (15 == variableId) {
            // A value that is not a Theme fails the cast; null passes and clears the stored theme.
            setTheme((Theme) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTheme(@Nullable Theme theme) {
        // The theme is stored before the dirty bit is set, so the next executeBindings() reads the new value.
        this.theme = theme;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged(15) tells property listeners that the theme changed, and
        // requestRebind then schedules the pass that applies it.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the footer binding; every other id returns false.
                return onFooterChanged((BaseFlagPanelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFooterChanged(BaseFlagPanelBinding Footer, int fieldId) {
        // A whole-footer change sets only bit 0x1. That bit alone does not reload the header
        // background; it just leads to a pass that runs the footer's bindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String themeIllustrationPathMobile = null;
        Theme theme = this.theme;

        // Mask 0x6 covers the theme bit 0x2 and the full-refresh bit 0x4. After setTheme alone the
        // flags are 0x2, and 0x2 & 0x6 = 0x2, so the background reloads. After only a footer
        // change the flags are 0x1, 0x1 & 0x6 = 0, and the header is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            if (theme != null) {
                themeIllustrationPathMobile = theme.getIllustrationPathMobile();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null theme the path stays null and is still passed to loadBackground.
            BindingUtils.loadBackground(this.headerLayout, themeIllustrationPathMobile);
        }
        // Runs after the header update and whatever bits were set, so the footer binding gets its
        // own pass each time.
        executeBindingsOn(this.footer);
    }
}
