/*
 * Fetches the themes linked to a keyword and shows them along with their title, or hides both the
 * list and the title when none come back. The adapter, the list and the title view all belong to
 * the caller and are only updated here.
 */
package com.privovo.reading.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;

import java.util.List;

import retrofit2.Call;

public class ThemeRecommendTask extends SimplePresenter<List<Theme>> {

    private TextView titleView;
    private RecyclerView listView;
    private ListAdapter<Theme> adapter;

    private String keyword;

    public ThemeRecommendTask(String keyword, ListAdapter<Theme> adapter, RecyclerView listView,
                              TextView titleView) {
        this.keyword = keyword;
        this.adapter = adapter;
        this.listView = listView;
        this.titleView = titleView;
    }

    @Override
    protected Call<ResultInfo<List<Theme>>> createCall() {
        return ApiClient.courseApi.getLinkedThemes(keyword);
    }

    @Override
    protected void handleData(List<Theme> result) {
        // A null result is handled the same way as an empty one.
        if (result == null || result.size() == 0) {
            listView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);

            // Items are appended to the caller's adapter, so running the task twice on the same
            // adapter adds the results a second time.
            adapter.appendItems(result);
        }
    }
}
