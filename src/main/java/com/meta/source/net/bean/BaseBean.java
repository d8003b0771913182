package com.meta.source.net.bean;

/**
 * The envelope of every API answer: code 200 is a success, any other code a failure described by
 * message. data is null when the answer has none.
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
