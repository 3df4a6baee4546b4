/*
 * Abstract base for the home screen binding. It keeps the content frame, the footer row and the
 * tabLine view. For each of five tabs it keeps a RelativeLayout, an ImageView and a TextView,
 * grouped in parallel fields that line up by tab name. The constructor only stores what a concrete
 * subclass resolves and passes on, and no bind state lives here.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base for the home screen: the content frame the pages go into and the footer menu, one
 * RelativeLayout with an icon and a text per tab (course, forum, home, me, progress).
 */
public abstract class MainBinding extends ViewDataBinding {
    /**
     * The frame that holds page content. It is a separate field from footerLayout, so each is
     * reached directly.
     */
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ImageView courseIcon;
    @NonNull
    public final ImageView forumIcon;
    @NonNull
    public final ImageView homeIcon;
    @NonNull
    public final ImageView meIcon;
    @NonNull
    public final ImageView progressIcon;
    /**
     * Footer row. The per-tab layouts below are separate fields and are not looked up from it.
     */
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RelativeLayout courseLayout;
    @NonNull
    public final RelativeLayout forumLayout;
    @NonNull
    public final RelativeLayout homeLayout;
    @NonNull
    public final RelativeLayout meLayout;
    @NonNull
    public final RelativeLayout progressLayout;
    /**
     * Typed only as View, so any view class in the layout fits, and callers get only View methods
     * without a cast.
     */
    @NonNull
    public final View tabLine;
    @NonNull
    public final TextView courseText;
    @NonNull
    public final TextView forumText;
    @NonNull
    public final TextView homeText;
    @NonNull
    public final TextView meText;
    @NonNull
    public final TextView progressText;

    /**
     * Arguments come as the frame, five icons, the footer, five tab layouts, tabLine, then five
     * texts. Five parameters share each of the ImageView, RelativeLayout and TextView types, so
     * swapping two within a group compiles but wires the wrong tab.
     */
    protected MainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout contentLayout
        , ImageView courseIcon
        , ImageView forumIcon
        , ImageView homeIcon
        , ImageView meIcon
        , ImageView progressIcon
        , LinearLayout footerLayout
        , RelativeLayout courseLayout
        , RelativeLayout forumLayout
        , RelativeLayout homeLayout
        , RelativeLayout meLayout
        , RelativeLayout progressLayout
        , View tabLine
        , TextView courseText
        , TextView forumText
        , TextView homeText
        , TextView meText
        , TextView progressText
    ) {
        // The parent sets up the binding on root before any field is stored. All fields are final
        // and assigned exactly once below.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.courseIcon = courseIcon;
        this.forumIcon = forumIcon;
        this.homeIcon = homeIcon;
        this.meIcon = meIcon;
        this.progressIcon = progressIcon;
        this.footerLayout = footerLayout;
        this.courseLayout = courseLayout;
        this.forumLayout = forumLayout;
        this.homeLayout = homeLayout;
        this.meLayout = meLayout;
        this.progressLayout = progressLayout;
        this.tabLine = tabLine;
        this.courseText = courseText;
        this.forumText = forumText;
        this.homeText = homeText;
        this.meText = meText;
        this.progressText = progressText;
    }
}
