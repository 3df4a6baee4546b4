/*
 * Holds the click presenter and load state for a status panel; a subclass assigns both in its
 * setters and reads them when it rebinds the panel views.
 */
package com.privovo.reading.binding;

import android.view.View;
import com.privovo.reading.listener.ClickListener;
import com.privovo.reading.listener.LoadState;

public abstract class BaseFlagPanelBinding extends android.databinding.ViewDataBinding {

    protected ClickListener clickPresenter;
    protected LoadState panelState;

    protected BaseFlagPanelBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
