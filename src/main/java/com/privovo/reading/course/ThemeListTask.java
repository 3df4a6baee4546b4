package com.privovo.reading.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SwipeListPresenter;

import java.util.List;

import retrofit2.Call;

/**
 * Loads every theme of one lecturer in a single request. Unlike ThemePageTask, it sends no page
 * range.
 */
public class ThemeListTask extends SwipeListPresenter<Theme, List<Theme>> {

    private String lecturerId;

    public ThemeListTask(SwipeRefreshLayout swipeView, RecyclerView listView, ListAdapter<Theme> adapter, String lecturerId) {
        super(swipeView, listView, adapter);
        // The id is fixed for the task's lifetime, so a different lecturer needs a new task.
        this.lecturerId = lecturerId;
    }

    protected Call<ResultInfo<List<Theme>>> createCall() {
        return ApiClient.courseApi.getLecturerThemes(lecturerId);
    }
}
