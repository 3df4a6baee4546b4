/*
 * Wraps one Course, set only in the constructor and returned unchanged.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.Course;

public class CourseHolder {
    private Course course;

    public CourseHolder(Course course) {
        this.course = course;
    }

    public Course getCourse() {
        return course;
    }
}
