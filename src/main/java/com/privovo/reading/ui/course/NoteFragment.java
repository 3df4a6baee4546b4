/*
 * Lists a course's notes, adds new ones from an input box, and edits or deletes existing ones. The
 * arguments give the course id and a trial flag that blocks adding; item taps dispatch by the
 * tapped view, opening NoteEditActivity or a delete confirmation. Each outcome returns as a
 * CourseNoteEntry on EventBus whose index selects the update: 0 after adding, 1 after deleting, 2
 * after an edit saved in NoteEditActivity.
 */
package com.privovo.reading.ui.course;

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
import com.privovo.reading.binding.ContentInputBaseBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.course.CourseNoteListTask;
import com.privovo.reading.course.DeleteNoteTask;
import com.privovo.reading.course.SubmitTask;
import com.privovo.reading.event.CourseNoteEntry;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteFragment extends BaseFragment {

    private ContentInputBaseBinding binding;
    private CourseNoteListTask noteListPresenter;
    private ListAdapter<CourseNote> noteAdapter;
    private String courseId;
    /**
     * True in trial viewing; it blocks only the add button, not editing or deleting existing
     * notes.
     */
    private boolean tryToSee;
    private SubmitTask noteAddPresenter;
    private DeleteNoteTask noteDeletePresenter;

    public static NoteFragment newInstance(String courseId, boolean tryToSee) {
        NoteFragment fragment = new NoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        bundle.putBoolean("course_try_to_see", tryToSee);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_note, root, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        courseId = getArguments().getString("course_id");
        tryToSee = getArguments().getBoolean("course_try_to_see");
        noteAdapter = new ListAdapter(R.layout.item_note, 1);
        noteAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object data) {
                final CourseNote note = (CourseNote) data;
                // One listener serves the whole row and its buttons, so the clicked view's id
                // picks the action; ids not listed do nothing.
                switch (v.getId()) {
                    case R.id.rl_note:
                    case R.id.tv_edit://编辑笔记
                        Intent intent = new Intent(getContext(), NoteEditActivity.class);
                        // The whole note is passed, and NoteEditActivity reads it back under the
                        // same key.
                        intent.putExtra("note", note);
                        getActivity().startActivity(intent);
                        break;
                    case R.id.tv_delete://删除笔记
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("温馨提示");
                        builder.setMessage("确定删除笔记？");
                        builder.setCancelable(true);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The note is set on the shared delete task right before load, so
                                // each confirmation deletes the note its dialog was opened for.
                                noteDeletePresenter.setNote(note);
                                noteDeletePresenter.load();
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        break;
                }
            }
        });
        // noteDeletePresenter is assigned below. The item listener reads it only on a click, which
        // comes after afterCreateView returns.
        noteListPresenter = new CourseNoteListTask(binding.listView, noteAdapter, courseId);
        // The list is fetched here and fetched again by the same call after an add or an edit.
        noteListPresenter.refresh();
        noteAddPresenter = new SubmitTask(getContext());
        noteDeletePresenter = new DeleteNoteTask(getContext());

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trial viewers get a purchase prompt and nothing is sent.
                if (tryToSee) {
                    ToastUtil.showShort("请先购买课程！");
                } else {
                    String noteContent = binding.contentInput.getText().toString().trim();
                    if (StringUtil.isBlank(noteContent)) {
                        ToastUtil.showShort("内容不能为空");
                    } else {
                        // Content is trimmed; the course id comes from the arguments.
                        noteAddPresenter.setParams(courseId, noteContent);
                        noteAddPresenter.load();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in createView; events posted after this are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CourseNoteEntry event) {
        // After an add the list is reloaded to include the new note and the input is cleared, but
        // only once the event arrives, so the text stays while the request runs.
        if (event.getIndex() == 0) {
            noteListPresenter.refresh();
            binding.contentInput.setText("");
            ToastUtil.showShort("添加成功！");
        } else if (event.getIndex() == 1) {
            // A delete updates the adapter locally by removing the note carried in the event,
            // without reloading the list.
            noteAdapter.removeItem(event.getCourseNote());
            ToastUtil.showShort("删除成功！");
        } else if (event.getIndex() == 2) {
            // Index 2 comes from a save in NoteEditActivity, which finishes itself on the same
            // event; this fragment only reloads.
            noteListPresenter.refresh();
        }
    }

}
