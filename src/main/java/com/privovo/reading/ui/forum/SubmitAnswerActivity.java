/*
 * A screen for posting an answer to the question whose id arrives as the "question_id" extra, as
 * AnswerListActivity's answer button supplies. Trimmed content that is not blank is sent through
 * the presenter, and blank content is refused with a toast.
 */
package com.privovo.reading.ui.forum;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.FeedbackBinding;
import com.privovo.reading.qa.CommentSubmitPresenter;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

public class SubmitAnswerActivity extends BaseActivity {

    private FeedbackBinding binding;
    private String questionId;
    private CommentSubmitPresenter presenter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_answer);
    }

    @Override
    protected void initData() {
        // The activity must be started with a bundle, since getExtras is read without a null
        // check.
        questionId = getIntent().getExtras().getString("question_id");

        binding.titleBar.titleText.setText("回答");

        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        presenter = new CommentSubmitPresenter(this);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = binding.etContent.getText().toString().trim();

                // The content is already trimmed, so whitespace-only input also ends here.
                if (StringUtil.isBlank(content)) {
                    ToastUtil.showShort("内容不能为空");
                    return;
                }

                // The question id was read once in initData, and each submit sends it with the
                // current content.
                presenter.setParams(questionId, content);
                presenter.load();
            }
        });
    }
}
