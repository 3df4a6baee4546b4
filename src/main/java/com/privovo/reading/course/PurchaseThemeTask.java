/*
 * Pays for a theme out of the user's balance, and a non-negative result is taken as the new
 * balance. In that case the theme is marked paid with an end date some months ahead, the cached
 * user is rewritten, and one of two events is posted. A negative result only shows a toast.
 */
package com.privovo.reading.course;

import android.content.Context;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.event.NameHolder;
import com.privovo.reading.event.SelectedThemeHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

/**
 * Buys a theme with the user's balance. setParams must run first, because createCall dereferences
 * theme.
 */
public class PurchaseThemeTask extends ProgressPresenter<Integer> {

    private Theme theme;
    private int price;
    private boolean fromDetail;

    public PurchaseThemeTask(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.userApi.updateBalance(ReadingApp.getCurrentUserId(), "1", theme.getThemeId(), price);
    }

    public void setParams(Theme theme, int price, boolean fromDetail) {
        this.theme = theme;
        this.price = price;
        this.fromDetail = fromDetail;
    }

    @Override
    public void onData(Integer result) {
        // Zero counts as success here, unlike in the other submit tasks, because the result
        // becomes the balance and a purchase can leave it at exactly 0.
        if (result >= 0) {
            theme.setPaid(1);
            Date now = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(now);
            // The end date is now plus getUsefulTime months. A purchase on the 31st with 1 month
            // lands on the last day of the next month, because Calendar clamps the day.
            c.add(Calendar.MONTH, theme.getUsefulTime());

            theme.setPaidEnd(c.getTime());
            //更新用户余额
            ReadingApp.getCurrentUser().setBalance(result);
            CacheUtil.putCache(ReadingApp.getAppContext(), "user_", ReadingApp.getCurrentUser(), 2592000);
            // When fromDetail is true the whole updated Theme is posted; otherwise only its id is
            // posted, in a NameHolder.
            if (fromDetail) {
                EventBus.getDefault().post(new SelectedThemeHolder(theme));
            } else {
                EventBus.getDefault().post(new NameHolder(theme.getThemeId()));
            }
            ToastUtil.showShort("购买成功！");
        } else {
            ToastUtil.showShort("余额不足！");
        }
    }
}
