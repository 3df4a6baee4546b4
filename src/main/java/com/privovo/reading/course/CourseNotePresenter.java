/*
 * Saves the remark text of one course note and reports the outcome. setNoteParams must be called
 * before the request is built, since createCall reads the course and note ids from note. onData
 * casts the Integer result, and handleSaveResult posts a CourseNoteEntry on success or shows a
 * failure toast.
 */
package com.privovo.reading.course;

import android.content.Context;

import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.CourseNoteEntry;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Course Note save presenter
 */
public class CourseNotePresenter extends ProgressPresenter {
    private CourseNote note;
    private String remark;

    public CourseNotePresenter(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.courseApi.updateCourseNote(note.getCourseId(), note.getNoteId(), remark);
    }

    public void setNoteParams(CourseNote note, String remark) {
        this.note = note;
        this.remark = remark;
    }

    public void handleSaveResult(Integer result) {
        // Any positive value counts as success; zero or a negative value shows the toast, and a
        // null result throws.
        if (result.intValue() > 0) {
            EventBus.getDefault().post(new CourseNoteEntry(2));
        } else {
            ToastUtil.showShort("保存失败！");
        }
    }

    @Override
    public void onData(Object data) {
        Integer result = (Integer) data;
        handleSaveResult(result);
    }
}
