// Stand-in for the TagView library (Tag): only the members this app calls.
package com.cunoraz.tagview;

/** One tag shown by a TagView; a deletable tag shows a delete mark. */
public class Tag {

    public String text;

    public boolean isDeletable;

    public Tag(String text) {
        this.text = text;
    }
}
