/*
 * Lets the signed-in user view and edit their profile. Fields are filled from the current user,
 * and submit hands the edited text to ProfileUpdater. A picked gallery image is read into memory
 * and handed to AvatarUploader as a multipart part. From initView until onDestroy the screen
 * listens on the EventBus: one event carries the new avatar path, which is stored in the cached
 * user and passed on, and another asks it to rebuild the fields line. Phone, password and field
 * changes open their own screens.
 */
package com.privovo.reading.ui.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.User;
import com.privovo.reading.binding.BaseUserInfoBinding;
import com.privovo.reading.event.DetailHolder;
import com.privovo.reading.event.IntHolder;
import com.privovo.reading.event.AvatarChangedEvent;
import com.privovo.reading.request.AvatarUploader;
import com.privovo.reading.request.ProfileUpdater;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's profile: avatar, name, e-mail, school and fields, with the screens that change the
 * password and the phone number.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the image picker; onActivityResult ignores results carrying any other code.
     */
    private static final int PICK_AVATAR = 1;

    private BaseUserInfoBinding binding;
    /**
     * Made once in initData and reused for every submit.
     */
    private ProfileUpdater profilePresenter;
    private AvatarUploader avatarPresenter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        binding.titleBar.titleText.setText("个人信息");
        binding.titleBar.backImage.setOnClickListener(this);
        binding.setUser(ReadingApp.getCurrentUser());
        // Work time and the fields line are set by hand here, besides what the bound user shows.
        binding.tvWorkTime.setText(ReadingApp.getCurrentUser().getWorkingLife());
        refreshFields();

        profilePresenter = new ProfileUpdater(this);
        avatarPresenter = new AvatarUploader(this);

        binding.ivAvatar.setOnClickListener(this);
        binding.tvAvatar.setOnClickListener(this);
        binding.rlPhone.setOnClickListener(this);
        binding.rlPassword.setOnClickListener(this);
        binding.rlField.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Handles the title bar's back image, which initData points at this listener.
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_avatar:
            case R.id.tv_avatar:
                // ACTION_PICK with an image type lets the user choose any picture; the result
                // comes back to onActivityResult under PICK_AVATAR.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_AVATAR);
                break;
            case R.id.rl_phone:
                ActivityUtils.startActivity(this, UpdatePhoneActivity.class);
                break;
            case R.id.rl_password:
                ActivityUtils.startActivity(this, UpdatePasswordActivity.class);
                break;
            case R.id.rl_field:
                ActivityUtils.startActivity(this, FieldActivity.class);
                break;
            case R.id.btn_submit:
                // Name, e-mail and school are trimmed; teaching section and work time are passed
                // as shown. The values are set before load is called.
                profilePresenter.setProfile(binding.etUserName.getText().toString().trim(),
                        binding.etEmail.getText().toString().trim(),
                        binding.etSchool.getText().toString().trim(),
                        binding.tvTeachingSection.getText().toString(),
                        binding.tvWorkTime.getText().toString());
                profilePresenter.load();
                break;
            default:
                break;
        }
    }

    /**
     * The picked image is sent as the one part of the avatar upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI ends here with no
        // upload and no message.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole image is copied into memory in 8 KB reads, since the request body is built
            // from one byte array.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), out.toByteArray());
            // The part is named file and always called avatar.jpg, whatever format the picked
            // image has.
            avatarPresenter.setPart(MultipartBody.Part.createFormData("file", "avatar.jpg", body));
            avatarPresenter.load();
        } catch (Exception e) {
            ToastUtil.showShort("头像读取失败！");
        }
    }

    /**
     * The uploaded avatar's path is kept in the cached user; AvatarChangedEvent tells the Me screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarEvent(DetailHolder holder) {
        User user = ReadingApp.getCurrentUser();
        user.setPhotoPath(holder.getDetail());
        // The changed user is written back to the cache under the same key.
        CacheUtil.putCache(ReadingApp.getAppContext(), "user_", user, 2592000);
        binding.setUser(user);
        EventBus.getDefault().post(new AvatarChangedEvent());
    }

    /**
     * 1: FieldActivity changed the fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(IntHolder event) {
        // Any other value is ignored.
        if (event.getValue() == 1) {
            refreshFields();
        }
    }

    private void refreshFields() {
        User user = ReadingApp.getCurrentUser();
        // A null field list leaves the fields line as it was; an empty one sets it to empty text.
        if (user.getUserFields() != null) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < user.getUserFields().size(); i++) {
                if (i > 0) {
                    // The separator goes before every name but the first, so fields A and B show
                    // as "A  |  B".
                    sb.append("  |  ");
                }
                sb.append(user.getUserFields().get(i).getFieldName());
            }
            binding.tvField.setText(sb.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep this finished screen as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
