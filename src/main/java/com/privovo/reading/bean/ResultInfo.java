/*
 * Generic reply envelope whose type argument fixes the payload type, as in ResultInfo<Integer> for
 * a password reset.
 */
package com.privovo.reading.bean;

import java.io.Serializable;

/**
 * Envelope of every reply: status 200 means success, msg is the server's text, data the payload.
 */
public class ResultInfo<T> implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Primitive, so a reply without a status reads as 0, which is not success.
     */
    private int status;

    private String msg;

    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
