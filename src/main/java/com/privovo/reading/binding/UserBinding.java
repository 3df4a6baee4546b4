/*
 * Exposes a user profile screen's views as final fields: three image views, six relative-layout
 * rows and four text views. It also declares a User variable whose subclass setter binds the
 * avatar and the user name. Those two views are the only ones driven by data; the rest are only
 * exposed for other code to reach.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.bean.User;

public abstract class UserBinding extends android.databinding.ViewDataBinding {

    /**
     * Null until setUser is called; a null user binds a null name and a null photo path.
     */
    protected User user;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView detailIcon;

    @NonNull
    public final ImageView msgIcon;

    @NonNull
    public final RelativeLayout answerLayout;

    @NonNull
    public final RelativeLayout courseLayout;

    @NonNull
    public final RelativeLayout inviteLayout;

    @NonNull
    public final RelativeLayout messageLayout;

    @NonNull
    public final RelativeLayout noteLayout;

    @NonNull
    public final RelativeLayout topUpLayout;

    @NonNull
    public final TextView fieldText;

    @NonNull
    public final TextView myText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView settingsText;

    /**
     * Parameter order is not slot order. The subclass passes slot 1 as avatar, slot 5 as
     * detailIcon and slot 10 as msgIcon, so adding a view means matching its slot in both the
     * parameter list and the subclass cast.
     */
    protected UserBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView avatar
        , ImageView detailIcon
        , ImageView msgIcon
        , RelativeLayout answerLayout
        , RelativeLayout courseLayout
        , RelativeLayout inviteLayout
        , RelativeLayout messageLayout
        , RelativeLayout noteLayout
        , RelativeLayout topUpLayout
        , TextView fieldText
        , TextView myText
        , TextView userNameText
        , TextView settingsText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.detailIcon = detailIcon;
        this.msgIcon = msgIcon;
        this.answerLayout = answerLayout;
        this.courseLayout = courseLayout;
        this.inviteLayout = inviteLayout;
        this.messageLayout = messageLayout;
        this.noteLayout = noteLayout;
        this.topUpLayout = topUpLayout;
        this.fieldText = fieldText;
        this.myText = myText;
        this.userNameText = userNameText;
        this.settingsText = settingsText;
    }

    public abstract void setUser(@Nullable com.privovo.reading.bean.User user);
}
