/*
 * Collects the recipient's user type, title, tax number, email and phone, and validates them. It
 * forwards them to ConfirmInvoiceActivity together with the amount and record ids received from
 * the invoice list. One UserInvoiceInfo is created in initData and refilled on every valid submit
 * click, so coming back from the confirm screen and submitting again overwrites the earlier
 * values.
 */
package com.privovo.reading.ui.me.recharge;

import android.content.Intent;
import android.view.View;

import android.databinding.DataBindingUtil;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.UserInvoiceInfo;
import com.privovo.reading.databinding.ActivitySubmitInvoiceBinding;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

public class SubmitInvoiceActivity extends BaseActivity {
    private ActivitySubmitInvoiceBinding binding;
    private UserInvoiceInfo invoiceInfo;

    /**
     * Checks the fields in a fixed order: user type, title, tax number, email, phone. It stops at
     * the first failure with a toast, so the user sees one message at a time. The title and tax
     * number are only tested for blankness, untrimmed. The phone is trimmed before its check, but
     * the email is not.
     */
    private boolean validateInput() {
        boolean validate = false;

        if (binding.rbEnterprise.isChecked() || binding.rbInstitution.isChecked() || binding.rbPersonal.isChecked() || binding.rbOther.isChecked()) {
            validate = true;
        }
        if (!validate) {
            ToastUtil.showShort("请选择用户类型！");
            return false;
        }
        String invoiceTitle = binding.etTitle.getText().toString();
        if (StringUtil.isBlank(invoiceTitle)) {
            ToastUtil.showShort("请输入发票抬头！");
            return false;
        }
        String txtNo = binding.etTextNo.getText().toString();
        if (StringUtil.isBlank(txtNo)) {
            ToastUtil.showShort("请输入税号！");
            return false;
        }
        String email = binding.etEmail.getText().toString();
        if (!StringUtil.isEmail(email)) {
            ToastUtil.showShort("请输入有效的邮箱！");
            return false;
        }
        String tel = binding.etTel.getText().toString().trim();
        if (!StringUtil.isPhoneNumber(tel)) {
            ToastUtil.showShort("请输入有效的手机号！");
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 0 if the extra is missing, and the record ids stay null in that case.
        int money = intent.getIntExtra("money", 0);
        invoiceInfo = new UserInvoiceInfo();
        invoiceInfo.setMoney(money);
        invoiceInfo.setRecordIds(intent.getStringExtra("recharge_records_id"));

        String moneyStr = String.valueOf(money);
        binding.tvMoney.setText(moneyStr);

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 输入校验
                if (!validateInput()) {
                    return;
                }

                // The radio buttons map to type codes 01 to 04, each with a display name.
                // validateInput has already ensured that one of the four is checked, so exactly
                // one branch runs.
                if (binding.rbEnterprise.isChecked()) {
                    invoiceInfo.setUserType("01");
                    invoiceInfo.setUserTypeName("企业");
                } else if (binding.rbInstitution.isChecked()) {
                    invoiceInfo.setUserType("02");
                    invoiceInfo.setUserTypeName("事业单位");
                } else if (binding.rbPersonal.isChecked()) {
                    invoiceInfo.setUserType("03");
                    invoiceInfo.setUserTypeName("个人");
                } else if (binding.rbOther.isChecked()) {
                    invoiceInfo.setUserType("04");
                    invoiceInfo.setUserTypeName("其他");
                }
                // Values are trimmed when stored, so surrounding spaces that passed validation are
                // dropped.
                invoiceInfo.setInvoiceTitle(binding.etTitle.getText().toString().trim());
                invoiceInfo.setTextno(binding.etTextNo.getText().toString().trim());
                invoiceInfo.setEmail(binding.etEmail.getText().toString().trim());
                invoiceInfo.setTel(binding.etTel.getText().toString().trim());

                Intent intent = new Intent(SubmitInvoiceActivity.this, ConfirmInvoiceActivity.class);
                // Passed under the key that ConfirmInvoiceActivity reads back as a serializable
                // extra.
                intent.putExtra("invoice_info", invoiceInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_invoice);
        binding.titleBar.titleText.setText("填写信息");
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
