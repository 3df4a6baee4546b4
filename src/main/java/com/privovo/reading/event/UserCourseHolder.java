/*
 * Wraps one UserCourse, set only in the constructor and returned unchanged by its getter, possibly
 * null.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.UserCourse;

public class UserCourseHolder {
    private UserCourse userCourse;

    public UserCourseHolder(UserCourse userCourse) {
        this.userCourse = userCourse;
    }

    public UserCourse getUserCourse() {
        return userCourse;
    }
}
