/*
 * Wraps each response whose request url has a registered listener, so that reading the body
 * reports progress in percent. Listeners live in a static map keyed by the full url string and
 * stay until removeListener(). The body is counted only as the consumer reads it, so reports
 * arrive on whichever thread reads.
 */
package com.evratix.baseproject.impl.imageloader.glide.progress1;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports, by url, how much of an image Glide's OkHttp client has downloaded, in percent.
 */
public class ProgressInterceptor implements Interceptor {

    /** Told the percent downloaded. */
    public interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * Holds one listener per url; a second addListener for the same url replaces the first.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    public static void removeListener(String url) {
        LISTENERS.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Looked up after the response arrives, by the exact string of the request url.
        ProgressListener listener = LISTENERS.get(chain.request().url().toString());
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static final class ProgressResponseBody extends ResponseBody {
        private final ResponseBody mBody;
        private final BufferedSource mSource;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            mBody = body;
            long total = body.contentLength();
            mSource = Okio.buffer(new ForwardingSource(body.source()) {
                private long mRead;
                // Starts at -1 so the first read always reports, even at 0%.
                private int mLastPercent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // End of stream (-1) adds nothing to the count.
                    mRead += read == -1 ? 0 : read;
                    // For example, with a total of 2000, reads of 500 each report 25, 50, 75 and
                    // 100. End of stream or an unknown length (contentLength -1) reports 100.
                    int percent = read == -1 || total <= 0 ? 100 : (int) (100 * mRead / total);
                    // Only changes are reported, so an unknown length gives a single report of
                    // 100.
                    if (percent != mLastPercent) {
                        mLastPercent = percent;
                        listener.onProgress(percent);
                    }
                    return read;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            return mSource;
        }
    }
}
