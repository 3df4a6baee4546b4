package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.bean.Question;

/**
 * Declares the question row's views, with an abstract setQuestion. Callers can therefore set the
 * question through this type without knowing the concrete binding.
 */
public abstract class QuestionListItemBindingBase extends ViewDataBinding {
    protected Question question;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView answerList;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView countText;

    protected QuestionListItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , ImageView image
        , RecyclerView answerList
        , TextView timeText
        , TextView contentText
        , TextView nameText
        , TextView statusText
        , TextView countText
        ) {
            super(bindingComponent, root, localFieldCount
        );
        this.titleText = titleText;
        this.image = image;
        this.answerList = answerList;
        this.timeText = timeText;
        this.contentText = contentText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.countText = countText;
    }

    /**
     * Accepts null.
     */
    public abstract void setQuestion(@Nullable Question question);

}
