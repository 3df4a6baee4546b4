/*
 * A screen for posting a new question. It reads a title and content from two edits, checks the
 * title length, and hands both to the presenter on submit.
 */
package com.privovo.reading.ui.forum;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.QuestionEditBaseBinding;
import com.privovo.reading.qa.AnswerSubmitPresenter;
import com.privovo.reading.utils.ToastUtil;

public class AskActivity extends BaseActivity {

    private QuestionEditBaseBinding binding;
    private AnswerSubmitPresenter askPresenter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ask);
    }

    @Override
    protected void initData() {
        binding.titleBar.titleText.setText("提问");

        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created once and reused by every click on submit, which sets new parameters before each
        // load.
        askPresenter = new AnswerSubmitPresenter(this);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before the check and the send, so leading and trailing
                // spaces are never sent.
                String content = binding.contentEdit.getText().toString().trim();
                String title = binding.titleEdit.getText().toString().trim();
                // Only the trimmed title is checked, and the content may be empty. For example, "
                // abcd " trims to 4 characters and is rejected.
                if (title == null || title.length() < 5) {
                    ToastUtil.showShort("标题内容至少输入5个字符");
                    return;
                }

                // Parameters are set just before load, so each submit sends what is currently
                // typed.
                askPresenter.setParams(title, content);
                askPresenter.load();
            }
        });
    }
}
