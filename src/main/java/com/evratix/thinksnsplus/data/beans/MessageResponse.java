package com.evratix.thinksnsplus.data.beans;

/**
 * The backend's answer to an order check: code 0 when a paid order covers the request, with its
 * message.
 */
public class MessageResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MessageResponse{code=" + code + ", message=" + message + "}";
    }
}
