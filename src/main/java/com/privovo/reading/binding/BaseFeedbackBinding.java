/*
 * Holds the four feedback-form views (a submit button, two text inputs and a list) for a
 * data-binding subclass; the protected constructor passes setup through to ViewDataBinding and
 * then stores each view in a final field.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * 意见反馈
 */

public abstract class BaseFeedbackBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final RecyclerView rvList;

    /**
     * Each view must be non-null, as every field is marked NonNull and is never reassigned.
     */
    protected BaseFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  Button btnSubmit,
                                  EditText etContent,
                                  EditText etTitle,
                                  RecyclerView rvList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.etTitle = etTitle;
        this.rvList = rvList;
    }
}
