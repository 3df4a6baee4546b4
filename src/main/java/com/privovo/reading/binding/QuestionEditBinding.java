/*
 * Binds the question editing layout, which includes a title bar and has title and content inputs
 * and a submit button; none of these get data here. Its only observed field is the included title
 * bar, and a change reported by it marks this binding dirty. Each pass clears the flags and then
 * runs the title bar's pending bindings. invalidateAll and hasPendingBindings both reach into the
 * title bar, so the two bindings stay in step.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privovo.reading.R;

public class QuestionEditBinding extends QuestionEditBaseBinding {
    /**
     * Five binding slots; the static block records that the root in slot 0 includes
     * module_title_bar, whose binding goes into slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewIds;
    /**
     * 布局根View
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks a change reported by the title bar and bit 2 a full refresh.
     */
    private long dirtyFlags = -1L;

    /**
     * 创建QuestionEditBinding, 初始化各个View
     */
    public QuestionEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private QuestionEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 sets aside one observed field, local id 0, for the title bar;
        // onFieldChange dispatches on that id.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[4],
                (EditText) bindings[2],
                (EditText) bindings[3],
                (TitleBarBaseBinding) bindings[1]);
        //rootLayout
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        includes.setIncludes(0, new String[]{"module_title_bar"}, new int[]{1}, new int[]{R.layout.module_title_bar});
        viewIds = new SparseIntArray();
        // Slots 2 to 4 take the views found by id, matching the casts in the constructor.
        viewIds.put(R.id.et_title, 2);
        viewIds.put(R.id.et_content, 3);
        viewIds.put(R.id.btn_submit, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        // The included title bar is invalidated too, so a full refresh covers both layouts.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the title bar counts as pending work for this binding.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables: any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onTitleBarChange((TitleBarBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTitleBarChange(TitleBarBaseBinding titleBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the title bar sets bit 1 and returns true to ask for a rebind; other
            // ids are ignored.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Runs the title bar's pending bindings as part of this pass.
        executeBindingsOn(this.titleBar);
    }
}
