/*
 * Fills a homework screen from a ThemeWork, rendering the initial work and the review as rich
 * text. The review title and review section are hidden when the review is null or empty. Three
 * flag bits drive this: 0x1 for a footer change, 0x2 from setWork and 0x4 from invalidateAll. Only
 * 0x2 or 0x4 rereads the work, while every pass also binds the included footer.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privovo.reading.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class ThemeWorkBindingImpl extends ThemeWorkBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses eleven slots. The footer layout is included inside slot 1, the work section, and
        // its binding goes to slot 6; the four id'd views take slots 7 to 10.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"item_footer"},
            new int[] {6}, new int[] {R.layout.item_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_work_demand, 7);
        sViewsWithIds.put(R.id.expand_text_view, 8);
        sViewsWithIds.put(R.id.expand_collapse, 9);
        sViewsWithIds.put(R.id.btn_do_homework, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView rootScroll;
    @NonNull
    private final LinearLayout workSection;
    @NonNull
    private final TextView reviewTitle;
    @NonNull
    private final LinearLayout reviewSection;
    @NonNull
    private final TextView reviewText;

    public ThemeWorkBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 5 hold the scroll root, work section, initial work text, review title, review
        // section and review text, and mapBindings finds these by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ThemeWorkBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the observed slot that onFieldChange maps to the footer.
        super(bindingComponent, root, 1
            , (TextView) bindings[10]
            , (ImageButton) bindings[9]
            , (ExpandableTextView) bindings[8]
            , (TextView) bindings[2]
            , (BaseFlagPanelBinding) bindings[6]
            , (TextView) bindings[7]
        );
        this.initialWorkText.setTag(null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.workSection = (LinearLayout) bindings[1];
        this.workSection.setTag(null);
        this.reviewTitle = (TextView) bindings[3];
        this.reviewTitle.setTag(null);
        this.reviewSection = (LinearLayout) bindings[4];
        this.reviewSection.setTag(null);
        this.reviewText = (TextView) bindings[5];
        this.reviewText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // A full refresh also invalidates the footer, so the included layout rebinds as well.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (6 == variableId) {
                setWork((com.privovo.reading.bean.ThemeWork) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWork(@Nullable com.privovo.reading.bean.ThemeWork work) {
        this.work = work;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property 6 is announced before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String workInitialWork = null;
        int reviewVis = 0;
        java.lang.String workReview = null;
        boolean workReviewEmpty = false;
        boolean reviewIsNull = false;
        com.privovo.reading.bean.ThemeWork work = this.work;

        // The 0x6 mask matches setWork (0x2) or a full refresh (0x4). A footer-only change (0x1)
        // skips straight to the footer step and leaves these views as they were.
        if ((dirtyFlags & 0x6L) != 0) {


            if (work != null) {
                // read work.initialWork
                workInitialWork = work.getInitialWork();
                // read work.workReview
                workReview = work.getWorkReview();
            }


            // read work.workReview == null
            reviewIsNull = (workReview) == (null);
            // Bits 0x40 and 0x20 only record which branch the null test took; they live in the
            // local copy and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x6L) != 0) {
                if(reviewIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // length() is only called on a non-null review, so a null review leaves
            // workReviewEmpty false here until it is forced to true below.
            if (workReview != null) {
                // read work.workReview.length()
                workReviewEmpty = workReview.length() == 0;
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {

                // read work.workReview.length() == 0
                workReviewEmpty = workReviewEmpty == true;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Treats a null review as empty. For example, a review of "" gives length 0 and
                // GONE; "Good" gives VISIBLE; a null work yields a null review, so the result is
                // true and GONE.
                if(reviewIsNull) {
                    workReviewEmpty = true;
                }
            if((dirtyFlags & 0x6L) != 0) {
                // 0x10 and 0x8 likewise mark the empty and non-empty branches, again only in the
                // local copy.
                if(workReviewEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                reviewVis = workReviewEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // BindingUtils.loadRichText receives the raw strings, including null, so null handling
            // is left to it.
            com.privovo.reading.utils.BindingUtils.loadRichText(this.initialWorkText, workInitialWork);
            // Applies the same visibility to the review title and the review section, so they show
            // or hide together.
            this.reviewTitle.setVisibility(reviewVis);
            this.reviewSection.setVisibility(reviewVis);
            com.privovo.reading.utils.BindingUtils.loadRichText(this.reviewText, workReview);
        }
        // Sits outside the 0x6 test, so the footer is bound on every pass, including footer-only
        // changes.
        executeBindingsOn(this.footer);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFooterChanged((BaseFlagPanelBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the footer raises 0x1 and asks for a rebind by returning true; any other
     * field id is ignored.
     */
    private boolean onFooterChanged(BaseFlagPanelBinding Footer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
