/*
 * Callbacks for the stages of a share, each told which target it concerns, plus the panel's
 * choice.
 */
package com.evratix.baseproject.share;

/**
 * What becomes of a share.
 */
public interface OnShareCallbackListener {

    void onStart(Share share);

    void onSuccess(Share share, Long resourceId);

    void onError(Share share, Throwable throwable);

    void onCancel(Share share);

    /** The share panel's choice, for the caller to share in its own way. */
    void onCustomCallBack(Share share);
}
