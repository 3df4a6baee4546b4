/*
 * Reports a course's learning progress for the current user. When the server returns a positive
 * count, it posts the same Course object on the default EventBus. setCourse must run first,
 * because createCall reads the progress and the id from that course.
 */
package com.privovo.reading.course;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.Course;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.CourseHolder;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.DataPresenter;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CourseProgressTask extends DataPresenter<Integer> {

    private Course course;

    public CourseProgressTask() {
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.courseApi.enrollCourse(course.getLearningProgress(), course.getCourseId(), ReadingApp.getCurrentUserId());
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    @Override
    public void onData(Integer result) {
        if (result > 0) {
            // The holder wraps the course object that was passed to setCourse, not a copy returned
            // by the server.
            EventBus.getDefault().post(new CourseHolder(course));
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

}
