/*
 * Read-only course record of id, name and theme id; nothing here assigns the fields, so a new
 * instance's getters return null.
 */
package com.privovo.reading.bean;

public class UserCourse {

    private String courseId;

    private String courseName;

    private String themeId;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getThemeId() {
        return themeId;
    }
}
