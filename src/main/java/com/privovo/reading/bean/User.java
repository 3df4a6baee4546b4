/*
 * The signed-in account. Profile fields are read from the server and edited through setters, while
 * loginId, password and loginIdType are filled on the client at login. copyUserData merges a fresh
 * server copy into an existing object without touching those three.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.List;

/**
 * password holds the short md5 of what the user logged in with (the token key), not the password itself.
 */
public class User implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * userId comes only from the server, through copyUserData; there is no setter for it.
     */
    private String userId;

    private String loginId;

    private String password;

    private String tel;

    private String userName;

    private String email;

    private String school;

    private String teachingSection;

    private String workingLife;

    private String photoPath;

    /**
     * Boxed, so a reply without a balance leaves null rather than 0.
     */
    private Integer balance;

    /**
     * Primitive, so an account read without this field reads as having no password.
     */
    private boolean hasPassword;

    private List<UserField> userFields;

    private int loginIdType;

    /**
     * Takes the server's copy of the account; loginId, password and loginIdType are set on the
     * client and stay as they are.
     */
    public void copyUserData(User other) {
        // Each field is overwritten even when other's value is null, so a reply lacking email
        // clears the local one; other must not be null.
        userId = other.userId;
        tel = other.tel;
        userName = other.userName;
        email = other.email;
        school = other.school;
        teachingSection = other.teachingSection;
        workingLife = other.workingLife;
        photoPath = other.photoPath;
        // balance and hasPassword are copied too, so a refresh also updates the money and the
        // password state.
        balance = other.balance;
        hasPassword = other.hasPassword;
        // The list itself is shared with other, not copied, so changes made through either object
        // show in both.
        userFields = other.userFields;
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getTeachingSection() {
        return teachingSection;
    }

    public void setTeachingSection(String teachingSection) {
        this.teachingSection = teachingSection;
    }

    public String getWorkingLife() {
        return workingLife;
    }

    public void setWorkingLife(String workingLife) {
        this.workingLife = workingLife;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public boolean getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public List<UserField> getUserFields() {
        return userFields;
    }

    public void setUserFields(List<UserField> userFields) {
        this.userFields = userFields;
    }

    public void setLoginIdType(int loginIdType) {
        this.loginIdType = loginIdType;
    }
}
