/*
 * Abstract data-binding holder for a list layout. It exposes the RecyclerView, the
 * SwipeRefreshLayout and the binding of an included title bar as final fields, set once in the
 * constructor.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ListLayoutBase extends ViewDataBinding {

  // views
  @NonNull
  public final RecyclerView listView;
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  @NonNull
  public final TitleBarBaseBinding titleBar;

  protected ListLayoutBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
    , RecyclerView listView
    , SwipeRefreshLayout swipeRefreshLayout
    , TitleBarBaseBinding titleBar
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.listView = listView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
        // Registers the title bar as a contained binding, so its rebinds are driven through this
        // parent binding.
        setContainedBinding(this.titleBar);
    }

}
