/*
 * Lets the user pick courses and apply for a certificate, then save it. ApplyCertificatePresenter
 * loads the courses into ApplyCertificateAdapter, and ClassHourEvents keep totalHours, the
 * check-all icon and the summary line in step. Next opens EditPopup, and an EditNameEvent carrying
 * the student name sends the application. Its reply opens CertificatePreviewPopup. A
 * CertificateConfirmEvent then requests the download, whose reply saves the image through Glide
 * and resets the selection.
 */
package com.privovo.reading.ui.me.certificate;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

import android.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ApplyCertificateAdapter;
import com.privovo.reading.base.BaseLoadActivity;
import com.privovo.reading.bean.Certificate;
import com.privovo.reading.databinding.ActivityApplyCertificateBinding;
import com.privovo.reading.event.ApiResult;
import com.privovo.reading.event.CertificateConfirmEvent;
import com.privovo.reading.event.ClassHourEvent;
import com.privovo.reading.event.EditNameEvent;
import com.privovo.reading.mvp.common.DataRequest;
import com.privovo.reading.mvp.presenter.ApplyCertificatePresenter;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.ImageSaveUtils;
import com.privovo.reading.utils.RequestCode;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;
import com.privovo.reading.view.EditPopup;
import com.privovo.reading.view.ImagePopup;
import com.privovo.reading.view.popup.CertificatePreviewPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.maning.mndialoglibrary.MProgressDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyCertificateActivity extends BaseLoadActivity implements View.OnClickListener {

    private ActivityApplyCertificateBinding binding;
    private ApplyCertificateAdapter applyAdapter;
    /**
     * Mirrors the check-all icon; kept in step by the icon click and by onClassHourEvent.
     */
    private boolean allChecked;
    /**
     * Sum of the class hours of the checked rows, built from ClassHourEvent values; it is sent as
     * the certificate's hours.
     */
    private double totalHours;
    /**
     * The name popup, kept so it can be closed once the download reply arrives.
     */
    private BasePopupView popup;
    private ApplyCertificatePresenter presenter;
    /**
     * Set from the application reply; onDownloadCertificateEvent reads it, so it expects that
     * reply to have come first.
     */
    private Certificate certificate;

    @Override
    protected void initData() {
        // Uses binding, so initView has to run before this.
        binding.ivBack.setOnClickListener(this);
        binding.tvApplyRecord.setOnClickListener(this);
        binding.tvDownloadDemo.setOnClickListener(this);
        binding.ivCheckAll.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);

        binding.tvDownloadDemo.setText(Html.fromHtml("预览<font color=\"#14b4ff\"><u>电子证书</u></font> 样式参考"));

        applyAdapter = new ApplyCertificateAdapter(R.layout.item_apply_certificate, 7);
        presenter = new ApplyCertificatePresenter(binding.rvCourse, binding.refreshLayout, applyAdapter);
        presenter.refresh();
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_certificate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassHourEvent(ClassHourEvent event) {
        // Type 0 adds or removes a single course, type 1 sets the total after (un)checking all
        if (event.getType() == 0) {
            // Type 0 carries a signed delta: checking a 2.5-hour course adds 2.5. Unchecking it
            // adds -2.5 and also clears check-all, since not every row is checked any more.
            totalHours += event.getClassHour();
            if (event.getClassHour() < 0) {
                binding.ivCheckAll.setImageResource(R.mipmap.ic_check_off);
                allChecked = false;
            }
        } else if (event.getType() == 1) {
            // Type 1 carries the new total; a positive total turns check-all on, while zero leaves
            // the icon as the click handler set it.
            totalHours = event.getClassHour();
            if (event.getClassHour() > 0) {
                binding.ivCheckAll.setImageResource(R.mipmap.ic_check_on);
                allChecked = true;
            }
        }

        // The count comes from the adapter, so it already reflects the change: for example, three
        // checked courses totalling 4.5 hours show 3 and 4.5 as formatted by StringUtil.
        String content = "已选" + applyAdapter.getSelectedCount() + "门课程，共计" + StringUtil.format(totalHours) + "学时";
        binding.tvSelected.setText(content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_download_demo: {
                XPopup.Builder builder = new XPopup.Builder(this);
                ImagePopup imagePopup = new ImagePopup(this);
                builder.asCustom(imagePopup);
                imagePopup.show();
                break;
            }
            case R.id.tv_apply_record:
                ActivityUtils.startActivity(this, ApplyRecordActivity.class);
                break;
            case R.id.iv_check_all:
                // The flag flips before the icon and rows change; totalHours and the summary line
                // change only when a ClassHourEvent arrives.
                allChecked = !allChecked;
                if (allChecked) {
                    binding.ivCheckAll.setImageResource(R.mipmap.ic_check_on);
                    applyAdapter.checkAll();
                } else {
                    binding.ivCheckAll.setImageResource(R.mipmap.ic_check_off);
                    applyAdapter.uncheckAll();
                }
                break;
            case R.id.btn_next: {
                // Between one and five courses may be applied for at once; outside that range a
                // toast explains and no popup opens.
                if (applyAdapter.getSelectedCount() == 0) {
                    ToastUtil.showShort("请选择课程！");
                } else if (applyAdapter.getSelectedCount() > 5) {
                    ToastUtil.showShort("一次最多勾选5门课程！");
                } else {
                    XPopup.Builder builder = new XPopup.Builder(this);
                    EditPopup editPopup = new EditPopup(this);
                    builder.asCustom(editPopup);
                    // show() returns the popup view, which bindData dismisses after the download
                    // reply.
                    popup = editPopup.show();
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditNameEvent(EditNameEvent event) {
        String studentName = event.getName();
        DataRequest<Certificate> request = new DataRequest<>(tag, RequestCode.APPLY_CERTIFICATE);
        // The hours are formatted the same way as in the summary and sent with the ids of the
        // checked rows; the reply reaches bindData under APPLY_CERTIFICATE.
        request.execute(ApiClient.userApi.applyCertificate(ReadingApp.getCurrentUserId(), StringUtil.format(totalHours), applyAdapter.getSelectedIds(), studentName));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadCertificateEvent(CertificateConfirmEvent event) {
        DataRequest<Certificate> request = new DataRequest<>(tag, RequestCode.DOWNLOAD_CERTIFICATE);
        // Uses the certificate from the application reply; the answer comes back under
        // DOWNLOAD_CERTIFICATE.
        request.execute(ApiClient.userApi.downloadCertificate(certificate.getCertificateId()));
    }

    @Override
    public void bindData(ApiResult result) {
        if (result.getRequestCode() == RequestCode.APPLY_CERTIFICATE) {
            // Stored so that the later download request can name this certificate.
            certificate = (Certificate) result.getData();
            XPopup.Builder builder = new XPopup.Builder(this);
            CertificatePreviewPopup certificatePreviewPopup = new CertificatePreviewPopup(this, certificate);
            builder.asCustom(certificatePreviewPopup);
            certificatePreviewPopup.show();
        } else if (result.getRequestCode() == RequestCode.DOWNLOAD_CERTIFICATE) {
            certificate = (Certificate) result.getData();

            // The progress dialog is closed by both Glide callbacks, on success and on failure.
            MProgressDialog.showProgress(this, "");
            Glide.with(this).load("http://www.certificates.example/userCertificate/" + certificate.getCertificatePath()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The cast assumes Glide decoded a bitmap drawable; the image is saved under
                    // the certificate id.
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    ImageSaveUtils.saveBitmap(ApplyCertificateActivity.this, bitmap, certificate.getCertificateId());
                    MProgressDialog.dismissProgress();
                }

                @Override
                public void onLoadFailed(Drawable placeholder) {
                    super.onLoadFailed(placeholder);
                    MProgressDialog.dismissProgress();
                    ToastUtil.showShort("下载失败！");
                }
            });

            // popup is only set once Next has opened it, so it can be null here.
            if (popup != null) {
                popup.dismiss();
            }

            // Reload the course list and reset the selection summary and the check-all icon
            presenter.refresh();
            applyAdapter.notifyDataSetChanged();
            binding.tvSelected.setText("已选0门课程，共计0学时");
            binding.ivCheckAll.setImageResource(R.mipmap.ic_check_off);
            // Keeps the flag in step with the icon just reset, so the next check-all click checks
            // every row.
            allChecked = false;
        }
    }
}
