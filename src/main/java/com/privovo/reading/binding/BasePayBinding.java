/*
 * Holds the payment screen views (a pay button, a list and two text views) for a data-binding
 * subclass; the protected constructor passes setup to ViewDataBinding and then stores each view
 * once in a final field.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 支付
 */

public abstract class BasePayBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final Button btnPay;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvBeans;
    @NonNull
    public final TextView tvMoney;

    /**
     * Argument order is fixed by the subclass cast list; the fields are final, so no view can be
     * swapped after construction.
     */
    protected BasePayBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                             Button btnPay,
                             RecyclerView rvList,
                             TextView tvBeans,
                             TextView tvMoney
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnPay = btnPay;
        this.rvList = rvList;
        this.tvBeans = tvBeans;
        this.tvMoney = tvMoney;
    }

}
