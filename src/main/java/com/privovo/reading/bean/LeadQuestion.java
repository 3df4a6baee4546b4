/*
 * Serializable model of a lead question: id, title, content, recommend weight, photo path, type
 * id, two study counters and two nested lists, each with a plain getter and setter. The themes
 * list holds Theme objects, and Theme in turn holds a LeadQuestion list. The two types can
 * therefore form a graph, and Java serialization writes all of it.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.List;

public class LeadQuestion implements Serializable {

    public static final long serialVersionUID = 1L;

    private String leadQuestionId;

    private String leadQuestionTitle;

    private String leadQuestionContent;

    /**
     * Boxed Integer that may be null, so sorting on it needs a null check before unboxing.
     */
    private Integer leadQuestionRecommendWeight;

    private String photoPath;

    private String typeId;

    /**
     * studyTime and studyUser are both boxed and may be null.
     */
    private Integer studyTime;

    private Integer studyUser;

    private List<Theme> themes;

    /**
     * A list of the same type. Java serialization writes each object only once, so a question that
     * links back to itself or to an earlier one does not loop.
     */
    private List<LeadQuestion> linkQuestions;

    public Integer getStudyUser() {
        return studyUser;
    }

    public void setStudyUser(Integer studyUser) {
        this.studyUser = studyUser;
    }

    public Integer getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(Integer studyTime) {
        this.studyTime = studyTime;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public Integer getLeadQuestionRecommendWeight() {
        return leadQuestionRecommendWeight;
    }

    public void setLeadQuestionRecommendWeight(Integer leadQuestionRecommendWeight) {
        this.leadQuestionRecommendWeight = leadQuestionRecommendWeight;
    }

    public String getLeadQuestionTitle() {
        return leadQuestionTitle;
    }

    public void setLeadQuestionTitle(String leadQuestionTitle) {
        this.leadQuestionTitle = leadQuestionTitle;
    }

    public String getLeadQuestionId() {
        return leadQuestionId;
    }

    public void setLeadQuestionId(String leadQuestionId) {
        this.leadQuestionId = leadQuestionId;
    }

    public String getLeadQuestionContent() {
        return leadQuestionContent;
    }

    public void setLeadQuestionContent(String leadQuestionContent) {
        this.leadQuestionContent = leadQuestionContent;
    }

    public List<Theme> getThemes() {
        return themes;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    public List<LeadQuestion> getLinkQuestions() {
        return linkQuestions;
    }

    public void setLinkQuestions(List<LeadQuestion> linkQuestions) {
        this.linkQuestions = linkQuestions;
    }

}
