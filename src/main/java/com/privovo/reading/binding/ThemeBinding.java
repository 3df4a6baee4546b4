/*
 * Holds a theme screen's two recycler views and a linked-course text view. It also declares a
 * Theme variable whose subclass setter stores it and drives the syllabus text.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privovo.reading.bean.Theme;

public abstract class ThemeBinding extends android.databinding.ViewDataBinding {

    /**
     * Null until setTheme is called; the subclass reads it during executeBindings.
     */
    protected Theme theme;

    @NonNull
    public final RecyclerView linkCourseList;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView linkCourseText;

    protected ThemeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView linkCourseList
        , RecyclerView listView
        , TextView linkCourseText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.linkCourseList = linkCourseList;
        this.listView = listView;
        this.linkCourseText = linkCourseText;
    }

    public abstract void setTheme(@Nullable com.privovo.reading.bean.Theme theme);
}
