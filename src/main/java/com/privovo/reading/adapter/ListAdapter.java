/*
 * Generic data-binding RecyclerView adapter that the list adapters here extend. Each row inflates
 * the layout whose id is its view type, sets the item into the binding under variableId, then
 * calls the bindItem hook for view work specific to a subclass. An optional footer row is added at
 * the last position when a LoadState is set, using item_footer as its layout. The item list is
 * held here, and the insert, append, replace and remove methods issue the matching notify calls.
 */
package com.privovo.reading.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.listener.ClickListener;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.listener.LoadState;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter<T> extends RecyclerView.Adapter {

    /**
     * Layout resource id that serves as the view type of every data row and is inflated directly.
     */
    protected int viewType = -1;
    /**
     * Binding variable id that receives each row's item.
     */
    protected int variableId = -1;
    protected List<T> items = new ArrayList<>();
    /**
     * A non-null footerState makes the last position the footer row and adds one to the count.
     */
    protected LoadState footerState;

    protected ItemClickListener itemClickListener;
    protected ClickListener footerClickListener;

    public ListAdapter(int viewType, int variableId) {
        this.viewType = viewType;
        this.variableId = variableId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        // Data binding variable ids: 2 item click listener, 17 footer state, 19 footer click listener.
        if (itemClickListener != null) {
            holder.getBinding().setVariable(2, itemClickListener);
        }
        // When a footer state is set, the last row is the footer.
        if (position == getItemCount() - 1 && footerState != null) {
            holder.getBinding().setVariable(17, footerState);
            if (footerClickListener != null) {
                holder.getBinding().setVariable(19, footerClickListener);
            }
        } else {
            // Data rows call bindItem and then executePendingBindings, so a recycled row shows its
            // new item at once instead of on the next frame.
            T item = items.get(position);
            holder.getBinding().setVariable(variableId, item);
            bindItem(holder.getBinding(), item);
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Empty hook. Subclasses override it to set views the layout expressions do not cover; it runs
     * after the item variable is set.
     */
    protected void bindItem(ViewDataBinding viewBinding, T item) {

    }

    @Override
    public int getItemViewType(int position) {
        // For example, three items with a footer give a count of 4, and position 3 is the footer.
        if (position == getItemCount() - 1 && footerState != null) {
            return R.layout.item_footer;
        } else {
            return viewType;
        }
    }

    @Override
    public int getItemCount() {
        if (footerState != null) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        // A full refresh, so rows already on screen also receive the new listener.
        notifyDataSetChanged();
    }

    public void setFooterClickListener(ClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Only stores the state, with no notify, although the count grows by one at once; callers must
     * refresh afterwards.
     */
    public void setFooterState(LoadState footerState) {
        this.footerState = footerState;
    }

    /**
     * Does nothing when no footer state is set.
     */
    public void setFooterStatus(int status) {
        if (footerState != null) {
            footerState.setState(status);
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public LoadState getFooterState() {
        return footerState;
    }

    static class BindingViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Clears with a full refresh, then inserts the new data as a range.
     */
    public void setItems(List<T> data) {
        clearItems();
        appendItems(data);
    }

    public int indexOfItem(T item) {
        return items.indexOf(item);
    }

    public void appendItems(List<T> data) {
        if (data == null) {
            return;
        }
        insertItems(data, items.size());
    }

    /**
     * A null list is ignored. Inserting at position shifts the rows after it down by the size of
     * the data.
     */
    public void insertItems(List<T> data, int position) {
        if (data == null) {
            return;
        }
        items.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
        notifyItemRangeChanged(position, data.size());
    }

    /**
     * Requires a footer state and non-null data. The changed range spans the new rows plus the
     * footer: 10 items plus 5 new insert rows 10 to 14 and rebind 10 to 15, where 15 is the footer
     * with its new status.
     */
    public void appendItemsWithFooter(List<T> data, int status) {
        int prevSize = items.size();
        items.addAll(prevSize, data);
        footerState.setState(status);
        notifyItemRangeInserted(prevSize, data.size());
        notifyItemRangeChanged(prevSize, data.size() + 1);
    }

    /**
     * Requires a footer state; the whole list is redrawn.
     */
    public void replaceItems(List<T> data, int status) {
        clearItems();
        items.addAll(data);
        footerState.setState(status);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // An item not in the list gives -1, which removeItemAt ignores.
        int index = items.indexOf(item);
        removeItemAt(index);
    }

    public void removeItemAt(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            // Rebinds the row that moves up into the freed position.
            notifyItemChanged(position);
        }
    }

    public void clearItems() {
        // Skips the notify when the list is already empty.
        if (items.size() == 0) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

}
