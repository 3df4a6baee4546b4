/*
 * Edits an existing course note in an HTML editor and closes once the save is confirmed. The note
 * comes in the "note" intent extra, its HTML fills the editor, and the submit button hands the
 * note and new content to CourseNotePresenter. The close happens in the CourseNoteEntry handler
 * for index 2, not in the click, so the screen stays open until that event arrives.
 */
package com.privovo.reading.ui.course;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.binding.EditorBaseBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.course.CourseNotePresenter;
import com.privovo.reading.event.CourseNoteEntry;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteEditActivity extends BaseActivity {

    private EditorBaseBinding binding;
    private CourseNotePresenter notePresenter;
    private CourseNote note;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_note_edit);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        notePresenter = new CourseNotePresenter(this);
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBar.titleText.setText("修改笔记");

        note = (CourseNote) getIntent().getSerializableExtra("note");
        binding.editor.setHtml(note.getNoteContent());
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor returns HTML, so the blank check catches only empty or
                // whitespace-only markup.
                String content = binding.editor.getHtml().trim();
                if (StringUtil.isBlank(content)) {
                    ToastUtil.showShort("内容为空");
                } else {
                    notePresenter.setNoteParams(note, content);
                    notePresenter.load();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CourseNoteEntry event) {
        // Index 2 is the edit case; NoteFragment listens for the same event to refresh its list,
        // and other indexes are ignored here.
        if (event.getIndex() == 2) {
            ToastUtil.showShort("保存成功！");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The editor is released together with the activity, after unregistering from the bus.
        if (binding.editor != null) {
            binding.editor.destroy();
        }
    }
}
