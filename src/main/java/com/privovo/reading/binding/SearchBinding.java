/*
 * Keeps the views of one layout as public final fields: an EditText, two ImageViews, a
 * RelativeLayout, two RecyclerViews, a SwipeRefreshLayout, three TextViews and an included footer
 * binding of type BaseFlagPanelBinding. A subclass constructor sets them once. The footer is the
 * only nested binding.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SearchBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final EditText etSearch;
	@NonNull
	public final BaseFlagPanelBinding itemFooter;
	@NonNull
	public final ImageView ivClear;
	@NonNull
	public final ImageView ivSearch;
	@NonNull
	public final RelativeLayout rlSearchHistory;
	@NonNull
	public final RecyclerView rvHistoryList;
	@NonNull
	public final RecyclerView rvQuestionList;
	@NonNull
	public final SwipeRefreshLayout srlList;
	@NonNull
	public final TextView tvCancel;
	@NonNull
	public final TextView tvClearHistory;
	@NonNull
	public final TextView tvSearchHistory;

	/**
	 * Parameters are in name order, not slot order, so the subclass must pass each slot to the
	 * matching name. The two RecyclerView parameters share a type, as do the three TextView
	 * parameters, so a swap among them compiles without error.
	 */
	protected SearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
	                        EditText etSearch, BaseFlagPanelBinding itemFooter, ImageView ivClear, ImageView ivSearch,
	                        RelativeLayout rlSearchHistory, RecyclerView rvHistoryList, RecyclerView rvQuestionList,
	                        SwipeRefreshLayout srlList, TextView tvCancel, TextView tvClearHistory,
	                        TextView tvSearchHistory) {
		super(bindingComponent, root, localFieldCount);
		this.etSearch = etSearch;
		this.itemFooter = itemFooter;
		// Registering the footer as contained routes its rebind requests through this binding.
		setContainedBinding(this.itemFooter);
		this.ivClear = ivClear;
		this.ivSearch = ivSearch;
		this.rlSearchHistory = rlSearchHistory;
		this.rvHistoryList = rvHistoryList;
		this.rvQuestionList = rvQuestionList;
		this.srlList = srlList;
		this.tvCancel = tvCancel;
		this.tvClearHistory = tvClearHistory;
		this.tvSearchHistory = tvSearchHistory;
	}
}
