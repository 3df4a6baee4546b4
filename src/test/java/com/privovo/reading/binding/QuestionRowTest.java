/*
 * Builds a Question from JSON with Gson, the way a reply would arrive, and inflates item_question
 * through DataBindingUtil. It then binds the question and runs the bindings at once. The three
 * text views must show the title, the questioner's name and the answer count inside the row's
 * count format.
 */
package com.privovo.reading.binding;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.privovo.reading.R;
import com.privovo.reading.bean.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A question row's executeBindings puts the question, as the server sends it, on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionRowTest {

    @Test
    public void rowShowsTheQuestion() {
        Question question = new Gson().fromJson(
                "{\"questionTitle\":\"整本书怎么读？\",\"questionerName\":\"李老师\",\"answerCount\":2}", Question.class);
        // A themed context wraps the application so that theme attributes in the layout resolve.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        AbstractQuestionHeaderBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_question, null, false);

        // 3 is the question's variable id, as ListAdapter passes it.
        binding.setVariable(3, question);
        // Bindings would otherwise wait for the next frame, so they are run now and the views can
        // be read at once.
        binding.executePendingBindings();

        assertEquals("整本书怎么读？", binding.titleView.getText().toString());
        assertEquals("李老师", binding.authorView.getText().toString());
        // The answerCount of 2 from the JSON must appear inside the count text.
        assertEquals("回答（2）", binding.countView.getText().toString());
    }
}
