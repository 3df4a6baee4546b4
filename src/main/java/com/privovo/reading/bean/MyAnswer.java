/*
 * Serializable record of an answer and its question. The class declares only private fields and no
 * methods, so only Java serialization or reflection reads or writes them.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.Date;

public class MyAnswer implements Serializable {

    public static final long serialVersionUID = 1L;

    private String answerId;

    private String questionId;

    private String answerContent;

    private String answerUser;

    private String answerUserName;

    private String answerUserPhoto;

    private Date createTime;

    private Boolean adopted;

    private Integer status;

    private Integer likeCount;

    private Integer unlikeCount;

    private String liked;

    private Question question;
}
