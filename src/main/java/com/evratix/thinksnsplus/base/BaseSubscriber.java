package com.evratix.thinksnsplus.base;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber for the app's requests: every emitted value goes to onSuccess (callers check the
 * result's code themselves, unless the repository unwrapped it), an HTTP error status or an
 * unwrapped reply's non-zero code goes to onFailure with the server's message and the code, and
 * any other error (no network, bad JSON) goes to onException.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    protected abstract void onSuccess(T data);

    protected void onFailure(String message, int code) {
    }

    protected void onException(Throwable throwable) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            onFailure(httpException.message(), httpException.code());
        } else if (e instanceof ServerException) {
            onFailure(e.getMessage(), ((ServerException) e).getCode());
        } else {
            onException(e);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
