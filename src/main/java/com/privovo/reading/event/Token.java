package com.privovo.reading.event;

public class Token {
    public Token() {
    }
}
