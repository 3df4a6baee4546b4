/*
 * Binds one answer row of a question's answer list through the ListAdapter base, which sets the
 * row's data-binding variable and then calls bindItem. The reply label depends on the question
 * given at construction and the current user id from ReadingApp. The like and dislike icons follow
 * the answer's liked value.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.binding.AnswerItemBaseBinding;
import com.privovo.reading.bean.Answer;
import com.privovo.reading.bean.Question;

public class AnswerListAdapter extends ListAdapter<Answer> {

    /**
     * Question whose resolved flag and questioner decide the reply label on every row; it is read
     * again on each bind.
     */
    private Question question;

    public AnswerListAdapter(int viewType, int variableId, Question question) {
        super(viewType, variableId);
        this.question = question;
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, Answer item) {
        AnswerItemBaseBinding binding = (AnswerItemBaseBinding) viewBinding;
        // On a resolved question only the adopted answer shows the label. On an open question the
        // questioner sees it on other users' answers but not on their own, and every other user
        // never sees it.
        if (question.getResolved()) {
            if (item.getAdopted()) {
                binding.replyLabel.setText("");
                binding.replyLabel.setVisibility(View.VISIBLE);
            } else {
                binding.replyLabel.setVisibility(View.GONE);
            }
        } else if (question.getQuestioner().equals(ReadingApp.getCurrentUserId())) {
            if (item.getAnswerUser().equals(ReadingApp.getCurrentUserId())) {
                binding.replyLabel.setVisibility(View.GONE);
            } else {
                binding.replyLabel.setText("");
                binding.replyLabel.setVisibility(View.VISIBLE);
            }
        } else {
            binding.replyLabel.setVisibility(View.GONE);
        }
        // Liked is a string: null greys both icons, "true" highlights like, "false" highlights
        // dislike. Any other value leaves the icons as the recycled view last had them.
        if (item.getLiked() == null) {
            binding.likeIcon.setImageResource(R.mipmap.ic_like_gray);
            binding.dislikeIcon.setImageResource(R.mipmap.ic_unlike_gray);
        } else if (item.getLiked().equals("true")) {
            binding.likeIcon.setImageResource(R.mipmap.ic_like);
            binding.dislikeIcon.setImageResource(R.mipmap.ic_unlike_gray);
        } else if (item.getLiked().equals("false")) {
            binding.likeIcon.setImageResource(R.mipmap.ic_like_gray);
            binding.dislikeIcon.setImageResource(R.mipmap.ic_unlike);
        }
    }
}
