/*
 * Concrete binding for the login layout: mapBindings finds the root LinearLayout and nine views by
 * id and puts them in a ten-slot array. The constructor casts each slot to its view type for
 * LoginLayoutBase. With no variables and no observed fields, the single dirty bit only records
 * that an invalidate happened, and executeBindings clears it.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;

public class LoginLayoutImpl extends LoginLayoutBase  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to its slot in the bindings array. Slot 0 is the root, so the ids start at
    // 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_phone, 1);
    sViewsWithIds.put(R.id.iv_clear, 2);
    sViewsWithIds.put(R.id.et_code, 3);
    sViewsWithIds.put(R.id.tv_code, 4);
    sViewsWithIds.put(R.id.btn_login, 5);
    sViewsWithIds.put(R.id.tv_sign_up, 6);
    sViewsWithIds.put(R.id.tv_password_login, 7);
    sViewsWithIds.put(R.id.cb_protocol, 8);
    sViewsWithIds.put(R.id.tv_protocol, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LoginLayoutImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LoginLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast by position to match LoginLayoutBase's parameter order: 5 is btn_login, 8
    // cb_protocol, 3 et_code, 1 et_phone, and so on. A wrong pairing fails with ClassCastException
    // or silently swaps views of the same type.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (CheckBox) bindings[8]
        , (EditText) bindings[3]
        , (EditText) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields were registered, so no field change can arrive here.
    return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
