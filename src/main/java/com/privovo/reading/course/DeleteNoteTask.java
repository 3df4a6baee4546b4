/*
 * Deletes a note on the server. A positive result posts a CourseNoteEntry carrying the deleted
 * note on the default EventBus; any other result shows a failure toast. Messages from the base
 * class close the progress view before they are toasted.
 */
package com.privovo.reading.course;

import android.content.Context;

import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.CourseNoteEntry;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Deletes one note. setNote must run first, because createCall reads the note's course id and note
 * id.
 */
public class DeleteNoteTask extends ProgressPresenter<Integer> {

    private CourseNote note;

    public DeleteNoteTask(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.courseApi.deleteCourseNote(note.getCourseId(), note.getNoteId());
    }

    public void setNote(CourseNote note) {
        this.note = note;
    }

    @Override
    public void onData(Integer result) {
        if (result > 0) {
            // The event carries the same note object that was passed to setNote, together with the
            // code 1.
            EventBus.getDefault().post(new CourseNoteEntry(1, note));
        } else {
            ToastUtil.showShort("删除失败！");
        }
    }

    @Override
    public void showMessage(String message) {
        hideProgress();
        ToastUtil.showShort(message);
    }
}
