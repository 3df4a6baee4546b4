/*
 * Binds one certificate-application record row to a Certificate supplied by setCertificate or by
 * variable id 2. The setter sets the single dirty bit, notifies property 2 and requests a rebind.
 * executeBindings then writes the certificate number after a label prefix, and a detail line of
 * class hours followed by the formatted creation date. A null certificate writes nothing, so the
 * row keeps its earlier text.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.bean.Certificate;
import com.privovo.reading.utils.BindingUtils;
import com.privovo.reading.utils.StringUtil;

/**
 * Row of item_apply_record: a certificate application (variable 2), its number, class hours and date.
 */
public class ItemApplyRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No ids are registered; every slot is a view tagged for binding.
     */
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView numberText;
    @NonNull
    private final TextView detailText;
    @Nullable
    private Certificate certificate;
    private long dirtyFlags = -1L;

    public ItemApplyRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the number text and the detail text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ItemApplyRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);
        this.detailText = (TextView) bindings[2];
        this.detailText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setCertificate(@Nullable Certificate certificate) {
        this.certificate = certificate;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Property 2 is the same id setVariable accepts for the certificate.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false.
        if (2 == variableId) {
            this.setCertificate((Certificate) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Certificate certificate = this.certificate;
        // A pass with no certificate leaves both texts as they were.
        if ((dirtyFlags & 1L) != 0L && certificate != null) {
            TextViewBindingAdapter.setText(this.numberText, "证书编号：" + certificate.getCertificateNum());
            // A null class hour shows as "0", so the detail line begins "0学时"; otherwise
            // StringUtil.format supplies the text.
            String hours = certificate.getClassHour() == null ? "0" : StringUtil.format(certificate.getClassHour());
            // Two spaces separate the hours from the formatted creation date.
            TextViewBindingAdapter.setText(this.detailText, hours + "学时  " + BindingUtils.formatDate(certificate.getCreateTime()));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
