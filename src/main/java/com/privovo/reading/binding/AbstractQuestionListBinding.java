/*
 * Abstract binding base that keeps a Question and the one RecyclerView a subclass maps from its
 * layout; it stores the view and writes nothing to it.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privovo.reading.bean.Question;

public abstract class AbstractQuestionListBinding extends ViewDataBinding {

    /**
     * The shown subclass stores this value but binds it to no view.
     */
    protected Question question;

    @NonNull
    public final RecyclerView recyclerView;

    protected AbstractQuestionListBinding(DataBindingComponent bindingComponent
        , View root, int localFieldCount
        , RecyclerView recyclerView
  ) {
    super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
