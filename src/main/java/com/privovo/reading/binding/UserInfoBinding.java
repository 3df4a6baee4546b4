/*
 * Binds the user-info layout to its base class fields and fills five of them from a User.
 * mapBindings resolves twenty slots: the ScrollView at 0, a LinearLayout at 1 holding the included
 * title bar at 7, and twelve identified views at 8 to 19. Three flags drive a pass: 0x1 for title
 * bar changes, 0x2 set by setUser, and 0x4 set by invalidateAll. executeBindings writes the user's
 * values to the school, email, user name, avatar and teaching-section views only when 0x2 or 0x4
 * is set, and runs the title bar's pending bindings on every pass.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.User;
import com.privovo.reading.utils.BindingUtils;

public class UserInfoBinding extends BaseUserInfoBinding {
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ScrollView scrollView;
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * All bits are set until invalidateAll() replaces them with the reset flag 0x4.
     */
    private long dirtyFlags = -1L;

    public UserInfoBinding(@Nullable android.databinding.DataBindingComponent component, @NonNull View view) {
        // 20 is the slot count, indexes 0 to 19, as read by the private constructor.
        this(component, view, mapBindings(component, view, 20, includes, viewsWithIds));
    }
    private UserInfoBinding(android.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slots 2 to 6 have no entry in viewsWithIds. They are the five views that executeBindings() writes and
        // whose tags are cleared below.
        super(component, view, 1,
                (Button) bindings[19],
                (EditText) bindings[5],
                (EditText) bindings[4],
                (EditText) bindings[3],
                (ImageView) bindings[2],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[9],
                (RelativeLayout) bindings[17],
                (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[12],
                (RelativeLayout) bindings[16],
                (RelativeLayout) bindings[14],
                (TitleBarBaseBinding) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[18],
                (TextView) bindings[6],
                (TextView) bindings[15]);
        // Tags are cleared on the views that executeBindings writes and on both layout roots
        // before setRootTag attaches this binding.
        this.etSchool.setTag(null);
        this.etEmail.setTag(null);
        this.etUserName.setTag(null);
        this.ivAvatar.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.tvTeachingSection.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the reset flag. With the 0x6 mask in executeBindings() it forces the user fields to rebind
            // even if no user was ever set.
            dirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Only id 18 is accepted and passed to setUser with a cast, so a value of another type throws
     * ClassCastException; other ids return false and leave the user unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the user before setting 0x2, so the pass that follows reads the new value.
     * notifyPropertyChanged(18) informs property listeners, and then a rebind is requested. Null
     * is allowed.
     */
    @Override
    public void setUser(@Nullable User User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((TitleBarBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets only 0x1; since 0x1 & 0x6 is 0, a title bar change alone leaves the user
     * views untouched.
     */
    private boolean onChangeTitleBar(TitleBarBaseBinding titleBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after setUser on a bound screen the flags are 0x2, and 0x2 & 0x6 is 2, so the
        // five user views are rewritten; a null user sends null for every value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userUserName = null;
        java.lang.String userTeachingSection = null;
        java.lang.String userSchool = null;
        // Read once into a local, so all five values come from the same object even if setUser
        // runs during the pass.
        User User = this.user;
        java.lang.String userEmail = null;
        java.lang.String userPhotoPath = null;

        if ((dirtyFlags & 0x6L) != 0) {
            if (User != null) {
        // read User.userName
                userUserName = User.getUserName();
        // read User.email
                userEmail = User.getEmail();
        // read User.teachingSection
                userTeachingSection = User.getTeachingSection();
        // read User.school
                userSchool = User.getSchool();
        // read User.photoPath
                userPhotoPath = User.getPhotoPath();
            }
        }
        // Same mask as the read above, so values are written in exactly the passes that read them.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSchool, userSchool);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, userEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etUserName, userUserName);
            BindingUtils.loadAvatar(this.ivAvatar, userPhotoPath);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeachingSection, userTeachingSection);
        }
        // Runs last, after the user views, so the included title bar binds on every pass whichever
        // flags were set.
        executeBindingsOn(this.titleBar);
    }

    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): user
        flag 2 (0x4L): null
        flag mapping end*/
    static {
        // The include lives inside the LinearLayout at slot 1 and supplies the title bar at slot
        // 7.
        includes.setIncludes(1, new String[] {"module_title_bar"}, new int[] {7}, new int[] {R.layout.module_title_bar});
        // Slot 18 here is tv_field, unrelated to variable id 18 used by setVariable.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_avatar, 8);
        viewsWithIds.put(R.id.ll_user_name, 9);
        viewsWithIds.put(R.id.ll_email, 10);
        viewsWithIds.put(R.id.ll_company, 11);
        viewsWithIds.put(R.id.rl_phone, 12);
        viewsWithIds.put(R.id.rl_password, 13);
        viewsWithIds.put(R.id.rl_work_time, 14);
        viewsWithIds.put(R.id.tv_work_time, 15);
        viewsWithIds.put(R.id.rl_teaching_section, 16);
        viewsWithIds.put(R.id.rl_field, 17);
        viewsWithIds.put(R.id.tv_field, 18);
        viewsWithIds.put(R.id.btn_submit, 19);
    }
}
