package com.privovo.reading.event;

public class Filler {
    public Filler() {
    }
}
