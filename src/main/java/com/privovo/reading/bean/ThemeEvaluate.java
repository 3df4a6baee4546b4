/*
 * A user's rating and review of a theme. Getters serve what is shown: name, photo, text, score and
 * time. Setters fill the id, user, text and score, so the client can build an evaluation as well
 * as read one.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.Date;

public class ThemeEvaluate implements Serializable {

    public static final long serialVersionUID = 1L;

    private String evaluateId;

    private String userId;

    private String userName;

    private String userPhoto;

    private String evaluateContent;

    private Integer score;

    private Date createTime;

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public Integer getScore() {
        return score;
    }

    /**
     * Takes a primitive, so a score set here is never null, while one the server didn't send is.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
