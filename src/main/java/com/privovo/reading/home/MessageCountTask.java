/*
 * Fetches the current user's unread reminder count, broadcasts it as a NumberHolder event and
 * stores it in preferences under "message_count", so later code can read the last known count
 * without a request.
 */
package com.privovo.reading.home;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.NumberHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;
import com.privovo.reading.utils.PrefsUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MessageCountTask extends SimplePresenter<Integer> {
    @Override
    protected void handleData(Integer count) {
        handleCount(count);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.userApi.getUnreadReminderCount(ReadingApp.getCurrentUserId(), false);
    }

    protected void handleCount(Integer count) {
        EventBus.getDefault().post(new NumberHolder(count));
        PrefsUtil.setInt(ReadingApp.getAppContext(), "message_count", count);
    }
}
