/*
 * Binds the evaluation layout to the view fields of its base class. mapBindings walks the inflated
 * view into seven slots: the root goes to slot 0, and viewsWithIds places six identified views in
 * slots 1 to 6. The private constructor casts each slot into the base constructor. There are no
 * variables or included layouts, so the dirty flag only records that a pass is pending, and
 * executeBindings writes nothing to the views.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.willy.ratingbar.ScaleRatingBar;

public class EvaluateBinding extends BaseEvaluateBinding {
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, so hasPendingBindings reports true until the constructor's invalidateAll sets
     * it to 0x1.
     */
    private long dirtyFlags = -1L;

    public EvaluateBinding(@Nullable android.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 7, includes, viewsWithIds));
    }
    /**
     * Local field count 0 means nothing observable is tracked, which is why onFieldChange returns
     * false.
     */
    private EvaluateBinding(android.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (EditText) bindings[6],
                (ScaleRatingBar) bindings[4],
                (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, kept until executeBindings() clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flag under the lock; with no bound expressions, a pass only makes
     * hasPendingBindings false again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.swipe_refresh_layout, 1);
        viewsWithIds.put(R.id.rv_list_view, 2);
        viewsWithIds.put(R.id.tv_evaluate, 3);
        viewsWithIds.put(R.id.rating_bar, 4);
        viewsWithIds.put(R.id.tv_publish, 5);
        viewsWithIds.put(R.id.et_evaluate, 6);
    }
}
