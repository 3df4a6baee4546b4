package com.privovo.reading.event;

public class Marker {
    public Marker() {
    }
}
