/*
 * A reminder shown to the user, with its text, link, creation time and read flag. Unlike most
 * beans here it is not Serializable, and only haveRead can be changed.
 */
package com.privovo.reading.bean;

import java.util.Date;

/**
 * reminderLink holds the id of the question the reminder is about.
 */
public class Reminder {

    private String reminderId;

    private String reminderContent;

    private String reminderLink;

    private Boolean haveRead;

    private Date createTime;

    public String getReminderId() {
        return reminderId;
    }

    public String getReminderContent() {
        return reminderContent;
    }

    public String getReminderLink() {
        return reminderLink;
    }

    public Boolean getHaveRead() {
        return haveRead;
    }

    public void setHaveRead(boolean haveRead) {
        this.haveRead = haveRead;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
