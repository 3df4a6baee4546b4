/*
 * Binds a LeadQuestion's title to a TextView inside a LinearLayout and forwards clicks on the
 * layout to an ItemClickListener. Setters record what changed as bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views they touch. The click listener is created once in the constructor and attached on the pass
 * where the listeners bit is set.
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

import com.privovo.reading.bean.LeadQuestion;
import com.privovo.reading.generated.callback.CallbackClickListener;
import com.privovo.reading.listener.ItemClickListener;

public class LeadQuestionTitleBinding extends AbstractLeadQuestionBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @Nullable
    private final View.OnClickListener clickCallback;
    // bit 0: handler, bit 1: leadQuestion, bit 2: listeners
    private long mDirtyFlags = -1L;
    public LeadQuestionTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two bound views into an array; the private constructor reads
        // index 0 as the root LinearLayout and index 1 as the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LeadQuestionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onCallbackClick, which ignores it because this binding has a
        // single callback.
        clickCallback = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 (value 4) is set, but executeBindings tests the title against mask 0x6. A
            // full invalidation therefore rewrites the title as well as attaching the listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 2 and 16 are the generated variable ids of handler and leadQuestion
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id this layout does not declare returns false without storing anything.
        switch (variableId) {
            case 2 :
                setHandler((ItemClickListener) variable);
                break;
            case 16 :
                setLeadQuestion((LeadQuestion) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * No bound view depends on bit 0. The handler is read afresh on each click, so this pass only
     * keeps hasPendingBindings true until it runs.
     */
    public void setHandler(@Nullable ItemClickListener handler) {
        this.handler = handler;
        // The flag is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a pass is not lost.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setLeadQuestion(@Nullable LeadQuestion leadQuestion) {
        this.leadQuestion = leadQuestion;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing happen in one locked step, so setters that run during this pass
            // mark their work for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener handler = this.handler;
        LeadQuestion leadQuestion = this.leadQuestion;

        String leadQuestionLeadQuestionTitle = null;

        // Mask 0x6 covers the leadQuestion bit and the listeners bit. A null leadQuestion leaves
        // the title null, so the view shows no text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (leadQuestion != null) {
                    leadQuestionLeadQuestionTitle = leadQuestion.getLeadQuestionTitle();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, leadQuestionLeadQuestionTitle);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // Both fields are read at click time, so a click just after setLeadQuestion reports the
        // new item even before the rebind runs. With no handler set, the click is dropped.
        ItemClickListener handler = this.handler;
        LeadQuestion leadQuestion = this.leadQuestion;
        if (handler != null) {
            handler.onItemClick(view, leadQuestion);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed local fields, so no field change can trigger a
        // rebind.
        return false;
    }
}
