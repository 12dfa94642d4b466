/*
 * An RxJava Subscriber that splits a call's outcome into three callbacks. Only onSuccess must be
 * written; failures are dropped unless a subclass overrides onFailure or onException.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.common.utils.ConvertUtils;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Sorts what an API call ends in: its data goes to {@link #onSuccess}, a reply with an error code to
 * {@link #onFailure} with the server's message and the code, any other error to
 * {@link #onException}.
 */
public abstract class BaseSubscribeForV2<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String message = ConvertUtils.praseErrorMessage(ConvertUtils.getResponseBodyString(httpException.response()));
            // An empty parsed message falls back to the HTTP status text; a body of
            // {"message":"Name taken"} with code 422 gives onFailure("Name taken", 422).
            onFailure(message.isEmpty() ? httpException.message() : message, httpException.code());
        } else {
            onException(e);
        }
    }

    @Override
    public void onNext(T data) {
        // Runs for every emitted item, not once per stream.
        onSuccess(data);
    }

    public abstract void onSuccess(T data);

    public void onFailure(String message, int code) {
    }

    public void onException(Throwable throwable) {
    }
}
