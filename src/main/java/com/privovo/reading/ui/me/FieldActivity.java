/*
 * Lets the user keep up to five field tags, seeded from the current user's fields, added from a
 * recommended tag list or typed text, and deleted after switching the selected tags into delete
 * mode. Add and delete requests go through UserFieldEditor, and their results come back as
 * UserFieldEntry events on the main thread, which update both the selected TagView and userFields
 * at the same index and then cache the current user. A progress dialog is shown and hidden by
 * IndexedNameHolder events tagged with this activity's simple name. On destroy it posts
 * IntHolder(1), which MeFragment answers by rebuilding its field text.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.binding.TagEditBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.UserField;
import com.privovo.reading.event.IndexedNameHolder;
import com.privovo.reading.event.IntHolder;
import com.privovo.reading.event.UserFieldEntry;
import com.privovo.reading.request.UserFieldEditor;
import com.privovo.reading.request.UserFieldLoader;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;
import com.maning.mndialoglibrary.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FieldActivity extends BaseActivity {
    private TagEditBinding binding;
    private UserFieldLoader fieldPresenter;
    private UserFieldEditor fieldDataPresenter;
    /**
     * -1 means no delete is pending; otherwise it holds the tag position whose delete request is
     * awaiting its result, and onTagEvent removes that same index from both the view and
     * userFields.
     */
    private int editingIndex = -1;
    private List<UserField> userFields;
    /**
     * Passed to UserFieldEditor and compared in onProgressDialogEvent, so only progress events
     * tagged with this name open or close the dialog here.
     */
    private final String activityName = this.getClass().getSimpleName();

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_field);
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBar.titleText.setText("擅长领域");

        // Needed for onTagEvent and onProgressDialogEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        fieldDataPresenter = new UserFieldEditor(activityName);
        fieldPresenter = new UserFieldLoader(binding);
        fieldPresenter.load();

        // When the user has no list, the new empty list is set on the user, so later adds and
        // removes change the same object that onTagEvent caches.
        userFields = ReadingApp.getCurrentUser().getUserFields();
        List<Tag> tags = new ArrayList<>();// 第一次进入，显示已选择标签的tag
        // Tags are built in userFields order, so a tag's position equals its list index, which the
        // selected-tag click handler relies on.
        if (userFields != null) {
            for (int i = 0; i < userFields.size(); i++) {
                tags.add(new Tag(userFields.get(i).getFieldName()));
            }
        } else {
            userFields = new ArrayList<>();
            ReadingApp.getCurrentUser().setUserFields(userFields);
        }

        binding.selectedTags.addTags(tags);

        binding.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets isDeletable on the existing Tag objects, then clears and re-adds them so
                // the view is rebuilt from the changed flags; the cancel handler below does the
                // reverse.
                List<Tag> original = binding.selectedTags.getTags();
                List<Tag> target = new ArrayList<>();

                for (int i = 0; i < original.size(); i++) {
                    original.get(i).isDeletable = true;
                    target.add(original.get(i));
                }
                binding.deleteIcon.setVisibility(View.INVISIBLE);
                binding.cancelButton.setVisibility(View.VISIBLE);
                //先清空列表，再加入新列表
                binding.selectedTags.removeAll();
                binding.selectedTags.addTags(target);
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Tag> original = binding.selectedTags.getTags();
                List<Tag> target = new ArrayList<>();

                for (int i = 0; i < original.size(); i++) {
                    original.get(i).isDeletable = false;
                    target.add(original.get(i));
                }
                binding.deleteIcon.setVisibility(View.VISIBLE);
                binding.cancelButton.setVisibility(View.GONE);
                binding.selectedTags.removeAll();
                binding.selectedTags.addTags(target);
            }
        });

        binding.selectedTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                // Only tags in delete mode react. While a delete is pending, further taps are
                // ignored, because the result handler removes whatever index editingIndex holds.
                if (tag.isDeletable) {//表示在编辑状态
                    if (editingIndex != -1) {
                        return;
                    }
                    editingIndex = position;
                    // Uses the tag position as the userFields index, so the two lists must stay
                    // aligned.
                    fieldDataPresenter.deleteField(userFields.get(position).getFieldId());
                }
            }
        });

        binding.recommendTags.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                // Duplicate and limit checks run before anything is sent.
                if (isFieldRejected(tag.text)) {
                    return;
                }

                // The recommend view's tag holds the UserField list behind its tags, indexed by
                // click position; until it is set, clicks are ignored.
                List<UserField> tagList = (List<UserField>) binding.recommendTags.getTag();
                if (tagList == null) {
                    return;
                }
                fieldDataPresenter.addField(tagList.get(position).getFieldName(),
                        tagList.get(position).getFieldId());

            }
        });

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewField();
            }
        });
        binding.etField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; returning false leaves the event for default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitNewField();
                }
                return false;
            }
        });
    }

    private void submitNewField() {
        // Trimmed, so " art " is checked and sent as "art".
        String value = binding.etField.getText().toString().trim();
        if (StringUtil.isBlank(value)) {
            ToastUtil.showShort("内容不能为空！");
            return;
        }

        if (isFieldRejected(value)) {
            return;
        }
        // Typed fields carry a null id, unlike recommended ones, which send their own id.
        fieldDataPresenter.addField(value, null);
    }

    /**
     * Returns true after a toast when the name exactly equals an existing field name or five
     * fields already exist. The duplicate check comes first, so with five fields and a repeated
     * name the toast is "已存在！".
     */
    private boolean isFieldRejected(String fieldName) {
        // 如果已存在，不添加
        for (int i = 0; i < userFields.size(); i++) {
            if (userFields.get(i).getFieldName().equals(fieldName)) {
                ToastUtil.showShort("已存在！");
                return true;
            }
        }
        // 领域最多5个
        if (userFields.size() >= 5) {
            ToastUtil.showShort("最多添加5个！");
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagEvent(UserFieldEntry entry) {
        // Index 0 appends the new field to both the view and the list. Index 1 removes the pending
        // position and resets editingIndex, which allows the next delete. The cache write runs for
        // every index.
        if (entry.getIndex() == 0) {//添加成功
            UserField target = entry.getUserField();
            binding.selectedTags.addTag(new Tag(target.getFieldName()));
            userFields.add(target);

        } else if (entry.getIndex() == 1) {//删除成功
            binding.selectedTags.remove(editingIndex);
            userFields.remove(editingIndex);
            editingIndex = -1;
        }
        // 添加完数据，写入缓存
        CacheUtil.putCache(ReadingApp.getAppContext(), "user_", ReadingApp.getCurrentUser(),
                2592000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressDialogEvent(IndexedNameHolder holder) {
        // Index 1 shows the dialog and index 2 hides it; other indexes and other names are
        // ignored.
        if (activityName.equals(holder.getName())) {
            if (holder.getIndex() == 1) {
                MProgressDialog.showProgress(this, "");
            } else if (holder.getIndex() == 2) {
                dismissProgress();
            }
        }
    }

    private void dismissProgress() {
        if (MProgressDialog.isShowing()) {
            MProgressDialog.dismissProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // IntHolder(1) makes MeFragment rebuild its field text from the current user.
        EventBus.getDefault().post(new IntHolder(1));
        EventBus.getDefault().unregister(this);
    }


}
