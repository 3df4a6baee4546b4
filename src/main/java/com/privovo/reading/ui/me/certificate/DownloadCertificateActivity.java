/*
 * Shows one certificate passed in the intent and lets the user save its image. BindingUtils
 * displays the image, and Download loads it again through Glide as a bitmap for ImageSaveUtils to
 * write under the certificate id. While loading, the button is disabled and a progress dialog
 * shows; both are undone on success or failure. A link opens the application records.
 */
package com.privovo.reading.ui.me.certificate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import android.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Certificate;
import com.privovo.reading.databinding.ActivityDownloadCertificateBinding;
import com.privovo.reading.utils.BindingUtils;
import com.privovo.reading.utils.ImageSaveUtils;
import com.maning.mndialoglibrary.MProgressDialog;

public class DownloadCertificateActivity extends BaseActivity {

    private ActivityDownloadCertificateBinding binding;
    private Certificate certificate;

    @Override
    protected void initData() {
        // The caller has to put a Certificate under "certificate"; its path drives both the
        // preview and the download, and its id names the saved image.
        certificate = (Certificate) getIntent().getSerializableExtra("certificate");

        binding.tvApplyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DownloadCertificateActivity.this, ApplyRecordActivity.class);
                startActivity(intent);
            }
        });

        // Reads binding, which is set in initView, so initView has to run before initData.
        BindingUtils.loadPlainImage(binding.ivCertificate, "http://www.certificates.example/userCertificate/" + certificate.getCertificatePath());

        binding.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disable the button until the download has finished
                binding.btnDownload.setEnabled(false);
                MProgressDialog.showProgress(DownloadCertificateActivity.this, "");
                Glide.with(DownloadCertificateActivity.this).load("http://www.certificates.example/userCertificate/" + certificate.getCertificatePath()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The cast assumes Glide decoded a bitmap drawable; the bitmap is saved
                        // under the certificate id.
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        ImageSaveUtils.saveBitmap(DownloadCertificateActivity.this, bitmap, certificate.getCertificateId());
                        binding.btnDownload.setEnabled(true);
                        MProgressDialog.dismissProgress();
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        super.onLoadFailed(placeholder);
                        MProgressDialog.dismissProgress();
                        // Failure re-enables the button as success does, so the user can retry; no
                        // message is shown.
                        binding.btnDownload.setEnabled(true);
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download_certificate);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
