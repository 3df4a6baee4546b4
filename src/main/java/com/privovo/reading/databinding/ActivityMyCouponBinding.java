/*
 * Binds the coupon screen's layout to typed view fields, with no data variables. The constructor
 * has the data-binding base class map the tagged views into a six-slot array, casts each slot to
 * its field and asks for a first bind pass. Slot 0 is the root, slot 1 holds the included title
 * bar's own binding, and slots 2 to 5 are found through the id table filled in the static block,
 * so that table and the casts must agree. Invalidation, pending checks and bind passes are all
 * forwarded to the title bar.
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
import android.widget.EditText;

import com.privovo.reading.R;
import com.privovo.reading.binding.TitleBarBaseBinding;

/**
 * Views of activity_my_coupon: the title bar, the exchange code and button, and the coupon list.
 */
public class ActivityMyCouponBinding extends ViewDataBinding {
    /**
     * Six slots, the same count the public constructor passes to mapBindings; only slot 1 comes
     * from an include.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final TitleBarBaseBinding titleBar;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final Button btnExchange;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1L;

    public ActivityMyCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private ActivityMyCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleBarBaseBinding) bindings[1];
        this.etCode = (EditText) bindings[2];
        this.btnExchange = (Button) bindings[3];
        this.refreshLayout = (SwipeRefreshLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        // Registers the included title bar as a child of this binding.
        setContainedBinding(this.titleBar);
        ((View) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // Layout index 0 holds a single include, module_title_bar, whose binding is placed in slot
        // 1.
        includes.setIncludes(0, new String[]{"module_title_bar"}, new int[]{1},
                new int[]{R.layout.module_title_bar});
        viewIds.put(R.id.et_code, 2);
        viewIds.put(R.id.btn_exchange, 3);
        viewIds.put(R.id.refresh_layout, 4);
        viewIds.put(R.id.recycler_view, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The title bar is invalidated as well, so the requested pass rebinds the included views
        // too.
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
        // Pending work in the title bar counts as pending work here.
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
        // Only the title bar has bindings to run; this binding's own views are filled by calling
        // code.
        executeBindingsOn(this.titleBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
