/*
 * Shows the user agreement text under a title bar whose back image closes the screen.
 */
package com.privovo.reading.ui.login;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.AgreementBinding;

/**
 * The user agreement that the login and register screens ask the user to accept.
 */
public class ProtocolActivity extends BaseActivity {
    /**
     * Set in initView, and initData reads its views, so initData relies on initView having run
     * first.
     */
    private AgreementBinding binding;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_protocol);
    }

    @Override
    protected void initData() {
        // Title and body are both fixed; the body comes from a string resource.
        binding.titleBar.titleText.setText("用户协议");
        binding.contentText.setText(R.string.user_agreement_text);
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen, returning to whichever screen opened it.
                finish();
            }
        });
    }
}
