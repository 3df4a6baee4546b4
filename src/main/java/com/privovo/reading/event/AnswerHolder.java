/*
 * Wraps one Answer, set only in the constructor and returned unchanged by its getter.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.Answer;

public class AnswerHolder {
    private Answer answer;

    public AnswerHolder(Answer answer) {
        this.answer = answer;
    }

    public Answer getAnswer() {
        return answer;
    }
}
