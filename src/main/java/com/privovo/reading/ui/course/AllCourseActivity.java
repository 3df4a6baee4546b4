/*
 * Shows one lecturer's courses in a pull-to-refresh list and opens a course's detail screen when a
 * row is tapped. initView sets the layout and title bar, restoreUser brings back the lecturer id,
 * and initData falls back to the intent extra, builds the adapter and hands the list, refresh
 * layout and id to ThemeListTask, whose refresh() loads the first page.
 */
package com.privovo.reading.ui.course;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.adapter.CourseListAdapter;
import com.privovo.reading.binding.RecyclerRefreshBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.course.ThemeListTask;

public class AllCourseActivity extends BaseActivity {
    private RecyclerRefreshBinding binding;

    /**
     * Lecturer whose courses are listed; kept across recreation under the key "lecturer_id", the
     * same key the launching intent uses.
     */
    private String lecturerId;
    private CourseListAdapter adapter;

    private ThemeListTask presenter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_course);

        binding.loadingState.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.loadingState.titleText.setText("主讲课程");
    }

    @Override
    protected void restoreUser(Bundle savedInstanceState) {
        super.restoreUser(savedInstanceState);
        lecturerId = savedInstanceState.getString("lecturer_id");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (lecturerId != null) {
            outState.putString("lecturer_id", lecturerId);
        }
    }

    @Override
    protected void initData() {
        // A value restored from saved state wins; the intent extra is read only when none was
        // restored.
        if (lecturerId == null) {
            lecturerId = getIntent().getStringExtra("lecturer_id");
        }

        adapter = new CourseListAdapter(R.layout.item_course, 15);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object obj) {
                Theme theme = (Theme) obj;
                Intent intent = new Intent(AllCourseActivity.this, CourseActivity.class);
                intent.putExtra("theme", theme);
                intent.putExtra("request_theme", true);
                startActivity(intent);
            }
        });

        // The binding must already exist here, so initView has to run before initData.
        presenter = new ThemeListTask(binding.swipeRefreshLayout, binding.recyclerView, adapter, lecturerId);
        presenter.refresh();
    }
}
