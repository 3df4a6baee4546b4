package com.privovo.reading.event;

public class Spacer {
    public Spacer() {
    }
}
