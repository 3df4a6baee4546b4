/*
 * A user's note on one course, keyed by note and course ids, holding its text and last
 * modification time; it has no setters, so it stays as received.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.Date;

public class CourseNote implements Serializable {

    public static final long serialVersionUID = 1L;

    private String noteId;

    private String courseId;

    private String noteContent;

    private Date modifyTime;

    public String getNoteId() {
        return noteId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public Date getModifyTime() {
        return modifyTime;
    }
}
