/*
 * Shows the invite screen: initView inflates the layout through data binding, and initData, which
 * needs that binding, sets the title bar text and makes its back image close the activity.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.databinding.ActivityInviteBinding;

public class InviteActivity extends BaseActivity {

    private ActivityInviteBinding binding;

    @Override
    protected void initView() {
        // initData reads binding, so it must run after initView has set it here.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite);
    }

    @Override
    protected void initData() {
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the activity beneath this one in the task.
                finish();
            }
        });
        binding.titleBar.titleText.setText("邀请好友");
    }
}
