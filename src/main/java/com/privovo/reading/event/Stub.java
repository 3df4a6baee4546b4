package com.privovo.reading.event;

public class Stub {

    public Stub() {
    }
}
