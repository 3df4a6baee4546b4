/*
 * Serializable model of a theme that gathers price and payment window, descriptive text,
 * illustration paths, study statistics and five nested lists: lecturers, evaluations, courses,
 * linked themes and lead questions. Every field is reached through a plain getter and setter, and
 * the lists are kept as passed. Through courseList and leadQuestionList a Theme holds Course and
 * LeadQuestion objects, and LeadQuestion can list Themes again. Serializing one Theme therefore
 * writes the whole graph it can reach.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Theme implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized Themes readable as long as the field changes stay
     * compatible.
     */
    public static final long serialVersionUID = 1L;

    private String themeId;

    private String themeName;

    private Integer recommendWeight;

    /**
     * Spelled with a capital L, unlike Course's learningProgress, while its accessors use the
     * lower-case names. Anything that reads fields by name instead of through the accessors sees
     * LearningProgress.
     */
    private Integer LearningProgress;

    private String categoryId;

    private String categoryName;

    /**
     * price and paid are boxed Integers and may be null. Nothing here ties paid to the paidBegin
     * and paidEnd window.
     */
    private Integer price;

    private Integer paid;

    /**
     * Mutable Date values are returned as stored, so a caller that changes one changes this theme.
     */
    private Date paidBegin;

    private Date paidEnd;

    private Date createTime;

    private String syllabus;

    private String illustrationPathSmall;

    private String illustrationPathMobile;

    private String workDemand;

    private String text;

    private Date lastStudyTime;

    /**
     * score and usefulTime are boxed and may be null, and unboxing a missing one throws
     * NullPointerException.
     */
    private Integer score;

    private Integer usefulTime;

    /**
     * Each list is null unless set, and its getter hands back that same list, so callers that add
     * to it or clear it change this theme.
     */
    private List<Lecturer> lecturerList;

    private List<ThemeEvaluate> themeEvaluateList;

    private List<Course> courseList;

    /**
     * Themes nested inside themes. Serialization writes each reachable Theme once, so a theme
     * listed in its own linkThemeList does not recurse forever.
     */
    private List<Theme> linkThemeList;

    private List<LeadQuestion> leadQuestionList;

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getUsefulTime() {
        return usefulTime;
    }

    public void setUsefulTime(Integer usefulTime) {
        this.usefulTime = usefulTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPaid() {
        return paid;
    }

    public void setPaid(Integer paid) {
        this.paid = paid;
    }

    public Date getPaidBegin() {
        return paidBegin;
    }

    public void setPaidBegin(Date paidBegin) {
        this.paidBegin = paidBegin;
    }

    public Date getPaidEnd() {
        return paidEnd;
    }

    public void setPaidEnd(Date paidEnd) {
        this.paidEnd = paidEnd;
    }

    public List<LeadQuestion> getLeadQuestionList() {
        return leadQuestionList;
    }

    public void setLeadQuestionList(List<LeadQuestion> leadQuestionList) {
        this.leadQuestionList = leadQuestionList;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    public String getIllustrationPathSmall() {
        return illustrationPathSmall;
    }

    public void setIllustrationPathSmall(String illustrationPathSmall) {
        this.illustrationPathSmall = illustrationPathSmall;
    }

    public String getIllustrationPathMobile() {
        return illustrationPathMobile;
    }

    public void setIllustrationPathMobile(String illustrationPathMobile) {
        this.illustrationPathMobile = illustrationPathMobile;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getRecommendWeight() {
        return recommendWeight;
    }

    public void setRecommendWeight(Integer recommendWeight) {
        this.recommendWeight = recommendWeight;
    }

    public String getWorkDemand() {
        return workDemand;
    }

    public void setWorkDemand(String workDemand) {
        this.workDemand = workDemand;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Reads the capital-L field, so callers never depend on the field's spelling.
     */
    public Integer getLearningProgress() {
        return LearningProgress;
    }

    /**
     * Writes the capital-L field.
     */
    public void setLearningProgress(Integer learningProgress) {
        this.LearningProgress = learningProgress;
    }

    public List<Lecturer> getLecturerList() {
        return lecturerList;
    }

    public void setLecturerList(List<Lecturer> lecturerList) {
        this.lecturerList = lecturerList;
    }

    public List<ThemeEvaluate> getThemeEvaluateList() {
        return themeEvaluateList;
    }

    public void setThemeEvaluateList(List<ThemeEvaluate> themeEvaluateList) {
        this.themeEvaluateList = themeEvaluateList;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
    }

    public Date getLastStudyTime() {
        return lastStudyTime;
    }

    public void setLastStudyTime(Date lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public List<Theme> getLinkThemeList() {
        return linkThemeList;
    }

    public void setLinkThemeList(List<Theme> linkThemeList) {
        this.linkThemeList = linkThemeList;
    }

}
