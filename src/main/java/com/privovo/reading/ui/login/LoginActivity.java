/*
 * Runs password login and links to sign-up, password reset, SMS login and the user agreement.
 * initView requests runtime permissions and wires the click, keyboard and text listeners. initData
 * builds LoginTask with this class's simple name as a tag and registers for EventBus. login checks
 * the agreement box and the inputs, records login type 1 and starts the task. Results come back as
 * events: IndexedNameHolder events carrying the same tag show or hide the progress dialog, and a
 * UserEntry with index 1 opens HomeActivity and closes this screen.
 */
package com.privovo.reading.ui.login;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.binding.LoginBaseBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.account.LoginTask;
import com.privovo.reading.event.IndexedNameHolder;
import com.privovo.reading.event.UserEntry;
import com.privovo.reading.ui.HomeActivity;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.AppManager;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;
import com.maning.mndialoglibrary.MProgressDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private LoginBaseBinding binding;
    private LoginTask loginPresenter;
    /**
     * The same value is given to LoginTask and compared in onProgressDialogEvent, so only progress
     * events named with it drive this screen's dialog.
     */
    private final String tag = this.getClass().getSimpleName();

    /**
     * Result handler for the request made in requestPermissions; a grant needs no action, so only
     * failures are handled.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // The settings dialog appears only for request code 100 and only when some denied
            // permission is permanently denied.
            if (requestCode == 100 && AndPermission.hasAlwaysDeniedPermission(LoginActivity.this, deniedPermissions)) {
                // The settings dialog uses request code 200, separate from the 100 used for the
                // permission request itself.
                AndPermission.defaultSettingDialog(LoginActivity.this, 200)
                        .setTitle("权限申请失败")
                        .setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // Shows the library's rationale dialog for the permissions that are about to be asked
            // for again.
            AndPermission.rationaleDialog(LoginActivity.this, rationale).show();
        }
    };

    /**
     * The request runs on every initView. The rationale dialog is shown through rationaleListener
     * and the results arrive at permissionCallback.
     */
    private void requestPermissions() {
        AndPermission.with(this)
                .requestCode(100)
                .rationale(rationaleListener)
                .permission(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .callback(permissionCallback)
                .start();
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        requestPermissions();

        binding.loginButton.setOnClickListener(this);
        binding.signUpButton.setOnClickListener(this);
        binding.forgotPasswordLabel.setOnClickListener(this);
        binding.smsLoginLabel.setOnClickListener(this);
        binding.clearIcon.setOnClickListener(this);
        binding.protocolLabel.setOnClickListener(this);

        binding.passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both branches return false, so after login starts on Done the system still runs
                // its own handling of the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    return false;
                }
                return false;
            }
        });

        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is hidden while the phone field is empty and shown as soon as it
                // holds any text.
                if (s.length() == 0) {
                    binding.clearIcon.setVisibility(View.INVISIBLE);
                } else {
                    binding.clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        loginPresenter = new LoginTask(tag);
        EventBus.getDefault().register(this);
    }

    private void login() {
        // The agreement box is checked before any field, so an unchecked box blocks login even
        // when the input is valid.
        if(!binding.protocolCheck.isChecked()){
            ToastUtil.showShort("请先阅读并同意《晨曦书苑用户协议》");
            return;
        }

        if (!validateInputs()) {
            return;
        }
        String phone = binding.phoneEdit.getText().toString();
        String password = binding.passwordEdit.getText().toString();

        // Login type "1" is stored both in the app object and in preferences before the request is
        // sent, so it is set even if the login then fails.
        ReadingApp.setLoginType("1");
        PrefsUtil.setString(this, "login_type", "1");

        loginPresenter.setParams(phone, password);
        loginPresenter.load();
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app through AppManager instead of returning to an earlier screen.
        AppManager.getInstance().exitApp(ReadingApp.getAppContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserEntry userEntry) {
        // Only index 1 leads to HomeActivity. Other indexes leave this screen open. Under the SMS
        // login screen, which opens HomeActivity itself, this screen only closes.
        if (userEntry.getIndex() == 1) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("user", userEntry.getUser());
            // HomeActivity is started only when this screen is the current activity; finish runs
            // in either case.
            if (AppManager.getInstance().currentActivity() == this) startActivity(intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressDialogEvent(IndexedNameHolder holder) {
        // Events with any other name are ignored; index 1 shows the dialog, index 2 hides it, and
        // any other index does nothing.
        if (tag.equals(holder.getName())) {
            if (holder.getIndex() == 1) {
                MProgressDialog.showProgress(this, "");
            } else if (holder.getIndex() == 2) {
                hideProgress();
            }
        }
    }

    /**
     * Stops at the first failure: phone format, then an empty password, then length. There is no
     * minimum length here, unlike the reset screen; a 25-character password is rejected and 24
     * characters pass.
     */
    public boolean validateInputs() {
        String phone = binding.phoneEdit.getText().toString();
        String password = binding.passwordEdit.getText().toString();

        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showShort("请输入有效的11位手机号！");
            return false;
        }

        if (password.isEmpty()) {
            ToastUtil.showShort("密码不能为空!");
            return false;
        }

        if (password.length() > 24) {
            ToastUtil.showShort("密码过长，请小于24字符!");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_sign_up:
                ActivityUtils.startActivity(this, RegisterActivity.class);
                break;
            case R.id.tv_forgot_password:
                ActivityUtils.startActivity(this, ForgotPasswordActivity.class);
                break;
            case R.id.tv_login_sms:
                ActivityUtils.startActivity(this, LoginSmsActivity.class);
                break;
            case R.id.tv_protocol:
                ActivityUtils.startActivity(this, ProtocolActivity.class);
                break;
            case R.id.iv_clear:
                // The icon is hidden here directly, and the text watcher also hides it once the
                // text is empty.
                binding.phoneEdit.setText("");
                binding.clearIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it does not outlive the activity.
        hideProgress();
        EventBus.getDefault().unregister(this);
    }

    private void hideProgress() {
        // Guarded so that dismissProgress is called only while a dialog is open.
        if (MProgressDialog.isShowing()) {
            MProgressDialog.dismissProgress();
        }
    }
}
