/*
 * Binds one theme card in a course list. It joins the lecturer names, shows the price, and styles
 * the course button and the period line by whether the theme is priced and whether it is paid.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.privovo.reading.R;
import com.privovo.reading.binding.ThemeItemBaseBinding;
import com.privovo.reading.bean.Lecturer;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.utils.StringUtil;

import java.util.List;

public class CourseListAdapter extends ListAdapter<Theme> {

    public CourseListAdapter(int viewType, int variableId) {
        super(viewType, variableId);
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, Theme item) {
        ThemeItemBaseBinding binding = (ThemeItemBaseBinding) viewBinding;
        List<Lecturer> lecturers = item.getLecturerList();
        // Each non-null lecturer name is appended with a trailing space, so two lecturers give "A
        // B ". A null list or null entries add nothing.
        StringBuffer teacher = new StringBuffer("");
        if (lecturers != null) {

            for (int i = 0; i < lecturers.size(); i++) {
                Lecturer lecturer = lecturers.get(i);
                if (lecturer != null) {
                    teacher.append(lecturer.getLecturerName() + " ");
                }
            }
        }
        binding.teacherText.setText(teacher.toString());

        binding.beansText.setText("" + StringUtil.integerToString(item.getPrice()) + "");
        // For a priced theme, paid equal to 1 gets the blue button with white text and the
        // formatted paid-until date. Any other paid value, null included, gets the primary
        // background, primary text color and the useful time. getPrice must be non-null here.
        if (item.getPrice().intValue() > 0) {
            if (item.getPaid() != null && item.getPaid().equals(1)) {
                binding.courseButton.setText("");
                binding.courseButton.setBackgroundResource(R.drawable.bg_btn_corner_blue);
                binding.courseButton.setTextColor(Color.WHITE);
                binding.periodText
                    .setText("" + StringUtil.formatDate(item.getPaidEnd()));
            } else {
                binding.courseButton.setText("");
                binding.courseButton.setBackgroundResource(R.drawable.bg_btn_corner_primary);
                binding.courseButton.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.primary));
                binding.periodText
                    .setText("" + StringUtil.integerToString(item.getUsefulTime()) + "");
            }
        } else {
            // A free theme always gets the blue button and the useful time, whatever its paid
            // value.
            binding.courseButton.setText("");
            binding.courseButton.setBackgroundResource(R.drawable.bg_btn_corner_blue);
            binding.courseButton.setTextColor(Color.WHITE);
            binding.periodText
                .setText("" + StringUtil.integerToString(item.getUsefulTime()) + "");
        }
    }
}
