/*
 * Holds the detail screen's two lists and two included bindings as final fields. It also declares
 * the leadQuestion variable, which a subclass stores and binds through setLeadQuestion. Both
 * included bindings are registered as contained, so their rebind requests pass through this
 * binding.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privovo.reading.bean.LeadQuestion;

/**
 * Base for the lead question detail screen: an included title bar, the question itself, its
 * course list (rvQuestion), its linked questions (rvTheme) and an included state panel (footer).
 */
public abstract class LeadQuestionBaseBinding extends ViewDataBinding {
    @NonNull
    public final BaseFlagPanelBinding footer;
    @NonNull
    public final RecyclerView rvQuestion;
    @NonNull
    public final RecyclerView rvTheme;
    @NonNull
    public final TitleBarBaseBinding titleBar;
    // variables
    protected LeadQuestion leadQuestion;

    protected LeadQuestionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BaseFlagPanelBinding footer
        , RecyclerView rvQuestion
        , RecyclerView rvTheme
        , TitleBarBaseBinding titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.footer = footer;
        setContainedBinding(this.footer);
        this.rvQuestion = rvQuestion;
        this.rvTheme = rvTheme;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
    }

    /**
     * An implementation stores the value and schedules a rebind. LeadQuestionBinding also marks
     * bit 0x4.
     */
    public abstract void setLeadQuestion(@Nullable LeadQuestion leadQuestion);
}
