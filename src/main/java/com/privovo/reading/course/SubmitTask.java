package com.privovo.reading.course;

import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.CourseNoteEntry;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Submits a course note. setParams must run before the call is built, or a null course id and
 * note text are sent.
 */
public class SubmitTask extends ProgressPresenter<Integer> {

    private String courseId;
    private String noteText;

    public SubmitTask(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.courseApi.addCourseNote(courseId, noteText);
    }

    public void setParams(String courseId, String noteText) {
        this.courseId = courseId;
        this.noteText = noteText;
    }

    @Override
    public void onData(Integer result) {
        // Only a positive count is success. Zero or negative shows a toast and posts no event.
        // Entry code 0 marks an added note; DeleteNoteTask uses 1.
        if (result > 0) {
            EventBus.getDefault().post(new CourseNoteEntry(0));
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }
}
