/*
 * Paged list loader for a RecyclerView whose adapter shows a footer state. refresh() and
 * loadMore() share one loadStatus guard, so only one request runs at a time; onLoaded then
 * replaces or appends items, depending on which call started the request, and sets the footer
 * code. Scrolling to the end triggers loadMore, and tapping the footer triggers refresh.
 * createCall can read pageIndex, which refresh resets to 0 and each non-empty page advances by
 * one.
 */
package com.privovo.reading.listener;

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
 * recyclerview分页加载器
 */
public abstract class PagingRecyclerPresenter<E, T extends List<E>> implements LoadListener<T> {

    protected RecyclerView recyclerView;
    protected ListAdapter<E> adapter;
    protected ApiCallback<T> requester;

    protected LoadState state;

    /**
     * Counts the non-empty pages received since the last refresh; after a refresh and one loadMore
     * that each return 10 items, it is 2.
     */
    protected int pageIndex = 0;
    /**
     * A page with fewer items than this is taken as the last page.
     */
    protected int pageSize = 10;
    protected int loadStatus = 0;//0为空闲,-1为刷新中,1为加载更多中

    public PagingRecyclerPresenter(RecyclerView recyclerView, ListAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        initRecyclerView();
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 如果滚动到最后一条，自动加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // Fires only when scrolling stops with the last adapter position visible;
                    // loadMore then decides whether a request is actually due.
                    loadMore();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // This object is shared with the adapter as its footer state, and all of its flags start
        // false.
        state = new LoadState(-1);
        ClickListener clickListener = new ClickListener() {
            @Override
            public void onClick(View view) {
                // A footer tap reloads from the first page.
                refresh();
            }
        };
        adapter.setFooterState(state);
        adapter.setFooterClickListener(clickListener);
        requester = new ApiCallback<>();
    }

    public void refresh() {
        // A refresh that arrives while any request is in flight is dropped, not queued.
        if (loadStatus != 0)
            return;
        loadStatus = -1;
        // Reset before createCall so that the call sees page 0.
        pageIndex = 0;
        requester.request(createCall(), this);
    }

    public void loadMore() {
        if (loadStatus != 0)
            return;
        // Goes ahead only when the footer code is 0. After an empty, all-loaded, error or idle
        // (-1) footer, scrolling stops requesting pages until something sets the code back to 0.
        LoadState state = adapter.getFooterState();
        if (state == null || state.getState() != 0)
            return;
        // loadStatus is set only after the guards, so a rejected call leaves the presenter idle.
        loadStatus = 1;
        requester.request(createCall(), this);
    }

    /**
     * 构建和返回request任务
     */
    protected abstract Call<ResultInfo<T>> createCall();

    /**
     * 重置
     */
    private void resetStatus() {
        loadStatus = 0;
    }

    @Override
    public void onLoaded(T t) {
        if (loadStatus == -1) {
            // An empty first page only sets the footer to the empty code; this branch does not
            // replace the shown items.
            if (t.size() == 0) {
                adapter.setFooterStatus(2);
            } else {
                // With pageSize 10, 7 items replace the list with footer code 1 (all loaded),
                // while exactly 10 replace it with code 0, so scrolling may load more.
                if (t.size() < pageSize) {//全部加载完毕
                    pageIndex++;
                    adapter.replaceItems(t, 1);
                } else {//还有更多数据
                    pageIndex++;
                    adapter.replaceItems(t, 0);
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
        // Runs on every path through onLoaded, including when loadStatus was already 0.
        resetStatus();
    }

    @Override
    public void showMessage(String message) {
        // Codes 3 and 4 stop further loadMore calls because the footer is no longer 0; a footer
        // tap then calls refresh.
        adapter.setFooterStatus(3);
        resetStatus();
        ToastUtil.showShort(message);
    }

    @Override
    public void showNetworkError(String message) {
        adapter.setFooterStatus(4);
        resetStatus();
        ToastUtil.showShort(message);
    }

    @Override
    public void onError(String message) {
        // Status 200 with null data only makes the presenter idle, so the footer keeps its
        // previous code.
        resetStatus();
    }
}
