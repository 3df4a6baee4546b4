/*
 * Binds a CourseNote and an ItemClickListener onto a note row. Each setter stores a variable, sets
 * a dirty bit and requests a rebind. executeBindings then snapshots and clears the bits under the
 * lock and writes only what those bits cover. Modify time and note content are rewritten for the
 * note or full-rebind bit, the three click listeners only on a full rebind. Each click handler
 * reads the listener and note at click time.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.bean.CourseNote;
import com.privovo.reading.generated.callback.CallbackClickListener;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

import java.util.Date;

public class CourseNoteItemBindingImpl extends AbstractCourseNoteItemBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView modifyTimeView;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public CourseNoteItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the private constructor with the array of five views from mapBindings,
        // indexed 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CourseNoteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Clearing each view's tag removes the marker mapBindings used to find it, leaving the tag
        // free for other use.
        this.containerLayout.setTag(null);
        this.dateView.setTag(null);
        this.contentView.setTag(null);
        this.modifyTimeView = (TextView) bindings[2];
        this.modifyTimeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new CallbackClickListener(this, 3);
        // Source ids 3, 2 and 1 come back to onCallbackClick for contentView, dateView and
        // containerLayout, matching where the 0x4 branch attaches each callback.
        mCallback2 = new CallbackClickListener(this, 2);
        mCallback1 = new CallbackClickListener(this, 1);
        // The callbacks must exist before this first full-rebind request, because the 0x4 pass
        // installs them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits. Because 0x4 falls inside
                // the 0x6 mask, the next pass still rewrites both texts as well as the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 2 is the listener and 1 the note. Any other id returns false and stores nothing,
            // and a value of the wrong type throws ClassCastException at the cast.
            if (2 == variableId) {
                setListener((ItemClickListener) variable);
            }
            else if (1 == variableId) {
                setCourseNote((CourseNote) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setListener(@Nullable ItemClickListener listener) {
        // Sets 0x1, which executeBindings() never tests; the handlers read this.listener when clicked.
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setCourseNote(@Nullable CourseNote courseNote) {
        this.courseNote = courseNote;
        synchronized(this) {
            // Bit 0x2 lies in the 0x6 mask, so the next pass re-reads the note and rewrites both
            // texts. A null note passes null time and content to the BindingUtils calls.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock means a setter running during the pass sets fresh
            // bits that survive for the next pass.
            mDirtyFlags = 0;
        }
        ItemClickListener listener = this.listener;
        java.lang.String courseNoteNoteContent = null;
        Date courseNoteModifyTime = null;
        CourseNote courseNote = this.courseNote;

        // Example: after only setCourseNote, dirtyFlags is 0x2. Since 0x2 & 0x6 is nonzero, both
        // texts are rewritten; since 0x2 & 0x4 is zero, the listeners are not reattached.
        if ((dirtyFlags & 0x6L) != 0) {

                if (courseNote != null) {
                    // read courseNote.modifyTime
                    courseNoteModifyTime = courseNote.getModifyTime();
                    // read courseNote.noteContent
                    courseNoteNoteContent = courseNote.getNoteContent();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.modifyTimeView, BindingUtils.formatDate(courseNoteModifyTime));
            BindingUtils.loadRichText(this.titleView, courseNoteNoteContent);
        }
        // Listeners are attached only on a full rebind and never need replacing, because they look
        // up this.listener at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.containerLayout.setOnClickListener(mCallback1);
            this.dateView.setOnClickListener(mCallback2);
            this.contentView.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // The note is read at click time, so the listener receives whatever setCourseNote
                // last stored, possibly null; with no listener set the click is dropped.
                CourseNote listenerCourseNoteCourseNote = courseNote;
                ItemClickListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, listenerCourseNoteCourseNote);
                }
                break;
            }
            case 3: {
                CourseNote listenerCourseNoteCourseNote = courseNote;
                ItemClickListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, listenerCourseNoteCourseNote);
                }
                break;
            }
            case 1: {
                CourseNote listenerCourseNoteCourseNote = courseNote;
                ItemClickListener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, listenerCourseNoteCourseNote);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flags: 0x1 listener changed, 0x2 course note changed, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
