/*
 * Sends the current user's profile fields to the server and copies them into the in-memory and
 * cached user once the server reports success. setProfile must run before the call is created. The
 * same stored values feed both the request and the local update, so the two always match.
 */
package com.privovo.reading.request;

import android.content.Context;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.User;
import com.privovo.reading.event.IntHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Helper class for user profile updating
 */
public class ProfileUpdater extends ProgressPresenter {

    private String userName;
    private String email;
    private String school;
    private String teachingSection;
    private String workingLife;

    public ProfileUpdater(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.userApi.updateProfile(ReadingApp.getCurrentUserId(),
                userName, email, school, teachingSection, workingLife);
    }

    public void setProfile(String userName, String email, String school, String teachingSection, String workingLife) {
        this.userName = userName;
        this.email = email;
        this.school = school;
        this.teachingSection = teachingSection;
        this.workingLife = workingLife;
    }

    /**
     * Any positive count is success: the five fields are copied onto the user, the user is cached
     * again, and an IntHolder carrying 0 is posted on the EventBus. Zero or less leaves the user
     * unchanged and shows a toast.
     */
    public void onProfileUpdated(Integer data) {
        if (data > 0) {
            User user = ReadingApp.getCurrentUser();
            user.setUserName(userName);
            user.setEmail(email);
            user.setSchool(school);
            user.setTeachingSection(teachingSection);
            user.setWorkingLife(workingLife);
            CacheUtil.putCache(ReadingApp.getAppContext(), "user_", user, 2592000);
            EventBus.getDefault().post(new IntHolder(0));
            ToastUtil.showShort("更新成功！");
        } else {
            ToastUtil.showShort("更新失败！");
        }
    }

    /**
     * Adds a failure toast after the base message handling.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        ToastUtil.showShort("更新失败！");
    }

    @Override
    public void onData(Object data) {
        onProfileUpdated((Integer) data);
    }
}
