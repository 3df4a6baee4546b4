/*
 * Carries one Item list, storing and returning the given reference without copying it.
 */
package com.privovo.reading.event;

import com.privovo.reading.bean.Item;

import java.util.List;

public class ItemListHolder {
    private List<Item> items;

    public ItemListHolder(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }
}
