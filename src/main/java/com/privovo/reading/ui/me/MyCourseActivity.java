/*
 * Lists the user's courses: ThemeListLoader fills a MyCourseListAdapter, and tapping a row opens
 * CourseActivity. The loader is built in initView but first refreshed in initData, so initView
 * must run first.
 */
package com.privovo.reading.ui.me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.adapter.MyCourseListAdapter;
import com.privovo.reading.binding.RefreshListBaseBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.request.ThemeListLoader;
import com.privovo.reading.ui.course.CourseActivity;

public class MyCourseActivity extends BaseActivity {
    private RefreshListBaseBinding binding;
    private ThemeListLoader coursePresenter;
    private ListAdapter<Theme> adapter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_course);

        adapter = new MyCourseListAdapter(R.layout.item_my_course, 15);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object object) {
                // Casts without a null check, so the adapter must pass a Theme.
                Theme theme = (Theme) object;
                Intent intent = new Intent(MyCourseActivity.this, CourseActivity.class);
                // The tapped theme is passed along with request_theme set to true.
                intent.putExtra("theme", theme);
                intent.putExtra("request_theme", true);
                startActivity(intent);
            }
        });

        // The loader is given the refresh layout, the list and the adapter, and fills them when
        // refreshed.
        coursePresenter = new ThemeListLoader(binding.refreshLayout,
                binding.recyclerView, adapter);

        binding.titleBar.titleText.setText("全部课程");
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        coursePresenter.refresh();
    }

}
