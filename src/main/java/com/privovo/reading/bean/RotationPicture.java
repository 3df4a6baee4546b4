/*
 * A picture with its mobile image path and a link whose meaning depends on linkType.
 */
package com.privovo.reading.bean;

/**
 * linkType 0: linkUrl is a web address; 1: linkUrl is a theme id.
 */
public class RotationPicture {

    private String picturePathMobile;

    private int linkType;

    private String linkUrl;

    public String getPicturePathMobile() {
        return picturePathMobile;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
