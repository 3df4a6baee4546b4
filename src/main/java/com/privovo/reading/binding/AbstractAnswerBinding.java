package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.privovo.reading.bean.Answer;

/**
 * Holds an Answer and nine text views: question label, adopted marker, answer count, answer
 * content, like count, question title, questioner, time and unlike count. Subclasses fill them
 * from the mapped slots, and this class sets no text itself.
 */
public abstract class AbstractAnswerBinding extends ViewDataBinding {

    protected Answer answer;

    @NonNull
    public final TextView questionLabelView;
    @NonNull
    public final TextView adoptedView;
    @NonNull
    public final TextView answerCountView;
    @NonNull
    public final TextView answerContentView;
    @NonNull
    public final TextView likeCountView;
    @NonNull
    public final TextView questionTitleView;
    @NonNull
    public final TextView questionerView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView unlikeCountView;

    protected AbstractAnswerBinding(DataBindingComponent bindingComponent
        , View root, int localFieldCount
        , TextView questionLabelView
        , TextView adoptedView
        , TextView answerCountView
        , TextView answerContentView
        , TextView likeCountView
        , TextView questionTitleView
        , TextView questionerView
        , TextView timeView
        , TextView unlikeCountView
  ) {
    super(bindingComponent, root, localFieldCount);
        this.questionLabelView = questionLabelView;
        this.adoptedView = adoptedView;
        this.answerCountView = answerCountView;
        this.answerContentView = answerContentView;
        this.likeCountView = likeCountView;
        this.questionTitleView = questionTitleView;
        this.questionerView = questionerView;
        this.timeView = timeView;
        this.unlikeCountView = unlikeCountView;
    }
}
