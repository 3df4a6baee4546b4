/*
 * Binds a Reminder to a row: its content and formatted creation time go to two TextViews, and an
 * icon is shown only while the reminder is unread. Clicks on the root RelativeLayout pass through
 * a CallbackClickListener to the ItemClickListener, along with the current reminder. Setters set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock before writing the affected views.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.bean.Reminder;
import com.privovo.reading.generated.callback.CallbackClickListener;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

import java.util.Date;

public class ReminderBinding extends AbstractReminderBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener clickCallback;
    // bit 0: handler, bit 1: reminder, bit 2: listeners
    private long mDirtyFlags = -1L;
    public ReminderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The constructor below reads the four mapped views as index 0 root layout, 1 icon, 2
        // content text and 3 time text. It then passes them to the base constructor in that
        // constructor's own parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // The listener is built once here and attached on the first pass; onCallbackClick ignores
        // source id 1.
        clickCallback = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 2 still makes the 0x6 checks in executeBindings true. The first
            // pass therefore fills all three views as well as attaching the listener.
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

    // 2 and 9 are the generated variable ids of handler and reminder
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 2 :
                setHandler((ItemClickListener) variable);
                break;
            case 9 :
                setReminder((Reminder) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Bit 0 starts a pass, but no view depends on it, because onCallbackClick reads the handler at
     * click time.
     */
    public void setHandler(@Nullable ItemClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setReminder(@Nullable Reminder reminder) {
        this.reminder = reminder;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and zeroed in one locked step, so a setter called mid-pass marks
            // work for the next pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener handler = this.handler;
        Reminder reminder = this.reminder;

        String reminderReminderContent = null;
        Date reminderCreateTime = null;
        int iconVisibility = 0;
        Boolean reminderHaveRead = null;
        boolean haveRead = false;

        if ((dirtyFlags & 0x6L) != 0) {
                if (reminder != null) {
                    reminderReminderContent = reminder.getReminderContent();
                    reminderCreateTime = reminder.getCreateTime();
                    reminderHaveRead = reminder.getHaveRead();
                }

                // A null reminder or a null haveRead both leave haveRead false. In that case the
                // icon is shown, the content view gets null and formatDate is called with null.
                if (reminderHaveRead != null) {
                    haveRead = reminderHaveRead;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(haveRead) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // the unread marker is hidden once the reminder has been read
            iconVisibility = ((haveRead) ? (View.INVISIBLE) : (View.VISIBLE));
        }

        // All three views are rewritten together whenever the reminder bit or the listeners bit is
        // set, even if only one reminder field changed.
        if ((dirtyFlags & 0x6L) != 0) {
            // INVISIBLE, unlike GONE, keeps the icon's space. For example, a reminder with
            // haveRead true hides the icon, but its text stays in the same place as on an unread
            // row.
            this.iconView.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.contentView, reminderReminderContent);
            TextViewBindingAdapter.setText(this.timeView, BindingUtils.formatDate(reminderCreateTime));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // Fields are read at click time, so the handler receives whatever reminder is set now. A
        // null handler drops the click.
        ItemClickListener handler = this.handler;
        Reminder reminder = this.reminder;
        if (handler != null) {
            handler.onItemClick(view, reminder);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so this never triggers a rebind.
        return false;
    }
}
