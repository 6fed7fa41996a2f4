package com.renvenix.data.beans;

/**
 * The backend's reply: code 0 is success, msg says why not, data is the payload.
 */
public class BaseResult<T> {
    private Integer code;
    private String msg;
    private T data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
