package com.renvenix.framework.network.http;

/**
 * A request to the diagnosis services that failed: no answer, or an error status.
 */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
