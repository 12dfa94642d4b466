/*
 * Adds an int type and a path to the base share content. Its static helper reports a finished
 * share to the server.
 */
package com.evratix.thinksnsplus.data.beans.share;

import android.content.Context;

import com.evratix.baseproject.share.ShareContent;
import com.evratix.thinksnsplus.base.AppApplication;

import rx.schedulers.Schedulers;

/**
 * Shared content of this app: what kind of item it is and its mini-program path.
 */
public class TSShareContent extends ShareContent {

    private int type;
    private String path;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Tells the server that the user shared, for the user's share task. */
    public static void doShareTaskWhenShareSuccess(Context context) {
        // Needs the app component to exist already. The request runs on the io scheduler and its
        // result is discarded. The empty error handler keeps a failure from raising RxJava's
        // OnErrorNotImplementedException.
        AppApplication.AppComponentHolder.getAppComponent().serviceManager().getCommonClient()
                .shareTask()
                .subscribeOn(Schedulers.io())
                .subscribe(result -> { }, error -> { });
    }
}
