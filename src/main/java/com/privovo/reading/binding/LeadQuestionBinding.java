/*
 * Binds a LeadQuestion to the question detail layout, beside an included title bar and footer. The
 * bound views are a photo, a title, learner count and study time texts, and rich-text content.
 * setLeadQuestion() stores the question, sets bit 0x4 and requests a rebind. invalidateAll() sets
 * the full-rebind bit 0x8 and invalidates both children. executeBindings() snapshots and clears
 * the mask, rewrites the five question views only when bit 0x4 or 0x8 is set, and then always lets
 * both included bindings run. Child changes set bit 0x1 or 0x2; these trigger a pass but redraw
 * none of this binding's own views.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.utils.BindingUtils;

/**
 * activity_question_detail: a LinearLayout root holding the title bar include, the footer include,
 * the question's picture, title, learner count, study time and content (tagged, bound to
 * leadQuestion) and the two lists.
 */
public class LeadQuestionBinding extends LeadQuestionBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 10 slots: the root at 0 includes module_title_bar into slot 1 and item_footer into
        // slot 2; slots 3 to 7 are tagged views; slots 8 and 9 are found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"module_title_bar", "item_footer"},
            new int[]{1, 2}, new int[]{R.layout.module_title_bar, R.layout.item_footer});
        sViewsWithIds = new SparseIntArray();
        // The two lists are found by id at slots 8 and 9. Slots 3 to 7 are tagged views, which the
        // private constructor casts to the photo and the four texts.
        sViewsWithIds.put(R.id.rv_question, 8);
        sViewsWithIds.put(R.id.rv_theme, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * These views are private because only executeBindings() writes to them, from leadQuestion.
     */
    @NonNull
    private final ImageView photoView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView studyUserView;
    @NonNull
    private final TextView studyTimeView;
    @NonNull
    private final TextView contentView;
    // bit 0x1: titleBar, 0x2: footer, 0x4: leadQuestion, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public LeadQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LeadQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the title bar (0) and the footer (1).
        super(bindingComponent, root, 2
            , (BaseFlagPanelBinding) bindings[2]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[9]
            , (TitleBarBaseBinding) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each tagged view has its tag cleared after the cast. Only the root and the tagged slots
        // 3 to 7 are cleared here.
        this.photoView = (ImageView) bindings[3];
        this.photoView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.studyUserView = (TextView) bindings[5];
        this.studyUserView.setTag(null);
        this.studyTimeView = (TextView) bindings[6];
        this.studyTimeView.setTag(null);
        this.contentView = (TextView) bindings[7];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment drops any pending 0x4, but the full-rebind bit passes the same 0xc
            // mask and redraws the same views.
            mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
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
        // A pending child keeps this binding pending even when its own mask is 0.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 16 is the generated variable id of leadQuestion
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false without touching the question.
        if (16 == variableId) {
            setLeadQuestion((LeadQuestion) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLeadQuestion(@Nullable LeadQuestion leadQuestion) {
        // The question is stored before the bit is set, so the pass that the rebind request
        // triggers reads the new value.
        this.leadQuestion = leadQuestion;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Property listeners are notified with id 16, the same id that setVariable accepts.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar and local field 1 is the footer. Any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onTitleBarChanged((TitleBarBaseBinding) object, fieldId);
            case 1:
                return onFooterChanged((BaseFlagPanelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTitleBarChanged(TitleBarBaseBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onFooterChanged(BaseFlagPanelBinding Footer, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
        LeadQuestion leadQuestion = this.leadQuestion;
        // Every local starts as null, so a null question still reaches every setter below.
        String leadQuestionPhotoPath = null;
        String leadQuestionTitle = null;
        Integer leadQuestionStudyUser = null;
        Integer leadQuestionStudyTime = null;
        String leadQuestionContent = null;

        // Mask 0xc matches a new question (0x4) or a full rebind (0x8). The texts are put
        // together as in the lead question rows (LeadQuestionItemBinding).
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null question, the image loader gets a null path and the rich-text loader
            // gets null content.
            if (leadQuestion != null) {
                leadQuestionPhotoPath = leadQuestion.getPhotoPath();
                leadQuestionTitle = leadQuestion.getLeadQuestionTitle();
                leadQuestionStudyUser = leadQuestion.getStudyUser();
                leadQuestionStudyTime = leadQuestion.getStudyTime();
                leadQuestionContent = leadQuestion.getLeadQuestionContent();
            }
            BindingUtils.loadImage(this.photoView, leadQuestionPhotoPath);
            TextViewBindingAdapter.setText(this.titleView, leadQuestionTitle);
            // Example: studyUser 5 and studyTime 45 give "5人已学习" and "学习时长：45分钟". A null count is
            // printed as "null".
            TextViewBindingAdapter.setText(this.studyUserView, (leadQuestionStudyUser) + ("人已学习"));
            TextViewBindingAdapter.setText(this.studyTimeView, ("学习时长：") + (leadQuestionStudyTime) + ("分钟"));
            BindingUtils.loadRichText(this.contentView, leadQuestionContent);
        }
        // These calls run whether or not bits 0xc were set, so a child change (bit 0x1 or 0x2) is
        // still carried out here.
        executeBindingsOn(titleBar);
        executeBindingsOn(footer);
    }
}
