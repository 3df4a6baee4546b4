/*
 * Lists reminders in a RecyclerView whose adapter is filled by ReminderListLoader, with
 * swipe-to-refresh. Tapping a reminder marks it read locally and sends its id through
 * MessageCountLoader. If the reminder has a link, the link is used as a question id to open
 * AnswerListActivity.
 */
package com.privovo.reading.ui.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.ListLayoutBase;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Question;
import com.privovo.reading.bean.Reminder;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.request.MessageCountLoader;
import com.privovo.reading.request.ReminderListLoader;
import com.privovo.reading.ui.forum.AnswerListActivity;
import com.privovo.reading.utils.StringUtil;

public class MessageActivity extends BaseActivity {
    private ReminderListLoader messagePresenter;
    private ListLayoutBase binding;
    private ListAdapter<Reminder> adapter;
    private MessageCountLoader reminderPresenter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message);
        adapter = new ListAdapter<>(R.layout.item_message, 9);
        reminderPresenter = new MessageCountLoader();
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object object) {
                // Taps without a bound reminder are ignored.
                if (object == null) {
                    return;
                }

                Reminder reminder = (Reminder) object;
                // The position is looked up before the read flag changes, so notifyItemChanged
                // redraws that row.
                int position = adapter.indexOfItem(reminder);
                // Only unread reminders are marked. The row is updated locally first, then the
                // reminder id is sent through setReminderId and load.
                if (!reminder.getHaveRead()) {
                    reminder.setHaveRead(true);
                    adapter.notifyItemChanged(position);
                    reminderPresenter.setReminderId(reminder.getReminderId());
                    reminderPresenter.load();
                }

                // Only the question id is set on the Question, and the request_question extra is
                // passed with it; reminders without a link just get marked read.
                if (!StringUtil.isBlank(reminder.getReminderLink())) {
                    Intent intent = new Intent(MessageActivity.this, AnswerListActivity.class);
                    Question question = new Question();
                    question.setQuestionId(reminder.getReminderLink());
                    intent.putExtra("question", question);
                    intent.putExtra("request_question", true);
                    startActivity(intent);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setHasFixedSize(true);
        binding.listView.setAdapter(adapter);


    }

    @Override
    protected void initData() {
        binding.titleBar.titleText.setText("消息");
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The loader is given the adapter created in initView, so initView must run before this;
        // refresh starts the first load at once.
        messagePresenter = new ReminderListLoader(binding.swipeRefreshLayout,
                binding.listView, adapter);
        messagePresenter.refresh();
    }
}
