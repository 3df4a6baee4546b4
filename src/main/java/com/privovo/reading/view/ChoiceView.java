/*
 * Shows one choice question: a number, a plain-text stem and one row per option, added under the
 * container's first child. It records taps as the item's answer, and showResult locks the rows and
 * marks them. bindItem must run first, since the tap and result paths read the bound item and the
 * option rows it builds. A single-choice item keeps one checked row and stores that row's id. A
 * multiple-choice item keeps selectedIds in step with the checked rows, rewrites the joined answer
 * after each tap, and gets an extra feedback line that showResult fills.
 */
package com.privovo.reading.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Item;
import com.privovo.reading.bean.Option;
import com.privovo.reading.utils.DensityUtils;
import com.privovo.reading.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceView extends LinearLayout implements View.OnClickListener {
    private TextView questionNoView;
    private TextView stemView;
    private LinearLayout choiceContainer;

    /**
     * One row per option, in the order of the item's option list. showResult relies on index i
     * here matching index i of getOptionList().
     */
    private List<ChoiceOption> optionViews;
    private Item item;
    /**
     * Option ids checked in a multiple-choice item, in the order they were added. Cleared on each
     * bindItem; the single-choice path does not use it.
     */
    private List<String> selectedIds;
    private TextView feedbackView;

    public ChoiceView(Context context) {
        this(context, null);
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_choice, this);
        bindViews();
        selectedIds = new ArrayList<>();
    }

    private void bindViews() {
        choiceContainer = (LinearLayout) findViewById(R.id.ll_choice);
        questionNoView = (TextView) findViewById(R.id.tv_question_no);
        stemView = (TextView) findViewById(R.id.tv_stem);
    }

    /**
     * Rebinds this view to another item. Options, the feedback line and the selected ids from the
     * previous item are dropped, so one instance can be reused across questions.
     */
    public void bindItem(Item item, int questionNo) {
        // 保留第一个子视图，移除之前添加的选项
        if (choiceContainer.getChildCount() > 1) {
            // Everything from index 1 on is removed, which covers the old option rows and any old
            // feedback line. For example, 5 children gives removeViews(1, 4).
            choiceContainer.removeViews(1, choiceContainer.getChildCount() - 1);
        }
        selectedIds.clear();
        // This must be set before setMultipleOptions runs, because that method reads the saved
        // answer from this field.
        this.item = item;
        questionNoView.setText(String.valueOf(questionNo));
        // The stem may contain HTML: fromHtml parses it and toString drops the styling, leaving
        // trimmed plain text.
        stemView.setText(Html.fromHtml(item.getItemStem()).toString().trim());
        if (item.isMultiple()) {
            setMultipleOptions(item.getOptionList());
            // Added after the option rows so it sits below them, and kept hidden until showResult.
            feedbackView = new TextView(getContext());
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(DensityUtils.dp2px(getContext(),10), 0, 0, DensityUtils.dp2px(getContext(),5));
            feedbackView.setPadding(DensityUtils.dp2px(getContext(),10), DensityUtils.dp2px(getContext(),5), DensityUtils.dp2px(getContext(),10), DensityUtils.dp2px(getContext(),5));
            feedbackView.setTextSize(13);
            feedbackView.setLayoutParams(lp);
            feedbackView.setVisibility(GONE);
            choiceContainer.addView(feedbackView);
        } else {
            setOptions(item.getOptionList());
        }
    }

    public void setOptions(List<Option> options) {
        optionViews = new ArrayList<>();
        for (int i=0; i<options.size(); i++) {
            Option option = options.get(i);
            OptionView view = new OptionView(getContext(), option, i);
            optionViews.add(view);
            view.setOnClickListener(this);
            choiceContainer.addView(view);
        }
    }

    /**
     * Works like setOptions but builds check-box rows and seeds their checked state from the
     * item's saved answer, so item must already be bound.
     */
    public void setMultipleOptions(List<Option> options) {
        optionViews = new ArrayList<>();
        for (int i=0; i<options.size(); i++) {
            Option option = options.get(i);
            // Options whose id appears inside the saved answer string start out checked. The match
            // is a substring test on the comma-joined ids. Checked options go into selectedIds, so
            // the answer rebuilt on the next tap keeps them.
            if (!StringUtil.isBlank(item.getMyAnswer()) && item.getMyAnswer().contains(option.getOptionId())) {
                option.setChecked(true);
            }
            if (option.isChecked()) {
                selectedIds.add(option.getOptionId());
            }
            MultipleOptionView view = new MultipleOptionView(getContext(), option, i);
            optionViews.add(view);
            view.setOnClickListener(this);
            choiceContainer.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ChoiceOption) {
            setChecked((ChoiceOption) v);
        }
    }

    /**
     * The answer is written to the item on every tap, not when results are shown.
     */
    private void setChecked(ChoiceOption view) {
        if (item.isMultiple()) {
            // Multiple choice toggles the tapped option. The answer is then rebuilt from
            // selectedIds (the options checked when bound, then the taps in tap order) and joined
            // with commas, e.g. ["b","a"] gives "b,a". With nothing selected it becomes "".
            view.setChecked(!view.isChecked());
            if (view.isChecked()) {
                selectedIds.add(view.getOptionId());
            } else {
                selectedIds.remove(view.getOptionId());
            }
            StringBuilder builder = new StringBuilder("");
            for (int i=0; i<selectedIds.size(); i++) {
                if (i == selectedIds.size()-1) {
                    builder.append(selectedIds.get(i));
                } else {
                    builder.append(selectedIds.get(i) + ",");
                }
            }
            item.setMyAnswer(builder.toString());
        } else {
            // Single choice compares rows by identity. Tapping the row that is already checked
            // changes nothing. Tapping another row checks it, stores its id as the answer and
            // unchecks the old row. For example, with b checked, tapping c leaves c checked, the
            // answer "c" and b cleared.
            for (int i=0; i<optionViews.size(); i++) {
                if (optionViews.get(i) == view) {
                    if (!view.isChecked()) {
                        view.setChecked(true);
                        item.setMyAnswer(view.getOptionId());
                    }
                } else if (optionViews.get(i).isChecked()) {
                    optionViews.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * Disables every row against further taps. The multiple branch needs the feedback line that
     * bindItem creates.
     */
    public void showResult() {
        if (item.isMultiple()) {
            // Both strings list labels in option index order, each followed by a space. For
            // example, options 0 and 2 checked give label0 + " " + label2 + " ". Equal strings
            // therefore mean exactly the same set of options, whatever order they were tapped in.
            String myAnswer = "";
            String rightAnswer = "";
            for (int i=0; i<optionViews.size(); i++) {
                ChoiceOption view = optionViews.get(i);
                view.setEnabled(false);
                if (view.isChecked()) {
                    myAnswer += OptionView.OPTION_LABELS[i] + " ";
                }
                if (item.getOptionList().get(i).getAnswer()) {
                    rightAnswer += OptionView.OPTION_LABELS[i] + " ";
                }
            }
            if (rightAnswer.equals(myAnswer)) {
                feedbackView.setVisibility(VISIBLE);
                feedbackView.setText("恭喜您，答对了！");
                feedbackView.setTextColor(getResources().getColor(R.color.text_black_50));
                feedbackView.setBackgroundResource(R.color.bg_answer_right);
            } else {
                feedbackView.setVisibility(VISIBLE);
                feedbackView.setText("您答错了！标准答案是：" + rightAnswer);
                feedbackView.setTextColor(getResources().getColor(R.color.text_black_50));
                feedbackView.setBackgroundResource(R.color.bg_answer_wrong);
            }
        } else {
            if (StringUtil.isBlank(item.getMyAnswer())) { // 未答
                // Unanswered: each correct row gets status 3 and every other row gets 0.
                for (int i=0; i<optionViews.size(); i++) {
                    ChoiceOption view = optionViews.get(i);
                    view.setEnabled(false);
                    if (item.getOptionList().get(i).getAnswer()) { // 正确答案
                        view.setAnswerStatus(3);
                    } else { // 错误答案
                        view.setAnswerStatus(0);
                    }
                }
            } else { // 已答
                // Answered: the chosen row is found by id equality with the stored answer and gets
                // 3 if correct, otherwise 4. Any other correct row also gets 3, and other wrong
                // rows keep their status.
                for (int i=0; i<optionViews.size(); i++) {
                    ChoiceOption view = optionViews.get(i);
                    view.setEnabled(false);
                    if (view.getOptionId().equals(item.getMyAnswer())) { // 当前选项
                        if (item.getOptionList().get(i).getAnswer()) { // 回答正确
                            view.setAnswerStatus(3);
                        } else { // 回答错误
                            view.setAnswerStatus(4);
                        }
                    } else { // 其他选项
                        if (item.getOptionList().get(i).getAnswer()) { // 标准答案
                            view.setAnswerStatus(3);
                        }
                    }
                }
            }
        }
    }
}
