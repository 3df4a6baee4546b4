/*
 * Paged list loader that adds pull-to-refresh to a RecyclerView with a footer-state adapter. A
 * swipe or a footer tap calls refresh, scrolling to the end calls loadMore, and one loadStatus
 * guard lets only one request run at a time. onLoaded replaces items after a refresh and appends
 * them after a load-more, choosing the footer code from the page size; finishLoading then clears
 * the guard and stops the refresh spinner. createCall can read pageIndex, which refresh resets to
 * 0.
 */
package com.privovo.reading.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.callback2.ApiCallback;
import com.privovo.reading.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;

/**
 * 下拉刷新的recyclerview分页加载器
 */
public abstract class SwipeListPresenter<E, T extends List<E>> implements LoadListener<T> {

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected ListAdapter<E> adapter;
    protected ApiCallback<T> requester;

    protected LoadState state;

    /**
     * Counts the non-empty pages received since the last refresh.
     */
    protected int pageIndex = 0;
    /**
     * A page with fewer items than this is treated as the last page.
     */
    protected int pageSize = 10;
    protected int loadStatus = 0;//0为空闲,-1为刷新中,1为加载更多中

    public SwipeListPresenter(SwipeRefreshLayout layout, RecyclerView recyclerView, ListAdapter adapter) {
        refreshLayout = layout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        initViews();
    }

    private void initViews() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(refreshLayout.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 如果滚动到最后一条，自动加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // loadMore still checks the guard and the footer code before it sends
                    // anything.
                    loadMore();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If a request is already running, refresh returns at once, and the spinner keeps
                // showing until that request's finishLoading stops it.
                refresh();
            }
        });
        state = new LoadState(-1);
        // Set once here; setState never changes this text.
        state.setMessage("暂无数据");
        ClickListener clickListener = new ClickListener() {
            @Override
            public void onClick(View view) {
                // The footer is cleared to -1 before refreshing, so its error or empty flag goes
                // false right away.
                state.setState(-1);
                refresh();
            }
        };
        adapter.setFooterState(state);
        adapter.setFooterClickListener(clickListener);
        requester = new ApiCallback<>();
    }


    public void refresh() {
        // A refresh that arrives while a request is running is dropped.
        if (loadStatus != 0)
            return;
        loadStatus = -1;
        // The spinner is also shown when refresh is called from code or from the footer, not only
        // from a swipe.
        refreshLayout.setRefreshing(true);
        pageIndex = 0;
        requester.request(createCall(), this);
    }

    public void loadMore() {
        if (loadStatus != 0)
            return;
        LoadState state = adapter.getFooterState();
        // Only a footer code of 0 allows another page; other codes block it until something sets 0
        // again.
        if (state == null || state.getState() != 0)
            return;
        loadStatus = 1;
        requester.request(createCall(), this);
    }

    /**
     * 构建和返回request任务
     */
    protected abstract Call<ResultInfo<T>> createCall();

    /**
     * 结束加载
     */
    private void finishLoading() {
        loadStatus = 0;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoaded(T t) {
        if (loadStatus == -1) {
            if (t.size() == 0) {
                // An empty first page empties the list and shows the empty state.
                adapter.replaceItems(t, 2);
            } else {
                if (t.size() < pageSize) {//全部加载完毕
                    // With pageSize 10, 7 items give footer code 1 (all loaded), and exactly 10
                    // give code 0.
                    adapter.replaceItems(t, 1);
                    pageIndex++;
                } else {//还有更多数据
                    adapter.replaceItems(t, 0);
                    pageIndex++;
                }
            }
        } else if (loadStatus == 1) {
            if (t.size() == 0) {
                // An empty extra page marks the footer as all loaded and leaves pageIndex
                // unchanged.
                adapter.setFooterStatus(1);
            } else {
                if (t.size() < pageSize) {//全部加载完毕
                    pageIndex++;
                    adapter.appendItemsWithFooter(t, 1);
                } else {//还有更多数据
                    pageIndex++;
                    adapter.appendItemsWithFooter(t, 0);
                }
            }
        }
        // Runs for refresh, load-more and the idle case alike.
        finishLoading();
    }

    @Override
    public void showMessage(String message) {
        // With code 3 or 4 loadMore is blocked, and a footer tap resets the state and refreshes.
        adapter.setFooterStatus(3);
        finishLoading();
        ToastUtil.showShort(message);
    }

    @Override
    public void showNetworkError(String message) {
        adapter.setFooterStatus(4);
        finishLoading();
        ToastUtil.showShort(message);
    }

    @Override
    public void onError(String message) {
        // Status 200 with null data only ends loading; the footer keeps its code.
        finishLoading();
    }
}
