/*
 * Keeps a checked set of themes beside the list's items, and bindItem draws each row from that
 * set. Taps, replaceItems, checkAll and uncheckAll all change the set, and each one posts the
 * matching ClassHourEvent. A listener can therefore keep a running total from type 0 deltas and
 * reset it from type 1 totals.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.bean.Theme;
import com.privovo.reading.databinding.ItemApplyCertificateBinding;
import com.privovo.reading.event.ClassHourEvent;
import com.privovo.reading.listener.ItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Finished themes to put on a certificate. A tap checks or unchecks a row; every change of the
 * choice posts ClassHourEvent: type 0 with the row's class hours (negative when unchecked), type 1
 * with the new total. A theme counts one class hour for each of its courses.
 */
public class ApplyCertificateAdapter extends ListAdapter<Theme> {

    /**
     * Kept in tap order, or in list order after checkAll, and getSelectedIds follows that order.
     */
    private List<Theme> selected = new ArrayList<>();

    public ApplyCertificateAdapter(int viewType, int variableId) {
        super(viewType, variableId);
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object t) {
                Theme theme = (Theme) t;
                // remove both tests and unchecks: true means the theme was checked, so the delta
                // is negative.
                if (selected.remove(theme)) {
                    EventBus.getDefault().post(new ClassHourEvent(0, -classHour(theme)));
                } else {
                    selected.add(theme);
                    EventBus.getDefault().post(new ClassHourEvent(0, classHour(theme)));
                }
                // Only the tapped row is rebound; the other rows keep their state.
                notifyItemChanged(items.indexOf(theme));
            }
        };
    }

    private static double classHour(Theme theme) {
        // One hour per course: a theme with 3 courses gives 3.0, and a null course list gives 0.
        return theme.getCourseList() == null ? 0 : theme.getCourseList().size();
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, Theme item) {
        ((ItemApplyCertificateBinding) viewBinding).setChecked(selected.contains(item));
    }

    /**
     * A new list starts with nothing checked.
     */
    @Override
    public void replaceItems(List<Theme> data, int status) {
        // Cleared before the new items bind, so no row from the new list shows as checked.
        selected.clear();
        super.replaceItems(data, status);
        EventBus.getDefault().post(new ClassHourEvent(1, 0));
    }

    public void checkAll() {
        selected.clear();
        selected.addAll(items);
        notifyDataSetChanged();
        double total = 0;
        for (Theme theme : selected) {
            // For example, themes with 2 and 3 courses post a total of 5.0.
            total += classHour(theme);
        }
        EventBus.getDefault().post(new ClassHourEvent(1, total));
    }

    public void uncheckAll() {
        selected.clear();
        notifyDataSetChanged();
        EventBus.getDefault().post(new ClassHourEvent(1, 0));
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * The checked themes' ids, separated by commas.
     */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        for (Theme theme : selected) {
            // The comma goes in only after something is written: ids a and b give "a,b".
            ids.append(ids.length() == 0 ? "" : ",").append(theme.getThemeId());
        }
        return ids.toString();
    }
}
