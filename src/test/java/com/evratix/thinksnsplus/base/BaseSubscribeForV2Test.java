/*
 * Checks how BaseSubscribeForV2 sorts errors. An HTTP error reply reaches onFailure with the
 * message field of its JSON body and its status code, and any other Throwable reaches onException
 * unchanged. Observable.error signals on subscribe, so each assertion can follow the subscribe
 * directly.
 */
package com.evratix.thinksnsplus.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;

public class BaseSubscribeForV2Test {

    /**
     * Records what each callback gets; onSuccess and onFailure share message.
     */
    private static final class Recorder extends BaseSubscribeForV2<String> {
        String message;
        int code;
        Throwable exception;

        @Override
        public void onSuccess(String data) {
            message = data;
        }

        @Override
        public void onFailure(String message, int code) {
            this.message = message;
            this.code = code;
        }

        @Override
        public void onException(Throwable throwable) {
            exception = throwable;
        }
    }

    @Test
    public void anErrorReplyGoesToOnFailureWithTheServersMessageAndCode() {
        // A 404 with a JSON body whose message field the subscriber should pass on.
        ResponseBody body = ResponseBody.create("{\"message\":\"Activity not found\"}", MediaType.get("application/json"));
        Recorder recorder = new Recorder();
        Observable.<String>error(new HttpException(Response.error(404, body))).subscribe(recorder);
        assertEquals("Activity not found", recorder.message);
        assertEquals(404, recorder.code);
    }

    @Test
    public void otherErrorsGoToOnException() {
        IOException failure = new IOException("no route");
        Recorder recorder = new Recorder();
        Observable.<String>error(failure).subscribe(recorder);
        assertSame(failure, recorder.exception);
        // code stays 0 because onFailure was never called.
        assertEquals(0, recorder.code);
    }
}
