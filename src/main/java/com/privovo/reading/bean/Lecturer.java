/*
 * A lecturer's profile as received: id, name, photo path and introduction, with getters only, so
 * nothing on the client changes it.
 */
package com.privovo.reading.bean;

import java.io.Serializable;

public class Lecturer implements Serializable {

    public static final long serialVersionUID = 1L;

    private String lecturerId;

    private String lecturerName;

    private String photoPath;

    private String introduction;

    public String getLecturerId() {
        return lecturerId;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getIntroduction() {
        return introduction;
    }
}
