/*
 * Shows a theme's evaluation list and lets the user publish one rating-and-text evaluation for it.
 * afterCreateView starts two loads, the user's own latest evaluation and the evaluation list, then
 * wires the publish button to ExtraSubmitTask. Results come back as EventBus events: a
 * ThemeEvaluateHolder fills myEvaluation and locks the inputs, and an EvaluationAddedEvent
 * refreshes the list and records what was just sent. Registration happens in createView and is
 * undone in onDestroy, so the handlers receive events only between those two calls.
 */
package com.privovo.reading.ui.course;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.binding.BaseEvaluateBinding;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.bean.ThemeEvaluate;
import com.privovo.reading.course.ExtraSubmitTask;
import com.privovo.reading.course.LatestEvaluateTask;
import com.privovo.reading.course.ThemeEvaluateListTask;
import com.privovo.reading.event.EvaluationAddedEvent;
import com.privovo.reading.event.ThemeEvaluateHolder;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluationFragment extends BaseFragment {

    BaseEvaluateBinding binding;
    private Theme theme;
    private ThemeEvaluateListTask evaluationListPresenter;
    private ListAdapter<ThemeEvaluate> adapter;
    private LatestEvaluateTask myEvaluationPresenter;
    private ExtraSubmitTask submitPresenter;
    /**
     * The user's own evaluation, null until the bus delivers one or a submission succeeds; the
     * publish click reads it to refuse a second written evaluation.
     */
    private ThemeEvaluate myEvaluation;

    /**
     * The theme is stored in the arguments under "theme" so it survives fragment recreation.
     * afterCreateView reads it back with the same key, so the fragment must be created through this
     * method.
     */
    public static EvaluationFragment newInstance(Theme theme) {
        EvaluationFragment fragment = new EvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", theme);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_evaluation, root, false);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    protected void afterCreateView() {
        // The theme comes from the arguments set by newInstance, and every task below is keyed by
        // its theme id.
        theme = (Theme) getArguments().getSerializable("theme");
        adapter = new ListAdapter(R.layout.item_evaluation, 10);
        myEvaluationPresenter = new LatestEvaluateTask(theme.getThemeId());
        myEvaluationPresenter.load();
        evaluationListPresenter = new ThemeEvaluateListTask(binding.swipeRefreshLayout, binding.rvList, adapter, theme.getThemeId());
        evaluationListPresenter.refresh();
        submitPresenter = new ExtraSubmitTask(getContext());
        setSubmitListener();
    }

    private void setSubmitListener() {
        binding.tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host is a CourseActivity, since any other host makes this cast throw
                // ClassCastException; the payment check runs before all other checks.
                boolean hasPaid = ((CourseActivity) getActivity()).checkPaid();
                if (!hasPaid) {
                    ToastUtil.showShort("您还没有兑换课程！");
                    return;
                }
                // Only a stored evaluation with text blocks publishing; one holding just a score
                // lets the user add text later.
                if (myEvaluation != null && !StringUtil.isBlank(myEvaluation.getEvaluateContent())) {
                    ToastUtil.showShort("您已经评论过了！");
                } else if (binding.ratingBar.getRating() < 1) {
                    ToastUtil.showShort("您还没有评分");
                } else {
                    // The float rating is truncated, so 3.5 stars is sent as 3; the text is
                    // trimmed and may be empty.
                    submitPresenter.setParams(theme.getThemeId(), binding.etEvaluate.getText().toString().trim(), (int) binding.ratingBar.getRating());
                    submitPresenter.load();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EvaluationAddedEvent event) {
        //刷新评论列表
        if (evaluationListPresenter != null) {
            evaluationListPresenter.refresh();
        }
        // When no evaluation was loaded, a local one is built so the publish check sees this
        // submission; its evaluate id is set to the theme id.
        if (myEvaluation == null) {
            myEvaluation = new ThemeEvaluate();
            myEvaluation.setUserId(ReadingApp.getCurrentUserId());
            myEvaluation.setEvaluateId(theme.getThemeId());
        }

        // Content and score are copied from the inputs, which still hold what was submitted
        // because nothing cleared them in between.
        myEvaluation.setEvaluateContent(binding.etEvaluate.getText().toString().trim());
        myEvaluation.setScore((int) binding.ratingBar.getRating());
        // Example: rating 4 with empty text leaves the bar showing 4, so a later tap with typed
        // text passes the rating check and submits 4 with that text; with text, the field is
        // cleared and disabled so no further text can be sent.
        if (StringUtil.isBlank(myEvaluation.getEvaluateContent())) {
            binding.ratingBar.setRating(myEvaluation.getScore() != null ? myEvaluation.getScore() : 0);
        } else {
            binding.etEvaluate.setText("");
            binding.etEvaluate.setEnabled(false);
            binding.etEvaluate.setHint("评论已填写");
            binding.ratingBar.setRating(0);
        }
        // In both branches the rating bar is locked so the stored score cannot be changed from the
        // screen.
        binding.ratingBar.setClickable(false);
        binding.ratingBar.setEnabled(false);
        binding.ratingBar.setScrollable(false);
        binding.ratingBar.setClearRatingEnabled(false);
        ToastUtil.showShort("评论发布成功！");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMyEvaluationEvent(ThemeEvaluateHolder holder) {
        // The holder may carry null when the user has not evaluated this theme, and then the
        // inputs stay editable.
        myEvaluation = holder.getThemeEvaluate();
        if (myEvaluation != null) {
            // Same display rule as after a submission: a score-only evaluation keeps its stars, a
            // written one clears and disables the text field.
            if (StringUtil.isBlank(myEvaluation.getEvaluateContent())) {
                binding.ratingBar.setRating(myEvaluation.getScore() != null ? myEvaluation.getScore() : 0);
            } else {
                binding.ratingBar.setRating(0);
                binding.etEvaluate.setText("");
                binding.etEvaluate.setEnabled(false);
                binding.etEvaluate.setHint("评论已填写");
            }
            binding.ratingBar.setClickable(false);
            binding.ratingBar.setEnabled(false);
            binding.ratingBar.setScrollable(false);
            binding.ratingBar.setClearRatingEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
