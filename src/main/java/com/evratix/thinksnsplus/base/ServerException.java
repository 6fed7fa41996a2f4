package com.evratix.thinksnsplus.base;

import com.renvenix.data.beans.BaseResult;

import rx.Observable;

/**
 * A backend reply whose code is not 0; BaseSubscriber hands its message and code to onFailure.
 */
public class ServerException extends RuntimeException {
    private final int code;

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The reply's data, or the reply as a ServerException when its code is not 0.
     */
    public static <T> Observable<T> unwrap(BaseResult<T> result) {
        return result.getCode() == 0 ? Observable.just(result.getData())
                : Observable.error(new ServerException(result.getMsg(), result.getCode()));
    }
}
