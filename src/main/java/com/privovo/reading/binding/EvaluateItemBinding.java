/*
 * Binds a review row: avatar, user name, creation time, content text and rating all come from one
 * ThemeEvaluate. setEvaluate() stores the review, marks bit 0x1 and requests a rebind.
 * executeBindings() then reads every value from the review and writes all five views in one go. No
 * observable is watched, so a rebind follows only setEvaluate(), setVariable() or invalidateAll().
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.privovo.reading.bean.ThemeEvaluate;
import com.privovo.reading.utils.BindingUtils;

public class EvaluateItemBinding extends BaseEvaluateItemBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.TextView createTimeText;
    @NonNull
    private final android.widget.TextView contentText;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll() leaves only 0x2; 0x1 marks a
     * new review.
     */
    private long mDirtyFlags = -1L;

    public EvaluateItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EvaluateItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.willy.ratingbar.ScaleRatingBar) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // Each mapped view has its binding tag cleared after it is stored.
        this.avatarImage.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.createTimeText = (android.widget.TextView) bindings[3];
        this.createTimeText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[5];
        this.contentText.setTag(null);
        this.ratingBar.setTag(null);
        this.userNameText.setTag(null);
        // setRootTag uses the root parameter, not the field of the same name.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 test in executeBindings(), so the first pass fills every view.
            mDirtyFlags = 0x2L;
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
        // Id 10 is the review variable; other ids return false and leave the binding unchanged,
        // and a value of the wrong type fails the cast.
        if (10 == variableId) {
            
            setEvaluate((ThemeEvaluate) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvaluate(@Nullable ThemeEvaluate Evaluate) {
        this.evaluate = Evaluate;
        // The field is written before the bit is set, so any pass that sees 0x1 reads the new
        // review.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps a bit set during the pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Integer Score = null;
        java.util.Date CreateTime = null;
        ThemeEvaluate Evaluate = this.evaluate;
        String UserPhoto = null;
        String EvaluateContent = null;
        String UserName = null;

        // Either bit leads to the same work, so a new review always rewrites all five views.
        if ((dirtyFlags & 0x3L) != 0) {

                    // A null review leaves every value null, and the views are then set from those
                    // nulls rather than keeping what was shown before.
                    if (Evaluate != null) {
                        Score = Evaluate.getScore();
                        CreateTime = Evaluate.getCreateTime();
                        UserPhoto = Evaluate.getUserPhoto();
                        EvaluateContent = Evaluate.getEvaluateContent();
                        UserName = Evaluate.getUserName();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.loadAvatar(this.avatarImage, UserPhoto);
            // Only the creation time goes through a formatter; content and name are set as they
            // come.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, BindingUtils.formatDate(CreateTime));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, EvaluateContent);
            BindingUtils.setRating(this.ratingBar, Score);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, UserName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observables (zero local fields), so no
        // field change can mark a bit.
        return false;
    }
}
