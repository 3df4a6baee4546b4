/*
 * Binds the content-editing layout by walking the inflated view tree once and collecting the root,
 * the included title bar and four id-mapped views into a six-slot array, which it hands to the
 * base class. The long bit mask mDirtyFlags records pending work: bit 0x1 is set when the title
 * bar's binding reports a change, and bit 0x2 is set by invalidateAll(). invalidateAll(),
 * hasPendingBindings() and executeBindings() each also act on the title bar binding, so the nested
 * layout rebinds along with this one. No variables are bound, so a binding pass writes no view of
 * its own.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;

public class ContentEditBindingImpl extends ContentEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot count 6 matches the array size given to mapBindings: slot 0 is the root, slot 1
        // the included title bar, and slots 2 to 5 the views listed below. setIncludes(0, ...)
        // states that the include named module_title_bar sits inside the view in slot 0 and is
        // bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
                , new String[]{"module_title_bar"}
                , new int[]{1}
                , new int[]{R.layout.module_title_bar});
        // Maps each view id to its slot in the bindings array; the constructor's casts read those
        // same indexes, so changing a number here means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_edit, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
        sViewsWithIds.put(R.id.tv_finish_tip, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 keeps every bit set until invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ContentEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ContentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: the title bar, which onFieldChange handles as
        // local field id 0.
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (EditText) bindings[3]
                , (RelativeLayout) bindings[2]
                , (TitleBarBaseBinding) bindings[1]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root view carried in the layout, now that the views have been mapped.
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll() then marks
        // everything dirty and requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full refresh also covers the title bar;
        // requestRebind() comes last so the pass it schedules sees both dirty states.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked under the lock first; otherwise the answer
            // falls through to the title bar, so work pending only in the nested layout still
            // counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the title bar registered through the 1 passed to super; any other
            // id falls through and returns false.
            case 0:
                return onTitleBarChanged((TitleBarBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTitleBarChanged(TitleBarBaseBinding TitleBar, int fieldId) {
        // Field id 0 stands for a change of the whole nested binding; it sets bit 0x1 and returns
        // true so the base class requests a rebind. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock but never tested. The only remaining step
        // passes the title bar to executeBindingsOn.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.titleBar);
    }
}
