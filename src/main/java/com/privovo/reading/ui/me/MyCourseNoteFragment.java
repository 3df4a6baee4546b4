/*
 * Shows the notes of one course. newInstance stores the course id and name as arguments;
 * afterCreateView reads them, sets the title and loads notes through CourseNoteListLoader. Tapping
 * a row or its edit button opens NoteEditActivity, and the delete button asks for confirmation
 * before DeleteNoteTask runs. CourseNoteEntry events on the main thread remove a deleted note of
 * this course or reload the list. Registration with EventBus spans afterCreateView to
 * onDestroyView.
 */
package com.privovo.reading.ui.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.SwipeListBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.event.CourseNoteEntry;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.course.DeleteNoteTask;
import com.privovo.reading.request.CourseNoteListLoader;
import com.privovo.reading.ui.course.NoteEditActivity;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseNoteFragment extends BaseFragment {
    private SwipeListBinding binding;
    private CourseNoteListLoader notePresenter;
    private ListAdapter<CourseNote> adapter;
    private DeleteNoteTask noteService;
    /**
     * Read from the arguments, and used to ignore delete events for notes of other courses.
     */
    private String courseId;

    /**
     * Builds the fragment with the course id and name stored as arguments. afterCreateView reads them.
     */
    public static MyCourseNoteFragment newInstance(String courseId, String courseName) {
        MyCourseNoteFragment fragment = new MyCourseNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        bundle.putString("course_name", courseName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_course_note, container, false);
        // Created once and reused: each delete sets the note and then calls load.
        noteService = new DeleteNoteTask(getContext());
        adapter = new ListAdapter<>(R.layout.item_note, 1);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object object) {
                final CourseNote note = (CourseNote) object;
                // Branches on the clicked view, so a row tap and the edit button both open the
                // editor.
                switch (itemView.getId()) {
                    case R.id.rl_note:
                    case R.id.tv_edit:
                        // 笔记编辑界面
                        Intent intent = new Intent(getContext(), NoteEditActivity.class);
                        intent.putExtra("note", note);
                        getActivity().startActivity(intent);
                        break;
                    case R.id.tv_delete:
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                        alertDialog.setTitle("温馨提示");
                        alertDialog.setMessage("确定删除笔记？");
                        alertDialog.setCancelable(true);
                        // The negative-role button carries the confirm label "确定" and runs the
                        // delete; the positive-role button is labelled "取消" and only dismisses.
                        alertDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The note must be set before load, since the task has no other
                                // way to know which note to delete.
                                noteService.setNote(note);
                                noteService.load();
                                dialog.dismiss();
                            }
                        });
                        alertDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.create().show();
                        break;
                    default:
                        break;
                }

            }
        });
        // Created before the arguments are read; the course id is given to it in afterCreateView.
        notePresenter = new CourseNoteListLoader(binding.swipeRefreshLayout, binding.recyclerView, adapter);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        // Registered here rather than in createView. It is unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        // getArguments is only non-null when the fragment was built through newInstance.
        courseId = getArguments().getString("course_id");
        String courseName = getArguments().getString("course_name");
        binding.courseNameText.setText(courseName);
        // The course id must be set before refresh so that the first load asks for this course's
        // notes.
        notePresenter.setCourseId(courseId);
        notePresenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNoteEvent(CourseNoteEntry noteEntry) {
        // 删除
        if (noteEntry.getIndex() == 1 && courseId.equals(noteEntry.getCourseNote().getCourseId())) {
            adapter.removeItem(noteEntry.getCourseNote());
            ToastUtil.showShort("删除成功！");
        } else if (noteEntry.getIndex() == 2) {
            notePresenter.refresh();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in afterCreateView, so no events reach
        // the fragment while it has no view.
        EventBus.getDefault().unregister(this);
    }
}
