/*
 * Binds lead-question rows and shows a top-three rank badge by list position, unless the list type
 * is 1.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.binding.LeadQuestionItemBaseBinding;
import com.privovo.reading.bean.LeadQuestion;

public class LeadQuestionAdapter extends ListAdapter<LeadQuestion> {

    /**
     * listType 1 hides the rank badge on every row; any other value ranks the rows.
     */
    private int listType;

    public LeadQuestionAdapter(int viewType, int variableId, int listType) {
        super(viewType, variableId);
        this.listType = listType;
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, LeadQuestion item) {
        LeadQuestionItemBaseBinding binding = (LeadQuestionItemBaseBinding) viewBinding;
        if (listType == 1) {
            binding.rankIcon.setVisibility(View.GONE);
        } else {
            // indexOf gives the row's position: 0, 1 and 2 get the first, second and third badges,
            // and later rows hide the badge. Equal items all take the rank of the first match.
            if (items.indexOf(item) == 0) {
                binding.rankIcon.setVisibility(View.VISIBLE);
                binding.rankIcon.setImageResource(R.mipmap.ic_top1);
            } else if (items.indexOf(item) == 1) {
                binding.rankIcon.setVisibility(View.VISIBLE);
                binding.rankIcon.setImageResource(R.mipmap.ic_top2);
            } else if (items.indexOf(item) == 2) {
                binding.rankIcon.setVisibility(View.VISIBLE);
                binding.rankIcon.setImageResource(R.mipmap.ic_top3);
            } else {
                binding.rankIcon.setVisibility(View.GONE);
            }
        }
    }
}
