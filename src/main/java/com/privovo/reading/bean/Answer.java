/*
 * Holds one answer to a question as read from the server, with setters for the fields the client
 * changes afterwards: the like and unlike counts, liked and adopted.
 */
package com.privovo.reading.bean;

import java.io.Serializable;

public class Answer implements Serializable {

    public static final long serialVersionUID = 1L;

    private String answerId;

    private String questionId;

    private String answerContent;

    private String answerUser;

    private String answerUserName;

    private String answerUserPhoto;

    /**
     * The counts are boxed, so a reply without them leaves null rather than 0.
     */
    private Integer likeCount;

    private Integer unlikeCount;

    private String liked;

    /**
     * Boxed, so null until the reply or setAdopted fills it; setAdopted takes a primitive and
     * never writes null.
     */
    private Boolean adopted;

    public String getAnswerId() {
        return answerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerUser() {
        return answerUser;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public String getAnswerUserPhoto() {
        return answerUserPhoto;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getUnlikeCount() {
        return unlikeCount;
    }

    public void setUnlikeCount(Integer unlikeCount) {
        this.unlikeCount = unlikeCount;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public Boolean getAdopted() {
        return adopted;
    }

    public void setAdopted(boolean adopted) {
        this.adopted = adopted;
    }
}
