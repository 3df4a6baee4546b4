/*
 * Shows the invoice details gathered on the previous screen for a final check, then submits them
 * as an invoice application. On success it shows a dialog that leads either to the invoice history
 * or back out of the invoice flow. The details arrive as a UserInvoiceInfo under the
 * "invoice_info" extra. bindData disables resubmission and posts an InvoiceUpdateEvent so that
 * listening screens reset their selection.
 */
package com.privovo.reading.ui.me.recharge;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import android.support.v7.app.AlertDialog;
import android.databinding.DataBindingUtil;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseLoadActivity;
import com.privovo.reading.bean.UserInvoiceInfo;
import com.privovo.reading.databinding.ActivityConfirmInvoiceBinding;
import com.privovo.reading.event.ApiResult;
import com.privovo.reading.event.InvoiceUpdateEvent;
import com.privovo.reading.mvp.common.DataRequest;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.AppManager;

import org.greenrobot.eventbus.EventBus;

public class ConfirmInvoiceActivity extends BaseLoadActivity {
    private ActivityConfirmInvoiceBinding binding;

    @Override
    protected void initData() {
        // This is final so the click listener can capture it. If the extra is missing it is null,
        // and the submit click would throw.
        final UserInvoiceInfo invoiceInfo = (UserInvoiceInfo) getIntent().getSerializableExtra("invoice_info");
        binding.setInvoiceInfo(invoiceInfo);

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a fresh requester tagged with this screen's tag, and the money
                // is sent as text.
                DataRequest<Object> requester = new DataRequest<>(tag);
                requester.execute(ApiClient.userApi.applyInvoice(String.valueOf(invoiceInfo.getMoney()), invoiceInfo.getInvoiceTitle(),
                        invoiceInfo.getTextno(), invoiceInfo.getEmail(), invoiceInfo.getUserType(), invoiceInfo.getRecordIds()));
            }
        });
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_invoice);
        binding.titleBar.titleText.setText("信息确认");
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void bindData(ApiResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("温馨提示");
        builder.setMessage("开票申请已提交！");
        builder.setPositiveButton("查看开票历史", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                ActivityUtils.startActivity(ConfirmInvoiceActivity.this, InvoiceHistoryActivity.class);
                dialog.dismiss();
                finish();
                // SubmitInvoiceActivity is closed too, so going back from the history does not
                // return to the filled-in form.
                AppManager.getInstance().finishActivity(SubmitInvoiceActivity.class);
            }
        });
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();

                // This removes this screen from AppManager, then removes whatever AppManager
                // reports as current after that. It then finishes the activity reported as current
                // after both removals, which unwinds more than one screen of the flow.
                AppManager.getInstance().removeActivity(ConfirmInvoiceActivity.this);
                AppManager.getInstance().removeActivity(AppManager.getInstance().currentActivity());
                AppManager.getInstance().currentActivity().finish();
            }
        });
        Dialog dialog = builder.create();
        // The dialog cannot be dismissed by tapping outside, so the user must pick one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The button is disabled so the same application cannot be sent again from this screen
        // while the dialog is up.
        binding.btnSubmit.setEnabled(false);

        EventBus.getDefault().post(new InvoiceUpdateEvent());
    }
}
