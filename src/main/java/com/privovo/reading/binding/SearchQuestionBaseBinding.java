/*
 * Abstract base that holds the SearchQuestion a subclass binds; the field stays null until the
 * subclass setter stores one.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.bean.SearchQuestion;

public abstract class SearchQuestionBaseBinding extends ViewDataBinding {
    protected SearchQuestion searchQuestion;

    protected SearchQuestionBaseBinding(DataBindingComponent bindingComponent, View root, int
            localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
