/*
 * Shows one question with its answers and lets the user like, unlike or adopt an answer, or go on
 * to write a new one. The question arrives as the "question" extra. When "request_question" is
 * true, QuestionDetailPresenter loads it again and onGetQuestionEvent passes the result to
 * setupAnswers; otherwise setupAnswers runs at once with the extra. setupAnswers builds the
 * adapter and the presenters that the click handlers and event handlers share. The activity is
 * registered on EventBus from initView until onDestroy. While registered, events for new answers,
 * a loaded question and an adopted answer update the same question object and list.
 */
package com.privovo.reading.ui.forum;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.adapter.AnswerListAdapter;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Answer;
import com.privovo.reading.bean.Question;
import com.privovo.reading.binding.QuestionListItemBindingBase;
import com.privovo.reading.event.PairHolder;
import com.privovo.reading.event.QuestionHolder;
import com.privovo.reading.event.StringHolder;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.qa.AnswerLikePresenter;
import com.privovo.reading.qa.AnswerListPresenter;
import com.privovo.reading.qa.QuestionCreatePresenter;
import com.privovo.reading.qa.QuestionDetailPresenter;
import com.privovo.reading.utils.ActivityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerListActivity extends BaseActivity {

    /**
     * Created in initView. initData and setupAnswers use it, so they rely on initView having run
     * first.
     */
    private QuestionListItemBindingBase binding;
    private ListAdapter<Answer> answerAdapter;
    /**
     * Starts as the intent extra. setupAnswers replaces it, so it may later hold the reloaded
     * question instead of the one passed in.
     */
    private Question question;

    /**
     * Stays null until setupAnswers runs. onAddAnswerEvent checks this null to decide between
     * refreshing the list and reloading the whole question.
     */
    private AnswerListPresenter answerListUpdater;
    private QuestionDetailPresenter questionLoader;
    private AnswerLikePresenter likePresenter;
    private QuestionCreatePresenter adoptPresenter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_answer_list);
        binding.answerList.setLayoutManager(new LinearLayoutManager(this));
        // Registration enables the three @Subscribe methods below. The unregister in onDestroy
        // pairs with it, so the bus does not keep holding a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The extra must be present. The next line's getQuestionId would throw if it were missing.
        question = (Question) getIntent().getSerializableExtra("question");
        boolean requestQuestion = getIntent().getBooleanExtra("request_question", false);
        // Built in both branches, because onAddAnswerEvent may need to reload the question even
        // when answers were set up directly.
        questionLoader = new QuestionDetailPresenter(question.getQuestionId());
        // 需要重新获取问题详情时，结果通过 onGetQuestionEvent 返回
        if (requestQuestion) {
            questionLoader.load();
        } else {
            setupAnswers(question);
        }

        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Reads the field, not the extra, so after a reload the id comes from the reloaded
                // question.
                bundle.putString("question_id", question.getQuestionId());
                ActivityUtils.startActivity(AnswerListActivity.this, SubmitAnswerActivity.class, bundle);
            }
        });
    }

    private void setupAnswers(Question question) {
        // Stored first because the click handlers, onAdoptedEvent and the answer button click all read
        // this field.
        this.question = question;

        answerAdapter = new AnswerListAdapter(R.layout.item_answer, 12, this.question);
        likePresenter = new AnswerLikePresenter(this, answerAdapter);
        adoptPresenter = new QuestionCreatePresenter(this);
        answerAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object item) {
                Answer answer = (Answer)item;
                // The clicked answer's index in the adapter is passed to the like presenter along
                // with the answer id and the action.
                int position = answerAdapter.indexOfItem(answer);
                // The text and the icon of each action share one branch, so tapping either one
                // sends the same request.
                if (v.getId() == R.id.tv_like || v.getId() == R.id.iv_like) {
                    likePresenter.setParams(answer.getAnswerId(), "like", position);
                    likePresenter.load();
                } else if (v.getId() == R.id.tv_unlike || v.getId() == R.id.iv_unlike) {
                    likePresenter.setParams(answer.getAnswerId(), "unlike", position);
                    likePresenter.load();
                } else if (v.getId() == R.id.tv_adopted) {
                    // 只有显示“采纳”的回答才可提交采纳
                    if(((TextView) v).getText().equals("采纳")) {
                        adoptPresenter.setParams(answer.getQuestionId(), answer.getAnswerId(), true);
                        adoptPresenter.load();
                    }
                }
            }
        });
        // Attaching the adapter, binding the question and then setting items makes the header and
        // the list show the same question object.
        binding.answerList.setAdapter(answerAdapter);
        binding.setQuestion(this.question);
        answerAdapter.setItems(this.question.getAnswerList());

        // Created last, and with the same question and adapter, so that a non-null updater means
        // the whole list setup is complete.
        answerListUpdater = new AnswerListPresenter(answerAdapter, this.question);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAnswerEvent(StringHolder holder) {
        // Before the requested question arrives there is no updater; the question is reloaded.
        if (answerListUpdater == null) {
            // Until setupAnswers has run there is no adapter to refresh, so the detail is fetched
            // again and arrives through onGetQuestionEvent.
            questionLoader.load();
        } else {
            answerListUpdater.load();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetQuestionEvent(QuestionHolder holder) {
        // Each loaded question rebuilds the adapter and all presenters. This can happen more than
        // once, for example after the reload in onAddAnswerEvent.
        setupAnswers(holder.getQuestion());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdoptedEvent(PairHolder holder) {
        // The question is changed in place, so the bound header and the adapter, which hold the
        // same object, see it. The loop stops at the first answer whose id equals the holder's
        // value. If no id matches, only the resolved flag changes.
        question.setResolved(true);
        List<Answer> answers = question.getAnswerList();
        for (int i=0; i<answers.size(); i++) {
            if (answers.get(i).getAnswerId().equals(holder.getValue())) {
                answers.get(i).setAdopted(true);
                answerAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
