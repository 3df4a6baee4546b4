/*
 * Pages through all evaluations of a theme into a swipe-to-refresh list.
 */
package com.privovo.reading.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.ThemeEvaluate;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SwipeListPresenter;

import java.util.List;

import retrofit2.Call;

public class ThemeEvaluateListTask extends SwipeListPresenter<ThemeEvaluate, List<ThemeEvaluate>> {

    private String themeId;

    public ThemeEvaluateListTask(SwipeRefreshLayout swipeView, RecyclerView listView,
                                 ListAdapter<ThemeEvaluate> adapter, String themeId) {
        super(swipeView, listView, adapter);
        this.themeId = themeId;
    }

    @Override
    protected Call<ResultInfo<List<ThemeEvaluate>>> createCall() {
        // The user id sent here is null, whereas LatestEvaluateTask passes the current user. The
        // page window follows the usual pattern, so pageIndex 1 with a pageSize of 20 sends 20 and
        // 40.
        return ApiClient.courseApi.getThemeEvaluates(themeId, null, pageIndex * pageSize, (pageIndex + 1) * pageSize);
    }
}
