/*
 * Shows the "me" tab: it binds the current user, builds the field text, opens a screen for each
 * tapped row, shares the app and shows a message-count badge. The badge starts from the
 * "message_count" preference and is updated later by NumberHolder events. Other events keep it in
 * sync: an avatar change rebinds the user, IntHolder 0 refreshes the name and IntHolder 1 (posted
 * when FieldActivity closes) rebuilds the field text. It registers with EventBus in createView and
 * unregisters in onDestroy.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.binding.UserBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.User;
import com.privovo.reading.event.IntHolder;
import com.privovo.reading.event.NumberHolder;
import com.privovo.reading.event.AvatarChangedEvent;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    private UserBinding binding;

    /**
     * Null until afterCreateView creates it.
     */
    private QBadgeView messageBadge;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false);
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        binding.setUser(ReadingApp.getCurrentUser());
        // The joined field text is set in code rather than through setUser.
        refreshFields();

        binding.detailIcon.setOnClickListener(this);
        binding.avatar.setOnClickListener(this);
        binding.fieldText.setOnClickListener(this);
        binding.userNameText.setOnClickListener(this);
        // 设置
        binding.settingsText.setOnClickListener(this);

        binding.courseLayout.setOnClickListener(this);
        binding.answerLayout.setOnClickListener(this);
        binding.messageLayout.setOnClickListener(this);
        binding.noteLayout.setOnClickListener(this);
        binding.topUpLayout.setOnClickListener(this);
        binding.inviteLayout.setOnClickListener(this);
        // Falls back to 0 when the preference is absent.
        int count = PrefsUtil.getInt(getContext(), "message_count", 0);
        messageBadge = new QBadgeView(getContext());
        messageBadge.bindTarget(binding.msgIcon);
        messageBadge.setBadgeGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        messageBadge.setBadgeTextSize(10, true);
        messageBadge.setBadgeNumber(count);
    }

    @Override
    public void onClick(View v) {
        // The avatar, detail icon, field text and name all open UserInfoActivity; the invite row
        // shares instead of opening a screen, and unknown ids do nothing.
        switch (v.getId()) {
            case R.id.iv_avatar:
            case R.id.iv_detail:
            case R.id.tv_field:
            case R.id.tv_name:
                ActivityUtils.startActivity(getContext(), UserInfoActivity.class);
                break;
            case R.id.rl_course:
                ActivityUtils.startActivity(getContext(), MyCourseActivity.class);
                break;
            case R.id.rl_answer:
                ActivityUtils.startActivity(getContext(), MyQaActivity.class);
                break;
            case R.id.rl_message:
                ActivityUtils.startActivity(getContext(), MessageActivity.class);
                break;
            case R.id.rl_note:
                ActivityUtils.startActivity(getContext(), MyNoteActivity.class);
                break;
            case R.id.rl_top_up:
                ActivityUtils.startActivity(getContext(), TopUpActivity.class);
                break;
            case R.id.rl_invite:
                shareApp();
                break;
            case R.id.tv_set:
                // 设置
                ActivityUtils.startActivity(getContext(), SetActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the share image, site name and site URL, then shows the share UI with a callback that
     * reports the outcome by toast.
     */
    private void shareApp() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // 请求图片
        oks.setImageUrl("http://www.share-host.example/attach/share_friend_1920_1080.png");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://www.share-host.example/");

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The success toast is skipped for the "Wechat" and "WechatMoments" platforms; any
                // other name, or a null name, shows it.
                String platformNameString = platform.getName();
                if(platformNameString != null &&
                        (platformNameString.equals("Wechat") ||
                                platformNameString.equals("WechatMoments"))) {
                    return;
                }
                ToastUtil.showShort("分享成功！");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors are shown to the user and also reported to Bugly as caught exceptions.
                ToastUtil.showShort("分享失败！");
                CrashReport.postCatchedException(throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        oks.show(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarEvent(AvatarChangedEvent event) {
        binding.setUser(ReadingApp.getCurrentUser());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(IntHolder event) {
        // Value 0 refreshes only the name text, value 1 rebuilds the field text, and other values
        // are ignored.
        if (event.getValue() == 0) {
            binding.userNameText.setText(ReadingApp.getCurrentUser().getUserName());
        } else if (event.getValue() == 1) {
            refreshFields();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessageCountEvent(NumberHolder event) {
        // Events can arrive after registration in createView but before afterCreateView creates the
        // badge.
        if (messageBadge != null) {
            messageBadge.setBadgeNumber(event.getNumber());
        }
    }

    /**
     * Joins field names with "  |  " between them and none after the last, so A, B, C gives "A  |
     * B  |  C" and an empty list gives "". A null user or field list leaves the text unchanged.
     */
    private void refreshFields() {
        User user = ReadingApp.getCurrentUser();
        if (user != null && user.getUserFields() != null) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < user.getUserFields().size(); i++) {
                if (i < user.getUserFields().size() - 1) {
                    sb.append(user.getUserFields().get(i).getFieldName() + "  |  ");
                } else {
                    sb.append(user.getUserFields().get(i).getFieldName());
                }
            }
            binding.fieldText.setText(sb.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView.
        EventBus.getDefault().unregister(this);
    }
}
