/*
 * Binds one lecturer row. setLecturer supplies the record whose photo, name and introduction fill
 * the avatar, name and introduction views. setCallback supplies the listener that gets the
 * lecturer when the clickable text is tapped. Each setter ORs its bit into dirtyFlags and requests
 * a rebind, and executeBindings copies and clears the bits, then refreshes only what they cover.
 * The click listener goes onto the clickable text in the pass after invalidateAll, and a click
 * passes on whichever lecturer is current at that moment.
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

import com.privovo.reading.bean.Lecturer;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

import me.codeboy.android.aligntextview.AlignTextView;

public class LecturerItemBinding extends LecturerBaseBinding implements com.privovo.reading.callback.ItemClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView clickableText;
    @NonNull
    private final AlignTextView introductionText;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new callback, bit 2 a new lecturer and bit 4 a full refresh.
     */
    private long dirtyFlags = -1L;

    public LecturerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five tagged views: 0 is the root, 1 the avatar, 2 the name, 3 the
        // clickable text and 4 the introduction.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private LecturerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The avatar and name views go to the base class, which exposes them as public fields; the
        // other three stay private to this class.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableText = (TextView) bindings[3];
        this.clickableText.setTag(null);
        this.introductionText = (AlignTextView) bindings[4];
        this.introductionText.setTag(null);
        this.nameText.setTag(null);
        this.setRootTag(root);
        // Click target with source id 1; clicks land in onItemClick.
        this.clickListener = new com.privovo.reading.callback.ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 sets the callback and id 7 the lecturer; any other id returns false. A value of the
        // wrong type throws ClassCastException.
        if (2 == variableId) {
            this.setCallback((ItemClickListener) variable);
        } else {
            if (7 != variableId) {
                return false;
            }

            this.setLecturer((Lecturer) variable);
        }

        return true;
    }

    public void setCallback(@Nullable ItemClickListener callback) {
        this.callback = callback;
        synchronized (this) {
            // Bit 1 alone refreshes no view, because executeBindings does not use the callback and
            // onItemClick reads the field at click time.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setLecturer(@Nullable Lecturer lecturer) {
        this.lecturer = lecturer;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ItemClickListener callback = this.callback;
        Lecturer lecturer = this.lecturer;
        String introduction = null;
        String photoPath = null;
        String name = null;
        // Mask 6 covers a new lecturer (bit 2) or a full refresh (bit 4). With a null lecturer the
        // three values stay null and the views are passed null instead of keeping an earlier
        // lecturer's values.
        if ((6L & dirtyFlags) != 0L) {
            if (lecturer != null) {
                photoPath = lecturer.getPhotoPath();
                name = lecturer.getLecturerName();
                introduction = lecturer.getIntroduction();
            }

        }

        if ((6L & dirtyFlags) != 0L) {
            // The photo path goes to BindingUtils.loadImage to fill the avatar; the name and
            // introduction go through the standard text adapter.
            BindingUtils.loadImage(this.avatarImage, photoPath);
            TextViewBindingAdapter.setText(this.introductionText, introduction);
            TextViewBindingAdapter.setText(this.nameText, name);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Only the clickable text gets the listener; the rest of the row does not.
            this.clickableText.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ItemClickListener callback = this.callback;
        Lecturer lecturer = this.lecturer;
        // Without a callback the click is ignored; otherwise the callback gets the clicked view
        // and the current lecturer, which may be null.
        boolean callbackNonNull = callback != null;
        if (callbackNonNull) {
            callback.onItemClick(view, lecturer);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
