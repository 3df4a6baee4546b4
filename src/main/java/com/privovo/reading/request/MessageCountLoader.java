/*
 * Marks one reminder as read for the current user. When the server returns a count of at least 1,
 * it lowers the stored message count by one. The new total is broadcast as a NumberHolder and
 * written back to preferences. setReminderId must be called before the call is created.
 */
package com.privovo.reading.request;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.NumberHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;
import com.privovo.reading.utils.PrefsUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Helper Task class that decrements the stored message count after a successful request
 */
public class MessageCountLoader extends SimplePresenter {

    private String reminderId;

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.userApi.markReminderRead(reminderId, ReadingApp.getCurrentUserId(), true);
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    /**
     * Clamps at zero: a stored 0 becomes -1 and then 0 again, so the saved count never goes
     * negative.
     */
    protected void decrementMessageCount(Integer count) {
        if (count < 1) return;
        int total = PrefsUtil.getInt(ReadingApp.getAppContext(), "message_count", 0);
        total += -1;
        total = total < 0 ? 0 : total;
        EventBus.getDefault().post(new NumberHolder(total));
        PrefsUtil.setInt(ReadingApp.getAppContext(), "message_count", total);
    }

    @Override
    protected void handleData(Object data) {
        decrementMessageCount((Integer) data);
    }
}
