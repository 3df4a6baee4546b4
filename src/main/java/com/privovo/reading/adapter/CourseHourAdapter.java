/*
 * Binds one lesson row of a theme's course list. Rows are numbered by list position, and each row
 * shows either a preview marker or a learning-progress icon, chosen from the theme's price and
 * paid state.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.binding.BaseCourseItemBinding;
import com.privovo.reading.bean.Course;
import com.privovo.reading.bean.Theme;

public class CourseHourAdapter extends ListAdapter<Course> {

    private Theme theme;

    public CourseHourAdapter(int viewType, int variableId, Theme theme) {
        super(viewType, variableId);
        this.theme = theme;
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, Course item) {
        BaseCourseItemBinding binding = (BaseCourseItemBinding) viewBinding;
        // The number is indexOf plus one, so the third lesson reads 3; equal items all take the
        // number of the first match.
        int number = items.indexOf(item) + 1;
        String text = "" + number + "" + item.getCourseName();
        binding.courseNameText.setText(text);

        // A priced theme that is unpaid (paid null or 0) shows the preview marker only for lessons
        // that have a free video; every other case shows the progress icon instead.
        if (theme.getPrice().intValue() > 0 && (theme.getPaid() == null || theme.getPaid().equals(0))
            && item.getFreeVideoName() != null) {
            binding.previewText.setVisibility(View.VISIBLE);
            binding.progressIcon.setVisibility(View.GONE);
        } else {
            binding.progressIcon.setVisibility(View.VISIBLE);
            // Progress null or -1 uses the plain progress icon, 1 the finish icon and 0 the study
            // icon; any other value keeps the icon the recycled view already had.
            if (item.getLearningProgress() == null) {
                binding.progressIcon.setImageResource(R.mipmap.ic_progress);
            } else if (item.getLearningProgress().intValue() == -1) {
                binding.progressIcon.setImageResource(R.mipmap.ic_progress);
            } else if (item.getLearningProgress().intValue() == 1) {
                binding.progressIcon.setImageResource(R.mipmap.ic_progress_finish);
            } else if (item.getLearningProgress().intValue() == 0) {
                binding.progressIcon.setImageResource(R.mipmap.ic_progress_study);
            }
        }

    }
}
