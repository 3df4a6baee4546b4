/*
 * Question-and-answer tab for one course: it lists the course's questions, opens a question's
 * answers on tap, and posts new questions from a title and content form. The course id and trial
 * flag come from the arguments set by newInstance. QuestionListTask loads the list and
 * FeedbackSubmitTask sends a question. EventBus events refresh the list after a question is added
 * or after an answer is posted to a listed question.
 */
package com.privovo.reading.ui.course;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.BaseFeedbackBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.Question;
import com.privovo.reading.event.StringHolder;
import com.privovo.reading.event.CourseQuestionAddedEvent;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.course.QuestionListTask;
import com.privovo.reading.course.FeedbackSubmitTask;
import com.privovo.reading.ui.forum.AnswerListActivity;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseQaFragment extends BaseFragment {
    BaseFeedbackBinding binding;

    private ListAdapter<Question> adapter;
    private QuestionListTask listPresenter;
    private FeedbackSubmitTask submitPresenter;

    private String courseId;
    /**
     * True when the course is being previewed without purchase; posting a question is then
     * refused.
     */
    private boolean tryToSee;

    public static CourseQaFragment newInstance(String courseId, boolean tryToSee) {
        CourseQaFragment fragment = new CourseQaFragment();

        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        bundle.putBoolean("course_try_to_see", tryToSee);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_qa, container, false);

        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        // Read here rather than in createView; the fragment must be built through newInstance so
        // these arguments exist.
        courseId = getArguments().getString("course_id");
        tryToSee = getArguments().getBoolean("course_try_to_see");

        adapter = new ListAdapter<>(R.layout.item_question, 3);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object obj) {
                // Only Question items open the answer list; other objects are ignored.
                if (obj != null && obj instanceof Question) {
                    Question question = (Question) obj;
                    Intent intent = new Intent(getActivity(), AnswerListActivity.class);
                    intent.putExtra("question", question);
                    getActivity().startActivity(intent);
                }
            }
        });

        listPresenter = new QuestionListTask(binding.rvList, adapter, courseId);
        // 开始请求第一页数据
        listPresenter.refresh();

        submitPresenter = new FeedbackSubmitTask(getContext());

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trial viewers can read questions but not post them.
                if (tryToSee) {
                    ToastUtil.showShort("请先购买课程！");
                    return;
                }

                String title = binding.etTitle.getText().toString().trim();
                String content = binding.etContent.getText().toString().trim();

                // Title and content are trimmed first; a title under 5 characters, such as "abcd",
                // is rejected, while the content may be empty.
                if (title == null || title.length() < 5) {
                    ToastUtil.showShort("标题内容至少输入5个字符");
                } else {
                    submitPresenter.setParams(courseId, title, content);
                    submitPresenter.load();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CourseQuestionAddedEvent event) {
        listPresenter.refresh();
        binding.etContent.setText("");
        binding.etTitle.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAnswerEvent(StringHolder obj) {
        for(int i=0; i<adapter.getItems().size();i++) {
            if(adapter.getItems().get(i).getQuestionId().equals(obj.getValue())) {
                listPresenter.refresh();
            }
        }
    }
}
