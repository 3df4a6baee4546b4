/*
 * One option of a quiz item; only checked can change after it is received, while the answer flag
 * stays as sent.
 */
package com.privovo.reading.bean;

import java.io.Serializable;

/**
 * answer marks the correct option; checked is the client's selection.
 */
public class Option implements Serializable {

    public static final long serialVersionUID = 1L;

    private String optionId;

    private String optionText;

    /**
     * Primitive, so an option without this field reads as not the answer.
     */
    private boolean answer;

    private boolean checked;

    public String getOptionId() {
        return optionId;
    }

    public String getOptionText() {
        return optionText;
    }

    public boolean getAnswer() {
        return answer;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
