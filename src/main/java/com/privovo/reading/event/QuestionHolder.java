/*
 * Wraps one Question, set only in the constructor and returned unchanged by its getter.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.Question;

public class QuestionHolder {
    private Question question;

    public QuestionHolder(Question question) {
        this.question = question;
    }

    public Question getQuestion() {
        return question;
    }
}
