/*
 * Shows the user's notes grouped by theme: a horizontal gallery of themes filled by
 * ThemeNoteListLoader, and below it a tab pager of per-course note fragments. The pager is rebuilt
 * each time a different theme becomes the selected gallery item. The loader is given the same
 * adapter and binding the gallery uses, and the selection listener reads the chosen theme's course
 * list back from that adapter. Left and right arrow views appear only at the two ends of the
 * gallery, and clicking one scrolls one step inward.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.adapter.TabPagerAdapter;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Course;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.binding.HomeTabsBaseBinding;
import com.privovo.reading.request.ThemeNoteListLoader;
import com.privovo.reading.utils.GalleryTransformer;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyNoteActivity extends BaseActivity {

  private HomeTabsBaseBinding binding;

  private ThemeNoteListLoader themeListController;
  private ListAdapter<Theme> themeAdapter;
  private GalleryLayoutManager galleryLayoutManager;
  private TabPagerAdapter tabPagerAdapter;
  private List<Fragment> fragmentList;

  @Override protected void initView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_my_note);
  }

  @Override protected void initData() {
    binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    binding.titleBar.titleText.setText("我的笔记");

    themeAdapter = new ListAdapter<>(R.layout.item_my_theme_note, 15);
    galleryLayoutManager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
    // Attaches the gallery to the recycler view with position 0 as the initially selected item;
    // the adapter is set afterwards.
    galleryLayoutManager.attach(binding.recyclerView, 0);
    galleryLayoutManager.setItemTransformer(new GalleryTransformer());
    binding.recyclerView.setAdapter(themeAdapter);

    // The loader receives the adapter it fills and the binding, so the themes reach the gallery
    // through this call rather than through code in this activity.
    themeListController = new ThemeNoteListLoader(themeAdapter, binding);
    themeListController.load();
    galleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
      @Override public void onItemSelected(RecyclerView recyclerView, View item, int position) {
        // The left arrow shows only on the first theme and the right arrow only on the last, so a
        // single theme shows both. With 3 themes at position 2, the left arrow is hidden and the
        // right arrow is shown.
        if (position == 0) {
          binding.ivNoteLeft.setVisibility(View.VISIBLE);
        } else {
          binding.ivNoteLeft.setVisibility(View.INVISIBLE);
        }
        if (position == themeAdapter.getItemCount() - 1) {
          binding.ivNoteRight.setVisibility(View.VISIBLE);
        } else {
          binding.ivNoteRight.setVisibility(View.INVISIBLE);
        }
        // Titles and fragments are rebuilt from scratch for the selected theme and stay
        // index-aligned: tab i is titled with course i's first name and shows that course's notes.
        List<Course> courseList = themeAdapter.getItems().get(position).getCourseList();
        String[] titles = new String[courseList.size()];
        fragmentList = new ArrayList<>();
        for (int i = 0; i < courseList.size(); i++) {
          titles[i] = courseList.get(i).getFirstName();
          fragmentList.add(MyCourseNoteFragment.newInstance(courseList.get(i).getCourseId(),
              courseList.get(i).getCourseName()));
        }
        // Every selection replaces the pager adapter, and setupWithViewPager then re-reads the
        // tabs from the new adapter.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        binding.viewPager.setAdapter(tabPagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
      }
    });
    binding.ivNoteLeft.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The left arrow is visible at position 0 and moves to position 1, the next theme. The
        // size check ensures that position exists.
        if (themeAdapter.getItemCount() > 1) {
          galleryLayoutManager.smoothScrollToPosition(binding.recyclerView, null, 1);
        }
      }
    });
    binding.ivNoteRight.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The right arrow is visible on the last theme and moves to the one before it; with 5
        // themes that is position 3.
        if (themeAdapter.getItemCount() > 1) {
          galleryLayoutManager.smoothScrollToPosition(binding.recyclerView, null,
              themeAdapter.getItemCount() - 2);
        }
      }
    });
  }
}
