/*
 * Collects feedback text and submits it through SubmitTask, which receives this activity and the
 * binding. The submit button trims the text, rejects blank input with a toast, then sets the
 * content and starts the load.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.ContentEditBinding;
import com.privovo.reading.request.SubmitTask;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

public class FeedbackActivity extends BaseActivity {
    private ContentEditBinding binding;

    SubmitTask presenter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
    }

    @Override
    protected void initData() {
        binding.titleBar.titleText.setText("意见反馈");
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter is created once and reused for every submission; only its content changes
        // each time.
        presenter = new SubmitTask(this, binding);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = binding.contentEdit.getText().toString().trim();

                // The trimmed text is checked, so input made only of spaces counts as empty and is
                // never sent.
                if (StringUtil.isBlank(comment)) {
                    ToastUtil.showShort("内容不能为空");
                    return;
                }
                presenter.setContent(comment);
                presenter.load();
            }
        });
    }
}
