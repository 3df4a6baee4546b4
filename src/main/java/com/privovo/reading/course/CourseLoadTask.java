/*
 * Loads one course for the current user and passes it straight to the PlayerActivity that created
 * the task. The activity and course id are fixed at construction, and the message and error
 * overrides only pass through to the base class.
 */
package com.privovo.reading.course;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.Course;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;
import com.privovo.reading.ui.course.PlayerActivity;

import retrofit2.Call;

public class CourseLoadTask extends SimplePresenter<Course> {

    private PlayerActivity player;
    private String courseId;

    public CourseLoadTask(PlayerActivity activity, String courseId) {
        player = activity;
        this.courseId = courseId;
    }

    @Override
    protected Call<ResultInfo<Course>> createCall() {
        return ApiClient.courseApi.getCourse(courseId, ReadingApp.getCurrentUserId());
    }

    @Override
    protected void handleData(Course course) {
        // The course from the response reaches playCourse unchanged, with no checks in between.
        player.playCourse(course);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void onError(String message) {
        super.onError(message);
    }
}
