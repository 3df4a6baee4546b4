/*
 * Binds a Theme to a course list item. setTheme and setHandler store the value in the inherited
 * fields, set a dirty bit and request a rebind. executeBindings then copies and clears the bits
 * under the instance lock and writes the small illustration and the theme name. Click listeners
 * are attached on a full rebind and go through onCallbackClick, which reads the handler and theme
 * fields at click time, not at bind time. Setters and the bind pass share the dirty flags, so
 * every read and write of them holds the lock.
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

import com.privovo.reading.R;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.generated.callback.CallbackClickListener;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

/**
 * Binds a Theme to a list item. Only the small illustration and the theme name view take theme
 * data. The view course button and the whole item each report clicks to the handler.
 */
public class LinkCourseItemBinding extends AbstractThemeBinding implements CallbackClickListener.ClickCallback {

    /**
     * No layouts are included, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are found by view id, so the count of 8 in the public constructor must
        // cover them.
        sViewsWithIds.put(R.id.tv_teacher, 4);
        sViewsWithIds.put(R.id.tv_period, 5);
        sViewsWithIds.put(R.id.iv_beans, 6);
        sViewsWithIds.put(R.id.tv_beans, 7);
    }
    /**
     * Both listeners are created once in the constructor and reused, so every full rebind hands
     * setOnClickListener the same instance.
     */
    @Nullable
    private final View.OnClickListener viewCourseCallback;
    @Nullable
    private final View.OnClickListener itemCallback;
    // bit 0: handler, bit 1: theme, bit 2: listeners
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and fills an 8-slot array, taking tagged views by their binding tag
     * and the rest by the ids in sViewsWithIds.
     */
    public LinkCourseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The casts must follow the base constructor's parameter order. A wrong type throws
     * ClassCastException, but two TextView slots swapped would compile and bind the wrong views.
     */
    private LinkCourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RelativeLayout, passed up as itemLayout. Slots 4 to 7 fill the views
        // that get no binding expression.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Tags are cleared only on the views this class binds. The views at slots 4 to 7 are not
        // touched.
        this.viewCourseButton.setTag(null);
        this.smallIllustrationView.setTag(null);
        this.itemLayout.setTag(null);
        this.themeNameView.setTag(null);
        setRootTag(root);
        // Id 1 goes to the item layout and id 2 to the view course button, and onCallbackClick switches on
        // these ids.
        itemCallback = new CallbackClickListener(this, 1);
        viewCourseCallback = new CallbackClickListener(this, 2);
        // Replaces the all-ones initial flags with bit 2 and schedules the first pass, which
        // attaches the listeners and writes the theme views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone drives both the listener pass (mask 0x4) and the display pass (mask
            // 0x6).
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including bit 0 from setHandler, until executeBindings clears
     * the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 2 and 15 are the generated variable ids of handler and theme
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false and changes nothing. A value of the wrong type for a known
        // id throws ClassCastException from the cast.
        switch (variableId) {
            case 2 :
                setHandler((ItemClickListener) variable);
                break;
            case 15 :
                setTheme((Theme) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Only bit 0 is set, and executeBindings tests no mask that includes bit 0, so a new handler
     * changes no view. The click callbacks still use it because they read the field when clicked.
     */
    public void setHandler(@Nullable ItemClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 1 falls inside the 0x6 mask, so the next pass reloads the image and name but leaves the
     * listeners as they are.
     */
    public void setTheme(@Nullable Theme theme) {
        this.theme = theme;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so bits set during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickListener handler = this.handler;
        // The field is read once into a local, so the whole pass uses one theme even if setTheme
        // runs meanwhile.
        Theme theme = this.theme;

        String themeIllustrationPathSmall = null;
        String themeThemeName = null;

        // Example: after setTheme the flags are 0x2. 0x2 & 0x6 is non-zero, so the getters run.
        // 0x2 & 0x4 is zero, so the listener block below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                if (theme != null) {
                    themeIllustrationPathSmall = theme.getIllustrationPathSmall();
                    themeThemeName = theme.getThemeName();
                }
        }

        // Listeners are attached only on a full rebind. The image and text are also refreshed when
        // the theme changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.viewCourseButton.setOnClickListener(viewCourseCallback);
            this.itemLayout.setOnClickListener(itemCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null theme both values stay null and are passed as null to the image loader
            // and the text view.
            BindingUtils.loadRoundedImage(this.smallIllustrationView, themeIllustrationPathSmall);
            TextViewBindingAdapter.setText(this.themeNameView, themeThemeName);
        }
    }

    /**
     * A CallbackClickListener calls this with the id it was built with: 1 for the item layout, 2
     * for the view course button.
     */
    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // Both ids do the same thing: they report the current theme to the handler, or nothing
        // when there is no handler. Any other id is ignored.
        switch(sourceId) {
          case 1: {
            Theme theme = this.theme;
            ItemClickListener handler = this.handler;
            if (handler != null) {
                // The theme passed is whatever the field holds at click time, which is null if no
                // theme has been set.
                handler.onItemClick(view, theme);
            }
            break;
          }
          case 2: {
            Theme theme = this.theme;
            ItemClickListener handler = this.handler;
            if (handler != null) {
                handler.onItemClick(view, theme);
            }
            break;
          }
          default:
            break;
        }
    }

    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
