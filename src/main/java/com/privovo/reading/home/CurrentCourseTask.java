/*
 * Fetches the current user's courses with arguments 0 and 1, then broadcasts only the first course
 * as a UserCourseHolder event for whoever shows the current course.
 */
package com.privovo.reading.home;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.UserCourse;
import com.privovo.reading.event.UserCourseHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;

public class CurrentCourseTask extends SimplePresenter<List<UserCourse>> {
    @Override
    protected void handleData(List<UserCourse> courses) {
        postFirstCourse(courses);
    }

    @Override
    protected Call<ResultInfo<List<UserCourse>>> createCall() {
        return ApiClient.courseApi.getUserCourses(ReadingApp.getCurrentUserId(), 0, 1);
    }

    protected void postFirstCourse(List<UserCourse> courses) {
        // An empty list posts nothing, so subscribers keep what they had; a null list would throw
        // here.
        if (courses.size() < 1)
            return;
        UserCourse firstCourse = courses.get(0);
        EventBus.getDefault().post(new UserCourseHolder(firstCourse));
    }
}
