package com.privovo.reading.event;

public class Sentinel {

    public Sentinel() {
    }
}
