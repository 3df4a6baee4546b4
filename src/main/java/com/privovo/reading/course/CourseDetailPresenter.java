/*
 * Loads one course by id for the current user and fills the course detail screen from the result.
 * createCall builds the request from courseId and the current user id. When a Theme arrives,
 * handleData hands it to bindTheme. bindTheme sets the binding, the read-only rating, the bottom
 * tabs, the buy-or-start button and the tab fragments, then posts the theme on the EventBus for
 * other subscribers.
 */
package com.privovo.reading.course;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.binding.CourseDetailBinding;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.callback2.TabEntity;
import com.privovo.reading.event.ThemeHolder;
import com.privovo.reading.listener.BindingPresenter;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.ui.course.CourseHourFragment;
import com.privovo.reading.ui.course.EvaluationFragment;
import com.privovo.reading.ui.course.HomeworkFragment;
import com.privovo.reading.ui.course.IntroFragment;
import com.privovo.reading.ui.course.ResourceFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Course detail presenter
 */
public class CourseDetailPresenter extends BindingPresenter {
    /**
     * The three arrays run in parallel: index i gives the title, normal icon and selected icon of
     * tab i. The fragment list built in bindTheme uses the same order, so a tab must be added or
     * moved in all four places together.
     */
    private String tabTitles[] = {"简介", "课时", "评价", "作业", "资料"};
    private int normalIconIds[] = {R.mipmap.foot_intro, R.mipmap.foot_mirco_course, R.mipmap.foot_evaluate, R.mipmap.foot_homework, R.mipmap.foot_material};
    private int selectedIconIds[] = {R.mipmap.foot_intro_checked, R.mipmap.foot_mirco_course_checked, R.mipmap.foot_evaluate_checked, R.mipmap.foot_homework_checked, R.mipmap.foot_material_checked};
    /**
     * bindTheme appends one entry per tab here each time it runs, and no shown code clears the
     * list.
     */
    private ArrayList<CustomTabEntity> tabEntries = new ArrayList<>();
    private ArrayList<Fragment> fragments;

    private CourseDetailBinding detailBinding;
    private String courseId;
    private AppCompatActivity activity;

    public CourseDetailPresenter(AppCompatActivity activity, CourseDetailBinding binding, String courseId) {
        // The footer view goes to the base presenter; the whole binding is kept for bindTheme.
        super(binding.footer);
        this.detailBinding = binding;
        this.courseId = courseId;
        this.activity = activity;
    }

    @Override
    protected Call<ResultInfo<Theme>> createCall() {
        return ApiClient.courseApi.getTheme(courseId, ReadingApp.getCurrentUserId());
    }

    public void bindTheme(Theme theme) {
        detailBinding.setTheme(theme);

        // Ratings
        detailBinding.ratingBar.setRating(theme.getScore() == null ? 0f : theme.getScore().floatValue());
        // Read-only rating
        detailBinding.ratingBar.setClickable(false);
        detailBinding.ratingBar.setEnabled(false);
        detailBinding.ratingBar.setScrollable(false);
        detailBinding.ratingBar.setClearRatingEnabled(false);

        // Menu bar
        for (int i = 0; i< tabTitles.length; i++) {
            tabEntries.add( new TabEntity(tabTitles[i], selectedIconIds[i], normalIconIds[i]));
        }

        // Button
        boolean showBuy = false;
        // The buy button shows only for a priced course the user has not paid for. Price 30 with
        // paid null or 0 gives the exchange label, price 30 with paid 1 gives the start label, and
        // price 0 gives the start label. getPrice must not return null here.
        if (theme.getPrice().intValue() > 0) {
            showBuy = (theme.getPaid() == null || theme.getPaid().equals(0));
        }
        if (showBuy) {
            // Exchange class
            detailBinding.courseButton.setText("兑换课程");
            detailBinding.courseButton.setBackgroundResource(R.drawable.bg_btn_corner_primary);
        } else {
            // Start course
            detailBinding.courseButton.setText("开始学习");
            // Only this branch sets the text color; the exchange branch keeps whatever color the
            // button already has.
            detailBinding.courseButton.setTextColor(Color.WHITE);
            detailBinding.courseButton.setBackgroundResource(R.drawable.bg_btn_corner_blue);
        }

        // Tab contents
        fragments = new ArrayList<>();
        fragments.add(IntroFragment.newInstance(theme));
        fragments.add(CourseHourFragment.newInstance(theme));
        fragments.add(EvaluationFragment.newInstance(theme));
        fragments.add(HomeworkFragment.newInstance(theme));
        fragments.add(ResourceFragment.newInstance(theme));
        // Fragments are added in the tab order of the arrays above, and the tab layout shows them
        // inside R.id.fl_content.
        detailBinding.tabLayout.setTabData(tabEntries, activity, R.id.fl_content, fragments);

        // Broadcast the loaded course
        EventBus.getDefault().post(new ThemeHolder(theme));
    }

    @Override
    public void handleData(Object data) {
        Theme theme = (Theme) data;
        bindTheme(theme);
    }
}
