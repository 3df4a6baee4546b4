/*
 * Holds the six views of a lead-question row as final public fields, plus two protected variables,
 * the question and a click listener. LeadQuestionItemBinding writes both variables in its setters
 * and reads them when it binds or handles a click. The subclass casts the views from its mapped
 * array, passes them in and chooses the observed field count.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.listener.ItemClickListener;

/**
 * Base for lead-question rows. It holds six views, one of them a plain divider View, plus the
 * question and listener that a subclass binds. The views are final and are set once by the
 * constructor.
 */
public abstract class LeadQuestionItemBaseBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView photoView;
    @NonNull
    public final ImageView rankIcon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView studyUserView;
    @NonNull
    public final TextView studyTimeView;
    @NonNull
    public final View divider;
    /**
     * Set by subclass code. This class never reads them.
     */
    protected LeadQuestion leadQuestion;
    /**
     * Read by the subclass at click time. A null handler means the click is dropped.
     */
    protected ItemClickListener handler;

    protected LeadQuestionItemBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView photoView
        , ImageView rankIcon
        , TextView titleView
        , TextView studyUserView
        , TextView studyTimeView
        , View divider
        ) {
        // localFieldCount comes from the subclass. LeadQuestionItemBinding passes 0 because it
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.rankIcon = rankIcon;
        this.titleView = titleView;
        this.studyUserView = studyUserView;
        this.studyTimeView = studyTimeView;
        this.divider = divider;
    }

}
