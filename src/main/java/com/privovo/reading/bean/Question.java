/*
 * A question with its asker, time and answers as read from the server; the client can set its id,
 * mark it resolved and replace its answer list.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Question implements Serializable {

    public static final long serialVersionUID = 1L;

    private String questionId;

    private String questionTitle;

    private String questionContent;

    private Date questionTime;

    private String questioner;

    private String questionerName;

    private String questionerPhoto;

    /**
     * answerCount is kept apart from answerList and does not change when setAnswerList replaces
     * the list.
     */
    private Integer answerCount;

    /**
     * Boxed, so null until sent or set; setResolved takes a primitive and so never stores null.
     */
    private Boolean resolved;

    private List<Answer> answerList;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public Date getQuestionTime() {
        return questionTime;
    }

    public String getQuestioner() {
        return questioner;
    }

    public String getQuestionerName() {
        return questionerName;
    }

    public String getQuestionerPhoto() {
        return questionerPhoto;
    }

    public Integer getAnswerCount() {
        return answerCount;
    }

    public Boolean getResolved() {
        return resolved;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    /**
     * Stores the list it is given, so later changes to that list show through getAnswerList.
     */
    public void setAnswerList(List<Answer> answerList) {
        this.answerList = answerList;
    }
}
