/*
 * Pairs a list position with a CourseNote; the one-argument constructor leaves the note null, so
 * readers must check getCourseNote before using it.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.CourseNote;

public class CourseNoteEntry {
    private int index;

    private CourseNote courseNote;

    public CourseNoteEntry(int index) {
        this.index = index;
    }

    public CourseNoteEntry(int index, CourseNote courseNote) {
        this.index = index;
        this.courseNote = courseNote;
    }

    public int getIndex() {
        return index;
    }

    public CourseNote getCourseNote() {
        return courseNote;
    }
}
