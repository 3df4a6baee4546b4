/*
 * Requests the range 0 to 1 of a theme's evaluations for the current user. It posts the first
 * entry on the default EventBus as a ThemeEvaluateHolder.
 */
package com.privovo.reading.course;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.ThemeEvaluate;
import com.privovo.reading.event.ThemeEvaluateHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;

/**
 * Fetches only the newest evaluation of a theme.
 */
public class LatestEvaluateTask extends SimplePresenter<List<ThemeEvaluate>> {

    private String themeId;

    public LatestEvaluateTask(String themeId) {
        this.themeId = themeId;
    }

    @Override
    protected Call<ResultInfo<List<ThemeEvaluate>>> createCall() {
        return ApiClient.courseApi.getThemeEvaluates(themeId, ReadingApp.getCurrentUserId(), 0, 1);
    }

    @Override
    protected void handleData(List<ThemeEvaluate> result) {
        // A null or empty list posts nothing, and when more than one entry comes back only index 0
        // is used.
        if (result != null && result.size() >= 1) {
            EventBus.getDefault().post(new ThemeEvaluateHolder(result.get(0)));
        }
    }
}
