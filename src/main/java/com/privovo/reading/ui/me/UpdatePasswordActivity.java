/*
 * Lets the user set a password or change the existing one. Whether the current user already has a
 * password decides the form: without one, the old-password field etInput2 is hidden and only the
 * new and repeat fields are used. validateInput checks the fields in order and toasts the first
 * failure. On success, the submit handler passes the old password (or null) and the new one to
 * PasswordUpdater and calls load.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.ResetPasswordBinding;
import com.privovo.reading.request.PasswordUpdater;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;
import com.privovo.reading.utils.TokenUtil;

public class UpdatePasswordActivity extends BaseActivity {

  private ResetPasswordBinding binding;

  private PasswordUpdater presenter;
  private String newPassword;

  @Override protected void initView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_update_password);
    // The has-password flag is read once when the view is built, so the form layout is fixed for
    // the life of the screen.
    if (!ReadingApp.getCurrentUser().getHasPassword()) {
      binding.etInput2.setVisibility(View.GONE);
      binding.etInput1.setHint("未设置密码，请输入密码");
    }
  }

  @Override protected void initData() {
    binding.titleBar.titleText.setText("修改密码");
    presenter = new PasswordUpdater(this);
    binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (!validateInput()) {
          return;
        }
        // The old password is null for a user without one, matching the hidden field.
        String oldPassword = ReadingApp.getCurrentUser().getHasPassword() ? binding.etInput2.getText()
            .toString() : null;
        // Kept in the field as well as being passed to the presenter.
        newPassword = binding.etInput1.getText().toString();
        presenter.setPasswords(oldPassword, newPassword);
        presenter.load();
      }
    });
  }

  public boolean validateInput() {

    if (ReadingApp.getCurrentUser().getHasPassword()) {
      String oldPassword = binding.etInput2.getText().toString();
      if (StringUtil.isBlank(oldPassword)) {
        ToastUtil.showShort("旧密码不能为空!");
        return false;
      }
      // The old password is checked locally first: md5Short of the typed text must equal the
      // password stored on the current user, before any request is sent.
      String oldPasswordHash = TokenUtil.md5Short(oldPassword);

      if (!ReadingApp.getCurrentUser().getPassword().equals(oldPasswordHash)) {
        ToastUtil.showShort("旧密码输入错误!");
        return false;
      }
    }

    String newPassword = binding.etInput1.getText().toString();

    if (StringUtil.isBlank(newPassword)) {
      ToastUtil.showShort("新密码不能为空!");
      return false;
    }
    // Bounds are inclusive, 6 to 24 characters: 5 is rejected, 6 and 24 pass, 25 is rejected.
    // Length counts UTF-16 chars, and the text isn't trimmed.
    if (newPassword.length() < 6) {
      ToastUtil.showShort("密码不能少于6个字符!");
      return false;
    }
    if (newPassword.length() > 24) {
      ToastUtil.showShort("密码不能超过24个字符!");
      return false;
    }
    String repeatPassword = binding.etInput3.getText().toString();

    if (StringUtil.isBlank(repeatPassword)) {
      ToastUtil.showShort("请再次输入密码!");
      return false;
    }
    // The repeat must match exactly, with no trimming on either side.
    if (!newPassword.equals(repeatPassword)) {
      ToastUtil.showShort("两次输入密码不一致，请重新输入密码!");
      return false;
    }

    return true;
  }
}
