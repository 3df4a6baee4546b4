/*
 * Shows a centered preview of a user's certificate image, loaded from a fixed base address
 * followed by the certificate's path. Confirm posts a CertificateConfirmEvent on the default
 * EventBus before dismissing. Cancel only dismisses, so listeners hear only about confirmation.
 */
package com.privovo.reading.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.privovo.reading.R;
import com.privovo.reading.bean.Certificate;
import com.privovo.reading.event.CertificateConfirmEvent;
import com.privovo.reading.utils.BindingUtils;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 证书预览
 */
public class CertificatePreviewPopup extends CenterPopupView {

    /**
     * Must be non-null by the time onCreate runs, since its path is read there to build the image
     * address.
     */
    private Certificate certificate;
    private ImageView certificateView;

    public CertificatePreviewPopup(Context context, Certificate certificate) {
        super(context);
        this.certificate = certificate;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_popup_certificate_preview;
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CertificateConfirmEvent());
                dismiss();
            }
        });
        certificateView = findViewById(R.id.iv_certificate);
        // The certificate path is appended as it is, with nothing inserted between it and the base
        // address.
        BindingUtils.loadPlainImage(certificateView, "http://www.certificates.example/userCertificate/v" + certificate.getCertificatePath());
        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
