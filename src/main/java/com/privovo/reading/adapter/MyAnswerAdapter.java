/*
 * Binds each question the user answered as a row holding a nested RecyclerView. The nested list
 * shows that question's answers through MyAnswerSubListAdapter.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;

import com.privovo.reading.R;
import com.privovo.reading.binding.AbstractQuestionListBinding;
import com.privovo.reading.bean.Question;

public class MyAnswerAdapter extends ListAdapter<Question> {

    public MyAnswerAdapter(int viewType, int variableId) {
        super(viewType, variableId);
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, Question item) {
        AbstractQuestionListBinding binding = (AbstractQuestionListBinding) viewBinding;
        // A new sub-adapter and layout manager are built on every bind, so a recycled row drops
        // its old nested list. A null answer list leaves the nested list empty, because
        // appendItems ignores null.
        MyAnswerSubListAdapter adapter = new MyAnswerSubListAdapter(R.layout.item_my_answer_list,
            12, item);
        adapter.appendItems(item.getAnswerList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(binding.recyclerView
            .getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }
}
