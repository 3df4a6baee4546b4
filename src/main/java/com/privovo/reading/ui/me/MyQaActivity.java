/*
 * Hosts two tabs for the user's own questions and answers, each a fragment in a view pager with a
 * tab strip, plus a back button in the title bar.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.adapter.TabPagerAdapter;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.TabsBaseBinding;

import java.util.ArrayList;
import java.util.List;

public class MyQaActivity extends BaseActivity {

  private TabsBaseBinding binding;
  private TabPagerAdapter tabPagerAdapter;
  private List<Fragment> fragmentList;

  @Override protected void initView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_my_qa);
  }

  @Override protected void initData() {
    // Fragment order must match the order of the titles array: index 0 is the questions fragment
    // and index 1 is the answers fragment.
    fragmentList = new ArrayList<>();
    fragmentList.add(new MyQuestionFragment());
    fragmentList.add(new MyAnswerFragment());

    String[] titles = { "我的提问", "我的回答" };
    tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
    binding.viewPager.setAdapter(tabPagerAdapter);
    // Runs after setAdapter so that the tab strip builds one tab per page from the adapter's
    // titles.
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    binding.titleBar.titleText.setText("我的问答");
    binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
