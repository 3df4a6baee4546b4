/*
 * A learning resource with a name, link and picture; resourceType is boxed, so a reply without it
 * leaves null, which matches none of the three types.
 */
package com.privovo.reading.bean;

/**
 * resourceType: 1 web site, 2 book, 3 downloadable file.
 */
public class Resource {

    private String resourceId;

    private String resourceName;

    private String resourceLink;

    private String resourcePic;

    private Integer resourceType;

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceLink() {
        return resourceLink;
    }

    public String getResourcePic() {
        return resourcePic;
    }

    public Integer getResourceType() {
        return resourceType;
    }
}
