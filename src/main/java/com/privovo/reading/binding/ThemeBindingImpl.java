/*
 * Binds a Theme's syllabus to an aligned text view inside a scroll root. setTheme stores the
 * theme, raises bit 0x1 and schedules a pass, while invalidateAll raises 0x2. executeBindings
 * takes and clears the flags under the lock, and when either bit is set it reads the syllabus and
 * pushes it to the text view. The recycler views and the linked-course text are exposed but not
 * bound.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privovo.reading.R;

import me.codeboy.android.aligntextview.AlignTextView;

public class ThemeBindingImpl extends ThemeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1, the syllabus view, is missing from this table because mapBindings finds it by
        // its binding tag, which the constructor then clears.
        sViewsWithIds.put(R.id.rv_list_view, 2);
        sViewsWithIds.put(R.id.tv_link_course, 3);
        sViewsWithIds.put(R.id.rv_link_course, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView rootScroll;
    @NonNull
    private final AlignTextView syllabusText;

    public ThemeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: the root at 0, the syllabus text at 1, and the id'd views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ThemeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
        );
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.syllabusText = (AlignTextView) bindings[1];
        this.syllabusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means a full refresh; together with setTheme's 0x1 it makes up the 0x3 mask
                // tested in executeBindings.
                mDirtyFlags = 0x2L;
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
            // Only id 15 is accepted and routed to setTheme, and other ids return false.
            if (15 == variableId) {
                setTheme((com.privovo.reading.bean.Theme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable com.privovo.reading.bean.Theme theme) {
        this.theme = theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 15 and then schedules a rebind, whether or not the theme actually
        // changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeSyllabus = null;
        // Reads the field once into a local, so a single pass works with one theme object.
        com.privovo.reading.bean.Theme theme = this.theme;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null theme leaves themeSyllabus null, so the text view ends up with no text.
            if (theme != null) {
                // read theme.syllabus
                themeSyllabus = theme.getSyllabus();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.syllabusText, themeSyllabus);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
