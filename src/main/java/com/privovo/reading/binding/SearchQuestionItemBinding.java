/*
 * Shows one search result row: setSearchQuestion stores the item, and executeBindings writes its
 * question title into the row's text view. The setter and invalidateAll set bits in dirtyFlags and
 * request a rebind, and each pass copies and clears the bits before it updates anything.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.bean.SearchQuestion;

public class SearchQuestionItemBinding extends SearchQuestionBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    /**
     * Bit 1 marks a new search question and bit 2 a full refresh; the constructor's invalidateAll
     * replaces the initial -1.
     */
    private long dirtyFlags = -1L;

    public SearchQuestionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: index 0 is the root layout and index 1 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private SearchQuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted and any other id returns false; a value that is not a
        // SearchQuestion throws ClassCastException.
        if (4 == variableId) {
            this.setSearchQuestion((SearchQuestion) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setSearchQuestion(@Nullable SearchQuestion searchQuestion) {
        this.searchQuestion = searchQuestion;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a concurrent setter's bit for the next pass
        // instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SearchQuestion searchQuestion = this.searchQuestion;
        String title = null;
        // Mask 3 covers a new item or a full refresh. With a null item the title stays null, so
        // the text view is passed null instead of keeping the previous row's title.
        if ((dirtyFlags & 3L) != 0L) {
            if (searchQuestion != null) {
                title = searchQuestion.getQuestionTitle();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
