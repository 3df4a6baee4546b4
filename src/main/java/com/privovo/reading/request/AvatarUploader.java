/*
 * Uploads an avatar file part for the current user through the progress presenter base and reacts
 * to the string the server returns. setPart must be called before the call is built, because
 * createCall reads the stored part. A non-blank result is broadcast on the EventBus as a
 * DetailHolder, while a blank result or a failure message only shows a toast.
 */
package com.privovo.reading.request;

import android.content.Context;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.DetailHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Helper class for user avatar uploading
 */
public class AvatarUploader extends ProgressPresenter<String> {

    private MultipartBody.Part part = null;

    public AvatarUploader(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<String>> createCall() {
        // The part is read when the call is created, so a later setPart affects only requests
        // created after it.
        return ApiClient.userApi.uploadPhoto(ReadingApp.getCurrentUserId(), part);
    }

    public void setPart(MultipartBody.Part part) {
        this.part = part;
    }

    @Override
    public void onData(String data) {
        if (StringUtil.isBlank(data)) {
            ToastUtil.showShort("头像地址为空！");
        } else {
            EventBus.getDefault().post(new DetailHolder(data));
        }
    }

    /**
     * Keeps the base message handling and then adds an upload-failure toast.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        ToastUtil.showShort("头像上传失败！");
    }
}
