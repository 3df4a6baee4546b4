/*
 * Shows the About screen with the app's version name. A tap on the logo or on the version text
 * triggers an upgrade check through Bugly's Beta, and the title bar's back image closes the
 * screen.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.IconTitleBinding;
import com.privovo.reading.utils.AppInfoUtil;
import com.tencent.bugly.beta.Beta;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    IconTitleBinding binding;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
    }

    @Override
    protected void initData() {
        // The title bar is a shared layout, so its text and back handler are set here for this
        // screen.
        binding.titleBar.titleText.setText("关于");
        binding.titleBar.backImage.setOnClickListener(this);
        binding.icon.setOnClickListener(this);
        binding.title.setOnClickListener(this);

        binding.title.setText("版本："+ AppInfoUtil.getAppVersionName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_logo:
            // The logo and the version text share this branch, so a tap on either runs the same
            // upgrade check.
            case R.id.tv_version:
                Beta.checkUpgrade(true, false);
                break;
            default:
                break;
        }
    }
}
