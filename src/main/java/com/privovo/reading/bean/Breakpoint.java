/*
 * Serializable value holder for one point of a course: a course id, a time point, two image names
 * and a sort key, each with a plain getter and setter.
 */
package com.privovo.reading.bean;

import java.io.Serializable;

public class Breakpoint implements Serializable {

    public static final long serialVersionUID = 1L;

    private String courseId;

    /**
     * timePoint and sortKey are boxed Integers, so they may be null, and unboxing a missing one
     * throws NullPointerException.
     */
    private Integer timePoint;

    private String imageName;

    private String preImage;

    private Integer sortKey;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Integer getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(Integer timePoint) {
        this.timePoint = timePoint;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getPreImage() {
        return preImage;
    }

    public void setPreImage(String preImage) {
        this.preImage = preImage;
    }

    public Integer getSortKey() {
        return sortKey;
    }

    public void setSortKey(Integer sortKey) {
        this.sortKey = sortKey;
    }

}
