/*
 * A checkbox row for one quiz option that keeps the option model and the checkbox in step. After
 * grading, its background shows whether the option was right or wrongly chosen.
 */
package com.privovo.reading.view;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Option;

/**
 * Single-choice option, the twin of MultipleOptionView; after the result is shown its row is
 * coloured by setAnswerStatus.
 */
public class OptionView extends LinearLayout implements ChoiceOption {
    private CheckBox checkBox;
    private TextView textView;
    private Option option;

    public OptionView(Context context, Option option, int position) {
        super(context);
        this.option = option;
        inflate(context, R.layout.view_multiple_option, this);
        checkBox = (CheckBox) findViewById(R.id.cb_option_no);
        textView = (TextView) findViewById(R.id.tv_option_text);
        // position indexes OPTION_LABELS, so it must be 0 to 7; for position 1 and text "cat" the
        // row reads B.cat.
        textView.setText(OPTION_LABELS[position] + "." + option.getOptionText());
        // Restores any earlier choice held in the model.
        checkBox.setChecked(option.isChecked());
    }

    @Override
    public String getOptionId() {
        return option.getOptionId();
    }

    @Override
    public void setChecked(boolean checked) {
        option.setChecked(checked);
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        // Reads the model, which setChecked updates together with the checkbox.
        return option.isChecked();
    }

    @Override
    public void setAnswerStatus(int status) {
        // Status 0 and any other value leave the background as it is; setEnabled comes from
        // LinearLayout.
        if (status == 3) {
            setBackgroundResource(R.color.bg_answer_right);
        } else if (status == 4) {
            setBackgroundResource(R.color.bg_answer_wrong);
        }
    }
}
