/*
 * Resolves the profile layout into fourteen slots and binds a User to two of them. setUser stores
 * the user, raises bit 0x1 and schedules a pass, while invalidateAll raises 0x2. On either bit,
 * executeBindings loads the photo path into the avatar and sets the user name text.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;

public class UserBindingImpl extends UserBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 3 to 13. Slots 1 and 2, the avatar and the user name, are missing here
        // because they are found by their binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.tv_my, 3);
        sViewsWithIds.put(R.id.tv_set, 4);
        sViewsWithIds.put(R.id.iv_detail, 5);
        sViewsWithIds.put(R.id.tv_field, 6);
        sViewsWithIds.put(R.id.rl_course, 7);
        sViewsWithIds.put(R.id.rl_answer, 8);
        sViewsWithIds.put(R.id.rl_message, 9);
        sViewsWithIds.put(R.id.iv_msg, 10);
        sViewsWithIds.put(R.id.rl_note, 11);
        sViewsWithIds.put(R.id.rl_top_up, 12);
        sViewsWithIds.put(R.id.rl_invite, 13);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public UserBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses fourteen slots: the root at 0, two tagged views, and eleven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UserBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read slots out of order to match the parent constructor's parameters; for
        // example, slot 8 becomes answerLayout and slot 7 becomes courseLayout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
        );
        this.avatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and with setUser's 0x1 it forms the 0x3 mask.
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
            // Only id 18 is accepted and routed to setUser, and other ids return false.
            if (18 == variableId) {
                setUser((com.privovo.reading.bean.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.privovo.reading.bean.User user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 18 and then schedules a pass, even when the same user is set again.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userUserName = null;
        java.lang.String userPhotoPath = null;
        // Reading the field into a local keeps the name and the photo path from the same user
        // object within one pass.
        com.privovo.reading.bean.User user = this.user;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null user leaves both strings null, and those nulls are still passed to the avatar
            // loader and to the text view.
            if (user != null) {
                // read user.userName
                userUserName = user.getUserName();
                // read user.photoPath
                userPhotoPath = user.getPhotoPath();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            com.privovo.reading.utils.BindingUtils.loadAvatar(this.avatar, userPhotoPath);
            // TextViewBindingAdapter.setText skips the update when the text equals what is already
            // shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userUserName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
