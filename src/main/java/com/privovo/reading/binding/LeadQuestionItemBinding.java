/*
 * Binds one LeadQuestion and one ItemClickListener to a row card. Each setter stores its value,
 * sets bit 0 (handler) or bit 1 (question) and requests a rebind, while invalidateAll() sets bit 2
 * for a full refresh. executeBindings() copies and clears the mask, rewrites the photo and three
 * texts when bit 1 or 2 is set, and attaches the click listener only on bit 2. That listener,
 * created once in the constructor, calls back into onCallbackClick. onCallbackClick forwards the
 * current question to the current handler.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.generated.callback.CallbackClickListener;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

/**
 * Binds one LeadQuestion to a card with a rounded photo, title, learner count and study time. A
 * click anywhere on the card is reported to the handler. The view references are passed up to
 * LeadQuestionItemBaseBinding from the mapped array.
 */
public class LeadQuestionItemBinding extends LeadQuestionItemBaseBinding implements CallbackClickListener.ClickCallback {

    /**
     * Null because the row includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by tag take the last two slots, 5 and 6, of the seven-slot
        // array.
        sViewsWithIds.put(R.id.iv_top, 5);
        sViewsWithIds.put(R.id.view, 6);
    }
    @NonNull
    private final ConstraintLayout root;
    /**
     * Created once in the constructor and reused for every pass. executeBindings() attaches it to
     * the root card.
     */
    @Nullable
    private final View.OnClickListener clickCallback;
    // bit 0: handler, bit 1: leadQuestion, bit 2: listeners
    private long mDirtyFlags = -1L;
    public LeadQuestionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must cover every index the private constructor reads, 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LeadQuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (iv_top) becomes rankIcon and slot 6 (view) becomes the divider. A field count of
        // 0 means nothing observable is watched, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[6]
        );
        // mapBindings has already put these views into the array, so their layout tags are
        // cleared. The views at slots 5 and 6 are left as they are.
        this.photoView.setTag(null);
        // The root at slot 0 is cast to ConstraintLayout, so the row layout's root must be one.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.studyUserView.setTag(null);
        this.studyTimeView.setTag(null);
        setRootTag(root);
        // Only source id 1 is created here, so onCallbackClick does not look at sourceId.
        clickCallback = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting bit 2 alone is enough for a full refresh. executeBindings tests mask 0x6 for the
        // texts and mask 0x4 for the listener, and bit 2 passes both.
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the mask is checked, because this binding has no included bindings to ask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 2 and 16 are the generated variable ids of handler and leadQuestion
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 2 :
                // Each case casts the raw object, so a value of the wrong type throws
                // ClassCastException here.
                setHandler((ItemClickListener) variable);
                break;
            case 16 :
                setLeadQuestion((LeadQuestion) variable);
                break;
            default:
                // Unknown ids return false and leave both variables unchanged.
                return false;
        }
        return true;
    }

    public void setHandler(@Nullable ItemClickListener handler) {
        // The handler is stored before the flag is set. Bit 0 alone passes neither mask in
        // executeBindings, so no view changes, yet clicks reach the new handler.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setLeadQuestion(@Nullable LeadQuestion leadQuestion) {
        // Example: on a bound row with mask 0, this makes the mask 2. The next pass sees 2 & 0x6 =
        // 2 and redraws the four views, but 2 & 0x4 = 0, so the listener is not reattached.
        this.leadQuestion = leadQuestion;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear the flags under the lock. A setter that runs during this pass then
            // keeps its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener handler = this.handler;
        // The question is read once into a local, so every view in this pass comes from the same
        // object.
        LeadQuestion leadQuestion = this.leadQuestion;

        String studyUserText = null;
        Integer leadQuestionStudyUser = null;
        Object leadQuestionStudyTime = null;
        String studyTimeText = null;
        String leadQuestionPhotoPath = null;
        String leadQuestionTitle = null;

        // Mask 0x6 matches a new question (bit 1) or a full rebind (bit 2). A new handler alone
        // (bit 0) changes nothing on screen.
        if ((dirtyFlags & 0x6L) != 0) {
                if (leadQuestion != null) {
                    leadQuestionStudyTime = leadQuestion.getStudyTime();
                    leadQuestionPhotoPath = leadQuestion.getPhotoPath();
                    leadQuestionStudyUser = leadQuestion.getStudyUser();
                    leadQuestionTitle = leadQuestion.getLeadQuestionTitle();
                }

                // Example: studyTime 30 and studyUser 12 give "学习时长：30分钟" and "12人已学习". With no
                // question both values stay null and are printed as "null".
                studyTimeText = ("学习时长：") + (leadQuestionStudyTime);
                studyUserText = (leadQuestionStudyUser) + ("人已学习");
                studyTimeText = (studyTimeText) + ("分钟");
        }

        // Uses the same mask as the block above, so the four setters never receive texts that a
        // skipped computation left null.
        if ((dirtyFlags & 0x6L) != 0) {
            // The photo is loaded rounded, unlike the plain loadImage used on the detail screen.
            BindingUtils.loadRoundedImage(this.photoView, leadQuestionPhotoPath);
            TextViewBindingAdapter.setText(this.titleView, leadQuestionTitle);
            TextViewBindingAdapter.setText(this.studyUserView, studyUserText);
            TextViewBindingAdapter.setText(this.studyTimeView, studyTimeText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.root.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // Handler and question are read at click time, so a handler set later works without a
        // rebind. With no handler the click is dropped, and a null question is passed on
        // unchanged.
        ItemClickListener handler = this.handler;
        LeadQuestion leadQuestion = this.leadQuestion;
        // The question is passed even when it is null, so the handler must accept a null item.
        if (handler != null) {
            handler.onItemClick(view, leadQuestion);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }
}
