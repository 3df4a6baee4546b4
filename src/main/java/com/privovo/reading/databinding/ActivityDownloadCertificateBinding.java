/*
 * Looks up the back button, the apply record link, the certificate image and the download button
 * of the certificate download screen by id, and exposes them as public final fields. mapBindings
 * fills a five-slot array with the root at 0 and the ids at 1 to 4. The constructor copies those
 * slots into fields by the same index. No data is bound, so invalidateAll and executeBindings only
 * set and clear a single flag.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.R;

/**
 * Views of activity_download_certificate: back, the apply records link, the certificate and its download button.
 */
public class ActivityDownloadCertificateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each value is the slot the constructor reads for that view.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvApplyRecord;
    @NonNull
    public final ImageView ivCertificate;
    @NonNull
    public final Button btnDownload;
    private long dirtyFlags = -1L;

    public ActivityDownloadCertificateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are the root plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ActivityDownloadCertificateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (ImageView) bindings[1];
        this.tvApplyRecord = (TextView) bindings[2];
        this.ivCertificate = (ImageView) bindings[3];
        this.btnDownload = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.tv_apply_record, 2);
        viewIds.put(R.id.iv_certificate, 3);
        viewIds.put(R.id.btn_download, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag, used for a full invalidate.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since no variables exist.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
