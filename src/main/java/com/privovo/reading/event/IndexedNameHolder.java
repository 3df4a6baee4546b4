/*
 * Carries a name with an index; the constructor takes the name first, then the index.
 */
package com.privovo.reading.event;

public class IndexedNameHolder {
    private int index;
    private String name;

    public IndexedNameHolder(String name, int index) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
