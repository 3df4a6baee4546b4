/*
 * Looks up the eight views of the certificate application screen by id and exposes them as public
 * final fields for the screen's own code to drive. mapBindings fills a nine-slot array: slot 0 is
 * the root and slots 1 to 8 follow the id table in the static block. The constructor copies each
 * slot into the field with the same index. No variable is bound: setVariable rejects every id, and
 * executeBindings only clears the flag that invalidateAll sets.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.R;

/**
 * Views of activity_apply_certificate: the finished themes to choose, check-all, the summary and next.
 */
public class ActivityApplyCertificateBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so every view comes from the id table.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Filled in the static block. Each value is the slot its view lands in, which must match the
     * index the constructor reads.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvApplyRecord;
    @NonNull
    public final TextView tvDownloadDemo;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvCourse;
    @NonNull
    public final ImageView ivCheckAll;
    @NonNull
    public final TextView tvSelected;
    @NonNull
    public final Button btnNext;
    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets it
     * to 1.
     */
    private long dirtyFlags = -1L;

    public ActivityApplyCertificateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are the root plus eight id-mapped views. The count must be greater than the
        // largest index in viewIds, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private ActivityApplyCertificateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (ImageView) bindings[1];
        this.tvApplyRecord = (TextView) bindings[2];
        this.tvDownloadDemo = (TextView) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[4];
        this.rvCourse = (RecyclerView) bindings[5];
        this.ivCheckAll = (ImageView) bindings[6];
        this.tvSelected = (TextView) bindings[7];
        this.btnNext = (Button) bindings[8];
        ((View) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.tv_apply_record, 2);
        viewIds.put(R.id.tv_download_demo, 3);
        viewIds.put(R.id.refresh_layout, 4);
        viewIds.put(R.id.rv_course, 5);
        viewIds.put(R.id.iv_check_all, 6);
        viewIds.put(R.id.tv_selected, 7);
        viewIds.put(R.id.btn_next, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this binding uses.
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
        // Returns false for every id, so any attempt to set a variable is reported as unknown.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The pass only clears the flag, since no view takes bound data.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, with no observable fields counted.
        return false;
    }
}
