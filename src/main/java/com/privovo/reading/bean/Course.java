/*
 * Serializable model of a single course: identity, type, naming, media ids, ordering, progress,
 * payment flags, free media and nested lists of notes, breakpoints and items. Every field is
 * reached through a plain getter and setter, with no logic. Being Serializable, a Course can
 * travel in a Bundle or Intent extra as one object, but only if every nested CourseNote,
 * Breakpoint and Item is serializable too.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Course implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes.
     */
    public static final long serialVersionUID = 1L;

    /**
     * Three distinct progress values, -1, 0 and 1. The class itself never checks that
     * learningProgress holds one of them.
     */
    public static final int PROGRESS_INITIAL = -1;
    public static final int PROGRESS_STUDY = 0;
    public static final int PROGRESS_FINISH = 1;

    /**
     * Course type values start at 1, so a courseType of 0 or null matches none of them.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_VIDEO_IMAGE = 2;
    public static final int TYPE_AUDIO_IMAGE = 3;

    private String courseId;

    /**
     * Boxed, so it can be null when absent. Compare it with equals, or unbox it only after a null
     * check, when testing it against the TYPE_ constants.
     */
    private Integer courseType;

    private String courseName;

    private String courseLevel;

    private String videoId;

    private String videoName;

    private String posterName;

    /**
     * Date is mutable and getCreateTime returns the stored instance itself, so changing it changes
     * this course.
     */
    private Date createTime;

    private String coursePreview;

    private String themeId;

    private Integer sortKey;

    /**
     * Boxed Integer: a null here is distinct from PROGRESS_INITIAL (-1), so callers must decide
     * how to treat each case.
     */
    private Integer learningProgress;

    private Integer atLast;

    private Integer paid;

    /**
     * Nested lists are kept exactly as passed to the setters. They may be null, and later changes
     * to the caller's list show up here.
     */
    private List<CourseNote> courseNoteList;

    private List<Breakpoint> breakpointList;

    private List<Item> itemList;

    private String freeVideoId;

    private String freeVideoName;

    private String firstName;

    /**
     * Long rather than long, so a missing value stays null instead of defaulting to 0.
     */
    private Long videoTime;

    /**
     * Boxed like the other numeric fields, so it may be null.
     */
    private Integer themePrice;

    public Long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(Long videoTime) {
        this.videoTime = videoTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public void setCourseLevel(String courseLevel) {
        this.courseLevel = courseLevel;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getPosterName() {
        return posterName;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCoursePreview() {
        return coursePreview;
    }

    public void setCoursePreview(String coursePreview) {
        this.coursePreview = coursePreview;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public Integer getSortKey() {
        return sortKey;
    }

    public void setSortKey(Integer sortKey) {
        this.sortKey = sortKey;
    }

    public Integer getLearningProgress() {
        return learningProgress;
    }

    public void setLearningProgress(Integer learningProgress) {
        this.learningProgress = learningProgress;
    }

    public List<CourseNote> getCourseNoteList() {
        return courseNoteList;
    }

    public void setCourseNoteList(List<CourseNote> courseNoteList) {
        this.courseNoteList = courseNoteList;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    public List<Breakpoint> getBreakpointList() {
        return breakpointList;
    }

    public void setBreakpointList(List<Breakpoint> breakpointList) {
        this.breakpointList = breakpointList;
    }

    public String getFreeVideoName() {
        return freeVideoName;
    }

    public void setFreeVideoName(String freeVideoName) {
        this.freeVideoName = freeVideoName;
    }

    public Integer getAtLast() {
        return atLast;
    }

    public void setAtLast(Integer atLast) {
        this.atLast = atLast;
    }

    public Integer getPaid() {
        return paid;
    }

    public void setPaid(Integer paid) {
        this.paid = paid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getFreeVideoId() {
        return freeVideoId;
    }

    public void setFreeVideoId(String freeVideoId) {
        this.freeVideoId = freeVideoId;
    }

    public Integer getThemePrice() {
        return themePrice;
    }

    public void setThemePrice(Integer themePrice) {
        this.themePrice = themePrice;
    }
}
