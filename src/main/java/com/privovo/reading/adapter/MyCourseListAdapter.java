/*
 * Binds a theme in the user's own course list, showing lecturer names and a period line but no
 * price or button.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;

import com.privovo.reading.binding.AbstractThemeItemBinding;
import com.privovo.reading.bean.Lecturer;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.utils.StringUtil;

import java.util.List;

public class MyCourseListAdapter extends ListAdapter<Theme> {

    public MyCourseListAdapter(int viewType, int variableId) {
        super(viewType, variableId);
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, Theme item) {
        AbstractThemeItemBinding binding = (AbstractThemeItemBinding) viewBinding;
        List<Lecturer> lecturers = item.getLecturerList();
        // Each non-null lecturer name is followed by a space; a null list or null entries add
        // nothing.
        StringBuffer teacher = new StringBuffer("");
        if (lecturers != null) {
            for (int i = 0; i < lecturers.size(); i++) {
                Lecturer lecturer = lecturers.get(i);
                if (lecturer != null) {
                    teacher.append(lecturer.getLecturerName() + " ");
                }
            }
        }
        binding.teacherView.setText(teacher.toString());
        // Priced with paid equal to 1 shows the formatted paid-until date. Otherwise, and for free
        // themes, the row shows the useful time. getPrice must be non-null.
        if (item.getPrice().intValue() > 0) {
            if (item.getPaid() != null && item.getPaid().equals(1)) {
                binding.periodView.setText("" + StringUtil.formatDate(item.getPaidEnd()));
            } else {
                binding.periodView
                    .setText("" + StringUtil.integerToString(item.getUsefulTime()) + "");
            }
        } else {
            binding.periodView
                .setText("" + StringUtil.integerToString(item.getUsefulTime()) + "");
        }
    }
}
