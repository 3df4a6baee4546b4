/*
 * Concrete binding for the list layout: the constructor maps the view tree into four slots, hands
 * them to ListLayoutBase and marks everything dirty. Bit 0x1 records a change of the included
 * title bar and bit 0x2 a full invalidate. This layout binds no variables of its own, so
 * executeBindings clears the bits and flushes the title bar's bindings, and hasPendingBindings
 * also asks the title bar.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privovo.reading.R;

public class ListLayoutImpl extends ListLayoutBase  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The module_title_bar include inside root slot 0 fills slot 1. Slots 2 and 3 come from the
    // view ids below.
    sIncludes.setIncludes(0, new String[] {"module_title_bar"}, new int[] {1}, new int[] {R.layout.module_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
    sViewsWithIds.put(R.id.rv_list_view, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ListLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns four entries indexed as in the static tables: 0 is the root, 1 the title
    // bar, 2 the swipe layout and 3 the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 reserves local field 0 for the title bar, which onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[2]
        , (TitleBarBaseBinding) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
        titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    // With no variables, every id is reported as handled and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBar((TitleBarBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(TitleBarBaseBinding TitleBar, int fieldId) {
    switch (fieldId) {
      // 0: the whole included binding changed
      case 0: {
        synchronized(this) {
                // Records the title bar change in bit 0x1 and returns true so that a rebind is
                // scheduled.
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Runs the title bar's pending bindings in the same pass as this one.
        executeBindingsOn(titleBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleBar
    flag mapping end*/
}
