/*
 * Declares the views of a question screen layout: a screen title, a back image, the question's
 * title, status, time and content texts, an answer RecyclerView and an answer button. The subclass
 * constructor passes each view in once, and each is exposed as a final field. The Question lives
 * in a protected field, and setQuestion is abstract, so callers can set the question through this
 * type without knowing the concrete subclass.
 */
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

public abstract class QuestionListItemBindingBase extends ViewDataBinding {
    protected Question question;
    @NonNull
    public final TextView answerButton;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RecyclerView answerList;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView screenTitleText;

    protected QuestionListItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView answerButton
        , ImageView backImage
        , RecyclerView answerList
        , TextView contentText
        , TextView titleText
        , TextView statusText
        , TextView timeText
        , TextView screenTitleText
        ) {
            super(bindingComponent, root, localFieldCount
        );
        this.answerButton = answerButton;
        this.backImage = backImage;
        this.answerList = answerList;
        this.contentText = contentText;
        this.titleText = titleText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.screenTitleText = screenTitleText;
    }

    public abstract void setQuestion(@Nullable Question question);

}
