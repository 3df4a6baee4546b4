/*
 * Lists choice items in a RecyclerView. Each row holds a ChoiceView that binds its item with a
 * number starting at 1, and once showChoice is set, the view also shows the result.
 */
package com.privovo.reading.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.bean.Item;
import com.privovo.reading.view.ChoiceView;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {

    private List<Item> items;
    private int selectedPosition = 0;
    private boolean showChoice = false;

    public ItemAdapter(List<Item> items) {
        this.items = items;
    }

    /**
     * Takes effect only on the next bind, because no notify is issued here; callers must refresh
     * the list before visible rows change.
     */
    public void setShowChoice(boolean showChoice) {
        this.showChoice = showChoice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
        Item item = items.get(position);
        if (showChoice) {
            // Position 0 becomes number 1. showResult runs after bindItem, so it acts on the item
            // just bound.
            holder.choiceView.bindItem(item, position + 1);
            holder.choiceView.showResult();
        } else {
            holder.choiceView.bindItem(item, position + 1);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ChoiceView choiceView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a ChoiceView with id cv_choice_view.
            choiceView = itemView.findViewById(R.id.cv_choice_view);
        }

    }
}
