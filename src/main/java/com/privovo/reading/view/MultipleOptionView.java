/*
 * One row of a multiple-choice list: a check box and the option text, prefixed with the label for
 * its position. The checked state lives on the Option bean. setChecked writes both the bean and
 * the box, while isChecked reads only the bean, which ChoiceView uses to build answers and to seed
 * new rows.
 */
package com.privovo.reading.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Option;

public class MultipleOptionView extends LinearLayout implements ChoiceOption {
    private CheckBox checkBox;
    private TextView textView;
    private Option option;
    private int position;

    public MultipleOptionView(Context context, Option option, int position) {
        this(context, null, option, position);
    }

    public MultipleOptionView(Context context, AttributeSet attrs, Option option, int position) {
        super(context, attrs);
        this.option = option;
        this.position = position;
        inflate(context, R.layout.view_multiple_option, this);
        bindViews();
        bindData();
    }

    private void bindViews() {
        checkBox = (CheckBox) findViewById(R.id.cb_option_no);
        textView = (TextView) findViewById(R.id.tv_option_text);
    }

    private void bindData() {
        // position must be a valid index into OPTION_LABELS; for example, 0 gives the first label,
        // then "." and the option text.
        textView.setText(OPTION_LABELS[position] + "." + option.getOptionText());
        checkBox.setChecked(option.isChecked());
    }

    @Override
    public String getOptionId() {
        return option.getOptionId();
    }

    @Override
    public void setChecked(boolean checked) {
        // The bean is updated as well as the box, so the state outlives this view when the same
        // Option is bound again.
        option.setChecked(checked);
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return option.isChecked();
    }

    @Override
    public void setAnswerStatus(int status) {

    }
}
