/*
 * A quiz item: its stem, its options and a multiple flag, all fixed once received, plus myAnswer,
 * the only field with a setter.
 */
package com.privovo.reading.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A quiz item. myAnswer is also set on the client when an option is chosen.
 */
public class Item implements Serializable {

    public static final long serialVersionUID = 1L;

    private String itemId;

    private String itemStem;

    private List<Option> optionList;

    private boolean multiple;

    /**
     * Starts as whatever the server sent, possibly null, and setMyAnswer overwrites it.
     */
    private String myAnswer;

    public String getItemId() {
        return itemId;
    }

    public String getItemStem() {
        return itemStem;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }
}
