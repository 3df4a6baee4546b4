/*
 * Binds the invoice form: the included title bar, the amount text, four radio buttons for the user
 * type, four entry fields and the submit button. The constructor maps twelve slots. Slot 0 is the
 * root, slot 1 is the title bar's binding, and slots 2 to 11 are found by the ids in the static
 * block, in the same order the casts read them. No data variables are bound, so reading the
 * entries and wiring the button are left to calling code, and a bind pass only rebinds the title
 * bar.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.binding.TitleBarBaseBinding;

/**
 * Views of activity_submit_invoice: the amount, the user type and the invoice details to fill in.
 */
public class ActivitySubmitInvoiceBinding extends ViewDataBinding {
    /**
     * Twelve slots; this count must match the mapBindings call and cover the highest index, 11.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final TitleBarBaseBinding titleBar;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final RadioButton rbEnterprise;
    @NonNull
    public final RadioButton rbInstitution;
    @NonNull
    public final RadioButton rbPersonal;
    @NonNull
    public final RadioButton rbOther;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final EditText etTextNo;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etTel;
    @NonNull
    public final Button btnSubmit;
    private long dirtyFlags = -1L;

    public ActivitySubmitInvoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private ActivitySubmitInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast relies on the slot numbers set in the id table; if a slot held a different
        // view type, the cast would throw ClassCastException here.
        this.titleBar = (TitleBarBaseBinding) bindings[1];
        this.tvMoney = (TextView) bindings[2];
        this.rbEnterprise = (RadioButton) bindings[3];
        this.rbInstitution = (RadioButton) bindings[4];
        this.rbPersonal = (RadioButton) bindings[5];
        this.rbOther = (RadioButton) bindings[6];
        this.etTitle = (EditText) bindings[7];
        this.etTextNo = (EditText) bindings[8];
        this.etEmail = (EditText) bindings[9];
        this.etTel = (EditText) bindings[10];
        this.btnSubmit = (Button) bindings[11];
        // Registers the included title bar as a child of this binding.
        setContainedBinding(this.titleBar);
        ((View) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // Layout index 0 includes module_title_bar and places its binding in slot 1.
        includes.setIncludes(0, new String[]{"module_title_bar"}, new int[]{1},
                new int[]{R.layout.module_title_bar});
        viewIds.put(R.id.tv_money, 2);
        viewIds.put(R.id.rb_enterprise, 3);
        viewIds.put(R.id.rb_institution, 4);
        viewIds.put(R.id.rb_personal, 5);
        viewIds.put(R.id.rb_other, 6);
        viewIds.put(R.id.et_title, 7);
        viewIds.put(R.id.et_text_no, 8);
        viewIds.put(R.id.et_email, 9);
        viewIds.put(R.id.et_tel, 10);
        viewIds.put(R.id.btn_submit, 11);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The title bar is invalidated too, so the requested pass reaches its views.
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
        // Pending work in the title bar counts as pending work for the form.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the title bar has bindings to run.
        executeBindingsOn(this.titleBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
