/*
 * Lists the courses and packages the user has bought, with PurchasedCoursePresenter driving the
 * RecyclerView and its refresh layout. Tapping a record opens either the single course or the
 * package screen, chosen by the record's type. The activity stays registered on EventBus for its
 * lifetime, so a purchase made in PackageCourseActivity triggers a reload here.
 */
package com.privovo.reading.ui.me;

import android.content.Intent;
import android.view.View;

import android.databinding.DataBindingUtil;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.bean.UserRecord;
import com.privovo.reading.databinding.ActivityPurchasedCourseBinding;
import com.privovo.reading.event.CourseSelectedEvent;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.mvp.presenter.PurchasedCoursePresenter;
import com.privovo.reading.ui.course.CourseActivity;
import com.privovo.reading.ui.course.PackageCourseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchasedCourseActivity extends BaseActivity {

    private ActivityPurchasedCourseBinding binding;
    private ListAdapter<UserRecord> adapter;
    private PurchasedCoursePresenter presenter;

    /**
     * presenter is created in initView, so this relies on initView having run first.
     */
    @Override
    protected void initData() {
        presenter.refresh();
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchased_course);
        // Pairs with the unregister in onDestroy; without it the subscriber method below would
        // never be called.
        EventBus.getDefault().register(this);

        adapter = new ListAdapter<>(R.layout.item_purchased_course, 21);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                UserRecord userRecord = (UserRecord) object;
                // Type 0 is a single course, type 1 a course package
                if (userRecord.getType() == 0) {
                    Intent intent = new Intent(PurchasedCourseActivity.this, CourseActivity.class);
                    Theme theme = new Theme();
                    // For a single course the record id is used as the theme id, and only that
                    // field is filled on the Theme passed to CourseActivity.
                    theme.setThemeId(userRecord.getUserRecordId());
                    intent.putExtra("theme", theme);
                    startActivity(intent);
                } else if (userRecord.getType() == 1) {
                    Intent intent = new Intent(PurchasedCourseActivity.this, PackageCourseActivity.class);
                    // PackageCourseActivity loads the whole package itself from this id.
                    intent.putExtra("package_course_id", userRecord.getUserRecordId());
                    startActivity(intent);
                }
            }
        });

        presenter = new PurchasedCoursePresenter(binding.rvCourse, binding.refreshLayout, adapter);

        binding.titleBar.titleText.setText("已购课程");
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A package bought from PackageCourseActivity shows up in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseSelectedEvent(CourseSelectedEvent event) {
        // Runs on the main thread because refreshing touches the list views.
        presenter.refresh();
    }
}
