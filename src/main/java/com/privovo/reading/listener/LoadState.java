/*
 * Bindable load status. setState stores one integer code and sets exactly one of the five
 * observable flags to match it, or none of them for a code outside 0 to 4, such as the -1 the
 * presenters use as idle. errorMessage and message hold text for the layout, and setState never
 * changes them.
 */
package com.privovo.reading.listener;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public class LoadState {
    private int state = 0;//0为加载中，1为已全部加载,2为空数据,3为加载失败,4为网络错误

    public ObservableBoolean empty = new ObservableBoolean();//空数据
    public ObservableBoolean error = new ObservableBoolean();//加载失败
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableBoolean allLoaded = new ObservableBoolean();
    public ObservableBoolean networkError = new ObservableBoolean();

    public ObservableField<String> errorMessage = new ObservableField<>("发生异常，请稍后重试！");
    public ObservableField<String> message = new ObservableField<>("");

    public LoadState(int state) {
        setState(state);
    }

    public void setState(int state) {
        this.state = state;
        // All five flags are rewritten on every call, so the previous flag is always cleared.
        empty.set(this.state == 2);
        error.set(this.state == 3);
        loading.set(this.state == 0);
        allLoaded.set(this.state == 1);
        networkError.set(this.state == 4);
    }

    public int getState() {
        return state;
    }

    public void setErrorMessage(String message) {
        this.errorMessage.set(message);
    }

    public void setMessage(String message) {
        this.message.set(message);
    }
}
