/*
 * Abstract data-binding base for a lead-question layout: it keeps the LeadQuestion and click
 * handler that a subclass binds, and stores no mapped views of its own.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.listener.ItemClickListener;

public abstract class AbstractLeadQuestionBinding extends ViewDataBinding {

    protected LeadQuestion leadQuestion;
    protected ItemClickListener handler;

    protected AbstractLeadQuestionBinding(DataBindingComponent bindingComponent
        , View root, int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);
    }
}
