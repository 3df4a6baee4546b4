/*
 * A search screen for questions. A keyword can be submitted with the keyboard's search action or
 * the search icon, or by tapping a history entry, and every path goes through search. A search
 * refreshes SubjectQuestionListPresenter with the keyword, saves the keyword to history, and swaps
 * the history panel for the results. History lives in historyList and is saved in preferences
 * under "search_history" as one comma-joined string, newest first, with at most 10 entries.
 * Editing the text shows history again, and clearing it hides the results.
 */
package com.privovo.reading.ui.forum;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Question;
import com.privovo.reading.binding.SearchBinding;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.qa.SubjectQuestionListPresenter;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private SearchBinding binding;

    private ListAdapter<String> historyAdapter;
    private ListAdapter<Question> resultAdapter;

    /**
     * Kept in the same order as the saved string, so index 0 is the newest keyword.
     */
    private List<String> historyList;
    private SubjectQuestionListPresenter searchPresenter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);

        // 搜索历史列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvHistoryList.setLayoutManager(linearLayoutManager);
        binding.rvHistoryList.setHasFixedSize(true);
        historyAdapter = new ListAdapter<>(R.layout.item_search_history, 8);
        binding.rvHistoryList.setAdapter(historyAdapter);

        resultAdapter = new ListAdapter<>(R.layout.item_question, 3);
        resultAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object item) {
                if (item == null || !(item instanceof Question)) {
                    return;
                }

                Question question = (Question)item;
                Intent intent = new Intent(SearchActivity.this, AnswerListActivity.class);
                intent.putExtra("question", question);
                startActivity(intent);
            }
        });

        // Fills rvQuestionList inside srlList through resultAdapter. Only the keyword changes
        // between searches.
        searchPresenter = new SubjectQuestionListPresenter(
                binding.srlList, binding.rvQuestionList, resultAdapter);

        // 绑定按钮
        binding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 内容为空时，隐藏搜索结果列表内容
                if (s.length() == 0) {
                    binding.srlList.setVisibility(View.GONE);
                    binding.itemFooter.getRoot().setVisibility(View.GONE);

                    binding.ivClear.setVisibility(View.GONE);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                }

                // 输入内容变化时，显示搜索历史
                binding.rlSearchHistory.setVisibility(View.VISIBLE);
            }
        });

        // 注册软键盘的“搜索”事件
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 处理搜索事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(binding.etSearch.getText().toString().trim());
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the search.
                return false;
            }
        });
        binding.tvClearHistory.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.ivSearch.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // 获取历史搜索记录
        String[] histories = PrefsUtil.getString(SearchActivity.this,
                "search_history", "").split(",");
        // split drops trailing empty strings, so "b,a," loads as [b, a]. But an empty saved string
        // splits to [""], and the next line removes that single empty entry.
        historyList = new ArrayList<>(Arrays.asList(histories));
        historyList.remove("");

        // 显示搜索历史
        historyAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, Object item) {
                String keyword = (String)item;
                // Text is set before searching. The text change re-shows history, and search then
                // hides it again. In the reverse order, history would cover the results.
                binding.etSearch.setText(keyword);
                search(keyword);
            }
        });
        historyAdapter.setItems(historyList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_history:
                clearHistory();
                break;
            case R.id.tv_cancel:
                this.finish();
                break;
            case R.id.iv_search:
                // Trimmed in the same way as the keyboard path, so both run the same search.
                search(binding.etSearch.getText().toString().trim());
                break;
            case R.id.iv_clear:
                binding.etSearch.setText("");
                binding.ivClear.setVisibility(View.GONE);
                break;
            default:break;
        }
    }

    /**
     * 按关键字进行搜索
     */
    private void search(String keyword) {
        // Blank keywords stop here, before the presenter or the history is touched.
        if (StringUtil.isBlank(keyword)) {
            ToastUtil.showShort("请输入查询内容！");
            return;
        }

        searchPresenter.setKeyword(keyword);
        searchPresenter.refresh();

        saveHistory(keyword);

        // Results and footer are shown and history is hidden, the reverse of what an empty edit
        // does.
        binding.srlList.setVisibility(View.VISIBLE);
        binding.itemFooter.getRoot().setVisibility(View.VISIBLE);
        binding.rlSearchHistory.setVisibility(View.GONE);
    }

    private void saveHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // An existing keyword is moved, not duplicated. For example, [a, b, c] with "b" becomes
        // [b, a, c].
        if (historyList.contains(keyword)) {
            historyList.remove(keyword);
        }

        // 最新的关键字放在最前，最多保留10条
        historyList.add(0, keyword);
        // Each call adds only one entry, so dropping the last one keeps the list at 10 or fewer.
        // For example, 10 entries plus "x" gives 11, and the oldest is dropped.
        if (historyList.size() > 10) {
            historyList.remove(historyList.size() - 1);
        }

        // Every entry is followed by a comma, so [b, a] is saved as "b,a,". initData's split drops
        // the trailing empty part.
        StringBuilder buffer = new StringBuilder();
        for (int i=0; i<historyList.size(); i++) {
            buffer.append(historyList.get(i) + ",");
        }

        PrefsUtil.setString(this, "search_history", buffer.toString());

        refreshHistory();
    }

    private void clearHistory() {
        historyList.clear();
        // An empty string loads back as an empty list, through the remove("") in initData.
        PrefsUtil.setString(this, "search_history", "");
        refreshHistory();
    }

    private void refreshHistory() {
        historyAdapter.setItems(historyList);
        historyAdapter.notifyDataSetChanged();
    }

}
