/*
 * Shows a UserInvoiceInfo in six text views below an included title bar, with a submit button.
 * mapBindings fills nine slots: the root, the title bar include at 1, the text views at 2 to 7 by
 * tag, and submit at 8 by id. setInvoiceInfo stores the record, sets bit 1 and requests a rebind.
 * executeBindings then writes the user type name, the invoice title, the getTextno value, the
 * email, the phone and the money, with the money followed by 元. The title bar is invalidated,
 * checked and run together with this binding.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.UserInvoiceInfo;
import com.privovo.reading.binding.TitleBarBaseBinding;

/**
 * Views of activity_confirm_invoice: the title bar, the invoice details (variable invoiceInfo) and submit.
 */
public class ActivityConfirmInvoiceBinding extends ViewDataBinding {
    /**
     * Nine slots, the same count passed to mapBindings. The static block places the title bar
     * include at slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final TitleBarBaseBinding titleBar;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    private final TextView userTypeText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView taxNoText;
    @NonNull
    private final TextView emailText;
    @NonNull
    private final TextView telText;
    @NonNull
    private final TextView moneyText;
    /**
     * Set only through setInvoiceInfo, because setVariable accepts no id.
     */
    @Nullable
    private UserInvoiceInfo invoiceInfo;
    private long dirtyFlags = -1L;

    public ActivityConfirmInvoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private ActivityConfirmInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBarBaseBinding) bindings[1];
        this.btnSubmit = (Button) bindings[8];
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.titleBar);
        this.userTypeText = (TextView) bindings[2];
        // Each text view was found by its binding tag, so its tag is cleared once it is stored.
        this.userTypeText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.taxNoText = (TextView) bindings[4];
        this.taxNoText.setTag(null);
        this.emailText = (TextView) bindings[5];
        this.emailText.setTag(null);
        this.telText = (TextView) bindings[6];
        this.telText.setTag(null);
        this.moneyText = (TextView) bindings[7];
        this.moneyText.setTag(null);
        ((View) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        includes.setIncludes(0, new String[]{"module_title_bar"}, new int[]{1},
                new int[]{R.layout.module_title_bar});
        // Only submit is found by id. The texts are found by tag and the title bar through the
        // include table.
        viewIds.put(R.id.btn_submit, 8);
    }

    public void setInvoiceInfo(@Nullable UserInvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
        synchronized (this) {
            // Uses the same single bit as invalidateAll, so a new record and a full invalidate
            // trigger the same rewrite.
            this.dirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The title bar is invalidated too, so both rebind in the next pass.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding's flag is set or the title bar still has work.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the record can only arrive through setInvoiceInfo.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserInvoiceInfo invoiceInfo = this.invoiceInfo;
        // With a null record the texts are left as they were, not cleared. A money value that
        // prints as 100 is shown as "100元".
        if ((dirtyFlags & 1L) != 0L && invoiceInfo != null) {
            TextViewBindingAdapter.setText(this.userTypeText, invoiceInfo.getUserTypeName());
            TextViewBindingAdapter.setText(this.titleText, invoiceInfo.getInvoiceTitle());
            TextViewBindingAdapter.setText(this.taxNoText, invoiceInfo.getTextno());
            TextViewBindingAdapter.setText(this.emailText, invoiceInfo.getEmail());
            TextViewBindingAdapter.setText(this.telText, invoiceInfo.getTel());
            TextViewBindingAdapter.setText(this.moneyText, invoiceInfo.getMoney() + "元");
        }
        // The title bar's pending bindings run after this binding's texts, in the same pass.
        executeBindingsOn(this.titleBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
