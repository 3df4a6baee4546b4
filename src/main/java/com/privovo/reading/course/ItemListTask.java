/*
 * Loads a course's items for the current user and posts a non-empty list on the default EventBus,
 * wrapped in an ItemListHolder.
 */
package com.privovo.reading.course;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.Item;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.ItemListHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;

/**
 * Fetches the items of a course for the current user.
 */
public class ItemListTask extends SimplePresenter<List<Item>> {

    private String courseId;

    public ItemListTask(String courseId) {
        this.courseId = courseId;
    }

    @Override
    protected Call<ResultInfo<List<Item>>> createCall() {
        return ApiClient.courseApi.getCourseItems(courseId, ReadingApp.getCurrentUserId());
    }

    @Override
    protected void handleData(List<Item> result) {
        // A null or empty list posts nothing, so subscribers get no event at all rather than an
        // empty holder.
        if (result != null && result.size() > 0) {
            EventBus.getDefault().post(new ItemListHolder(result));
        }
    }

    @Override
    public void onError(String message) {
        super.onError(message);
    }
}
