/*
 * Serializable record of a field's id and name; nothing here assigns them, so a new instance's
 * getters return null.
 */
package com.privovo.reading.bean;

import java.io.Serializable;

public class UserField implements Serializable {

    public static final long serialVersionUID = 1L;

    private String fieldId;

    private String fieldName;

    public String getFieldId() {
        return fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }
}
