/*
 * Binds a course list row: it shows the course's video time and sends row taps to a listener
 * together with the course. Each setter stores a value, marks a dirty bit and requests a rebind;
 * executeBindings() then updates only the views whose bits are set. Taps reach onItemClick()
 * through a callback click listener created once in the constructor, which looks up the current
 * listener and course at tap time. No observable fields are watched, so only setter calls and
 * invalidateAll() cause rebinding.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.bean.Course;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

public class CourseItemBinding extends BaseCourseItemBinding implements com.privovo.reading.callback.ItemClickListener.ClickCallback {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with these ids land in binding slots 2 to 5; slots 0 and 1, the container and the
        // time text, are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_course_name, 2);
        sViewsWithIds.put(R.id.iv_progress, 3);
        sViewsWithIds.put(R.id.tv_preview, 4);
        sViewsWithIds.put(R.id.iv_right_arrow, 5);
    }

    @NonNull
    private final android.widget.LinearLayout container;
    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll() narrows it. Bits: 0x1 new listener, 0x2 new course, 0x4 full reset.
     */
    private long mDirtyFlags = -1L;

    public CourseItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array with the views found under root, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CourseItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding registers no observables, which is why onFieldChange()
        // always returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        // The binding tags on the two tagged views are cleared once they have been mapped.
        this.container.setTag(null);
        this.videoTimeText.setTag(null);
        setRootTag(root);
        // This callback-package listener is a View.OnClickListener built with this binding and id
        // 1; it differs from the listener-package ItemClickListener that receives the course. It
        // is created before invalidateAll() so the first pass has a listener to attach.
        this.clickListener = new com.privovo.reading.callback.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x4 and the 0x6 tests in executeBindings(), so the first pass sets the row
            // click listener and the duration.
            mDirtyFlags = 0x4L;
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
        if (2 == variableId) {
            
            setListener((ItemClickListener) variable);
        }
        else if (14 == variableId) {
            
            setCourse((Course) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable ItemClickListener Listener) {
        // No mask in executeBindings() tests bit 0x1. onItemClick reads listener at click time, so a new
        // listener needs no view update.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setCourse(@Nullable Course Course) {
        // Example: setCourse() sets 0x2, so the next pass passes the 0x6 tests and rewrites the
        // duration, while the 0x4 test fails and the click listener stays as attached.
        this.course = Course;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock so a setter running during the pass
            // marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ItemClickListener Listener = this.listener;
        Long VideoTime = null;
        Course Course = this.course;

        if ((dirtyFlags & 0x6L) != 0) {

            // With a null course the duration is set from a null time rather than keeping the
            // previous value.
            if (Course != null) {
                VideoTime = Course.getVideoTime();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingUtils.setDuration(this.videoTimeText, VideoTime);
        }
    }
    @Nullable
    private final View.OnClickListener clickListener;
    @Override
    public final void onItemClick(int id, View view) {
        // Listener and course are read at tap time, so a later setCourse() takes effect without
        // reattaching anything; the course is passed even when null, and with no listener the tap
        // is dropped.
        ItemClickListener Listener = this.listener;
        Course Course = this.course;
        boolean listenerJavaLangObjectNull = (Listener) != (null);
        if (listenerJavaLangObjectNull) {
            Listener.onItemClick(view, Course);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
