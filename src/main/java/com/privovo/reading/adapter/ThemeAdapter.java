/*
 * Binds every theme row with one shared paid flag instead of a per-theme state.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;

import com.privovo.reading.bean.Theme;
import com.privovo.reading.databinding.ItemPackageCourseBinding;

/**
 * The themes of a package; once the package is paid, every row shows it as bought.
 */
public class ThemeAdapter extends ListAdapter<Theme> {

    private boolean paid;

    public ThemeAdapter(int viewType, int variableId) {
        super(viewType, variableId);
    }

    public void setPaid(boolean paid) {
        // Only stores the flag; rows already bound keep their old state until the adapter is
        // notified.
        this.paid = paid;
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, Theme item) {
        ((ItemPackageCourseBinding) viewBinding).setPaid(paid);
    }
}
