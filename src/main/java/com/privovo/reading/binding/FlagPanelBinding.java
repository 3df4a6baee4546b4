/*
 * Drives a load-status panel from a LoadState and a ClickListener. Six observable fields in the
 * state control the visibility of the empty, error, network-error, loading and all-loaded views
 * and the message text, and the presenter receives taps on the action button and the icon. Setting
 * the state or presenter marks a dirty bit; changes inside the state's observables arrive through
 * onFieldChange(), which marks one bit per field. executeBindings() snapshots the bits,
 * re-registers and reads only the fields whose bits are set, then updates only the views those
 * bits cover. A field is watched only after a pass has run with a non-null state.
 */
package com.privovo.reading.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.privovo.reading.listener.ClickListener;
import com.privovo.reading.listener.LoadState;

public class FlagPanelBinding extends BaseFlagPanelBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created the first time it is needed in executeBindings() and then reused. The same instance is set on both
     * actionButton and iconImage.
     */
    private ForwardingClickListener clickListener;
    @NonNull
    private final android.widget.FrameLayout root;
    @NonNull
    private final android.widget.LinearLayout emptyPanel;
    @NonNull
    private final android.widget.LinearLayout errorPanel;
    @NonNull
    private final android.widget.TextView messageText;
    @NonNull
    private final android.widget.TextView loadingText;
    @NonNull
    private final android.widget.LinearLayout allLoadedPanel;
    @NonNull
    private final android.widget.Button actionButton;
    @NonNull
    private final android.widget.LinearLayout networkErrorPanel;
    @NonNull
    private final android.widget.ImageView iconImage;
    /**
     * Bits 0x1 to 0x20 mark changes in networkError, loading, allLoaded, message, empty and error;
     * 0x40 a new presenter, 0x80 a new state, 0x100 a full reset. -1 keeps all set until the
     * constructor's invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public FlagPanelBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one per view; the private constructor casts each by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FlagPanelBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields, in index order: networkError, loading, allLoaded, message, empty and
        // error of panelState.
        super(bindingComponent, root, 6
        );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.emptyPanel = (android.widget.LinearLayout) bindings[1];
        this.emptyPanel.setTag(null);
        this.errorPanel = (android.widget.LinearLayout) bindings[2];
        this.errorPanel.setTag(null);
        this.messageText = (android.widget.TextView) bindings[3];
        this.messageText.setTag(null);
        this.loadingText = (android.widget.TextView) bindings[4];
        this.loadingText.setTag(null);
        this.allLoadedPanel = (android.widget.LinearLayout) bindings[5];
        this.allLoadedPanel.setTag(null);
        this.actionButton = (android.widget.Button) bindings[6];
        this.actionButton.setTag(null);
        this.networkErrorPanel = (android.widget.LinearLayout) bindings[7];
        this.networkErrorPanel.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[8];
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask that executeBindings() tests, so the first pass computes every
            // visibility, the message and the click listeners.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            
            setClickPresenter((ClickListener) variable);
        }
        else if (17 == variableId) {
            
            setPanelState((LoadState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickPresenter(@Nullable ClickListener ClickPresenter) {
        // Bit 0x40 only reaches the 0x140 tests, so a new presenter re-attaches the click
        // listeners without recomputing any visibility.
        this.clickPresenter = ClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setPanelState(@Nullable LoadState PanelState) {
        // Bit 0x80 is part of every state mask, 0x181 to 0x1a0, but not of 0x140, so a new state
        // re-registers and rereads all six fields while the click listeners stay as they are.
        this.panelState = PanelState;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId must match the index that executeBindings() uses for each field: 0 is networkError and 5
        // is error. If an index is wrong, the wrong bit is marked and the view for the real field
        // stays stale.
        switch (localFieldId) {
            case 0 :
                return onNetworkErrorChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onAllLoadedChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onMessageChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onEmptyChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onErrorChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit; ObservableBoolean and ObservableField report set() changes
     * with that id. Returning true makes the base class schedule a rebind. Example:
     * networkError.set(true) on the watched state marks 0x1, so the next pass runs only the 0x181
     * block and the networkErrorPanel update.
     */
    private boolean onNetworkErrorChanged(ObservableBoolean networkError, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which only the 0x182 tests contain, so only loadingText's visibility is
     * recomputed.
     */
    private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Marks 0x4 for the 0x184 tests covering allLoadedPanel.
     */
    private boolean onAllLoadedChanged(ObservableBoolean allLoaded, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Marks 0x8; only the 0x188 tests include it, so only messageText is rewritten.
     */
    private boolean onMessageChanged(ObservableField<String> message, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Marks 0x10 for the 0x190 tests covering emptyPanel.
     */
    private boolean onEmptyChanged(ObservableBoolean empty, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Marks 0x20 for the 0x1a0 tests covering errorPanel.
     */
    private boolean onErrorChanged(ObservableBoolean error, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits marked by a setter or field change during
            // the pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass works on one presenter and one state even
        // if a setter runs meanwhile.
        com.privovo.reading.listener.ClickListener clickPresenter = this.clickPresenter;
        com.privovo.reading.listener.LoadState panelState = this.panelState;
        ForwardingClickListener clickPresenterOnClickListener = null;
        // These defaults of 0 equal View.VISIBLE, but each value is applied only when its block
        // computed it, since the compute block and the later view update test the same mask.
        int networkErrorPanelVisibility = 0;
        int loadingTextVisibility = 0;
        int allLoadedPanelVisibility = 0;
        java.lang.String panelStateMessageGet = null;
        int emptyPanelVisibility = 0;
        int errorPanelVisibility = 0;

        // Bits 0x40 and 0x100. With a null presenter the local stays null, and the later update
        // clears the click listeners of both views.
        if ((dirtyFlags & 0x140L) != 0) {
                if (clickPresenter != null) {
                    if (clickListener == null) {
                        clickListener = new ForwardingClickListener();
                    }
                    // setPresenter() retargets the one cached instance and returns it, so a new
                    // presenter replaces the old one without a new listener object.
                    clickPresenterOnClickListener = clickListener.setPresenter(clickPresenter);
                }
        }
        // 0x1bf is every state bit plus 0x80 and 0x100 but not 0x40, so a presenter-only change
        // skips all state work. Each flag is read on its own; nothing here stops several panels
        // from showing at once.
        if ((dirtyFlags & 0x1bfL) != 0) {
                    if ((dirtyFlags & 0x181L) != 0) {
                        ObservableBoolean panelStateNetworkError = null;
                        // A null state leaves the field null, so the registration at index 0 is
                        // dropped and the panel turns GONE. Example: setPanelState(s) with
                        // s.networkError true marks 0x80, this block registers s.networkError and
                        // picks View.VISIBLE.
                        if (panelState != null) {
                            panelStateNetworkError = panelState.networkError;
                        }
                        // Index 0 pairs with case 0 of onFieldChange(int, Object, int), which sets bit 0x1,
                        // the bit tested here. A null field is passed as well.
                        updateRegistration(0, panelStateNetworkError);
                        boolean panelStateNetworkErrorGet = false;
                        if (panelStateNetworkError != null) {
                            panelStateNetworkErrorGet = panelStateNetworkError.get();
                        }
                        if (panelStateNetworkErrorGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                        // networkError.get() ? View.VISIBLE : View.GONE
                        networkErrorPanelVisibility = ((panelStateNetworkErrorGet) ? (View.VISIBLE) : (View.GONE));
                    }
                    if ((dirtyFlags & 0x182L) != 0) {
                        ObservableBoolean panelStateLoading = null;
                        if (panelState != null) {
                            panelStateLoading = panelState.loading;
                        }
                        // Registering index 1 moves the watch from a replaced state's loading
                        // field to this one, so changes on the old state no longer mark 0x2.
                        updateRegistration(1, panelStateLoading);
                        boolean panelStateLoadingGet = false;
                        if (panelStateLoading != null) {
                            panelStateLoadingGet = panelStateLoading.get();
                        }
                        if (panelStateLoadingGet) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                        // While loading is true, loadingText is shown.
                        loadingTextVisibility = ((panelStateLoadingGet) ? (View.VISIBLE) : (View.GONE));
                    }
                    if ((dirtyFlags & 0x184L) != 0) {
                        ObservableBoolean panelStateAllLoaded = null;
                        if (panelState != null) {
                            panelStateAllLoaded = panelState.allLoaded;
                        }
                        updateRegistration(2, panelStateAllLoaded);
                        boolean panelStateAllLoadedGet = false;
                        if (panelStateAllLoaded != null) {
                            panelStateAllLoadedGet = panelStateAllLoaded.get();
                        }
                        if (panelStateAllLoadedGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                        // allLoaded controls allLoadedPanel.
                        allLoadedPanelVisibility = ((panelStateAllLoadedGet) ? (View.VISIBLE) : (View.GONE));
                    }
                    if ((dirtyFlags & 0x188L) != 0) {
                        ObservableField<String> panelStateMessage = null;
                        if (panelState != null) {
                            panelStateMessage = panelState.message;
                        }
                        updateRegistration(3, panelStateMessage);
                        // A null state or a null field leaves the message text null.
                        if (panelStateMessage != null) {
                            panelStateMessageGet = panelStateMessage.get();
                        }
                    }
                    if ((dirtyFlags & 0x190L) != 0) {
                        ObservableBoolean panelStateEmpty = null;
                        if (panelState != null) {
                            panelStateEmpty = panelState.empty;
                        }
                        updateRegistration(4, panelStateEmpty);
                        boolean panelStateEmptyGet = false;
                        if (panelStateEmpty != null) {
                            panelStateEmptyGet = panelStateEmpty.get();
                        }
                        if (panelStateEmptyGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                        // empty controls emptyPanel.
                        emptyPanelVisibility = ((panelStateEmptyGet) ? (View.VISIBLE) : (View.GONE));
                    }
                    if ((dirtyFlags & 0x1a0L) != 0) {
                        ObservableBoolean panelStateError = null;
                        if (panelState != null) {
                            panelStateError = panelState.error;
                        }
                        updateRegistration(5, panelStateError);
                        boolean panelStateErrorGet = false;
                        if (panelStateError != null) {
                            panelStateErrorGet = panelStateError.get();
                        }
                        if (panelStateErrorGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                        // error controls errorPanel, and networkError controls networkErrorPanel.
                        errorPanelVisibility = ((panelStateErrorGet) ? (View.VISIBLE) : (View.GONE));
                    }
        }
        // Each update reuses the mask of the block that computed its value, so a view is written
        // only when its value was just computed.
        if ((dirtyFlags & 0x190L) != 0) {
                this.emptyPanel.setVisibility(emptyPanelVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                this.errorPanel.setVisibility(errorPanelVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, panelStateMessageGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                this.loadingText.setVisibility(loadingTextVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
                this.allLoadedPanel.setVisibility(allLoadedPanelVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
                // Both views share one listener, so taps on either reach the same presenter's
                // onClick() with the tapped view.
                this.actionButton.setOnClickListener(clickPresenterOnClickListener);
                this.iconImage.setOnClickListener(clickPresenterOnClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                this.networkErrorPanel.setVisibility(networkErrorPanelVisibility);
        }
    }
    /**
     * Adapts the presenter to View.OnClickListener; onClick() forwards the tapped view to
     * whichever presenter is held at tap time.
     */
    public static class ForwardingClickListener implements android.view.View.OnClickListener {
        private com.privovo.reading.listener.ClickListener presenter;
        public ForwardingClickListener setPresenter(com.privovo.reading.listener.ClickListener value) {
            this.presenter = value;
            // A null presenter yields a null listener, so passing the result to
            // setOnClickListener() clears click handling instead of attaching a forwarder with no
            // target.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.presenter.onClick(view);
        }
    }
}
