package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.privovo.reading.bean.Answer;

/**
 * Holds an Answer and nine text views: content, index, score, options A to D, explanation and
 * result. Subclasses fill them from the mapped slots, and this class sets no text itself.
 */
public abstract class AbstractAnswerBinding extends ViewDataBinding {

    protected Answer answer;

    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView indexView;
    @NonNull
    public final TextView scoreView;
    @NonNull
    public final TextView optionAView;
    @NonNull
    public final TextView optionBView;
    @NonNull
    public final TextView optionCView;
    @NonNull
    public final TextView optionDView;
    @NonNull
    public final TextView explanationView;
    @NonNull
    public final TextView resultView;

    protected AbstractAnswerBinding(DataBindingComponent bindingComponent
        , View root, int localFieldCount
        , TextView contentView
        , TextView indexView
        , TextView scoreView
        , TextView optionAView
        , TextView optionBView
        , TextView optionCView
        , TextView optionDView
        , TextView explanationView
        , TextView resultView
  ) {
    super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.indexView = indexView;
        this.scoreView = scoreView;
        this.optionAView = optionAView;
        this.optionBView = optionBView;
        this.optionCView = optionCView;
        this.optionDView = optionDView;
        this.explanationView = explanationView;
        this.resultView = resultView;
    }
}
