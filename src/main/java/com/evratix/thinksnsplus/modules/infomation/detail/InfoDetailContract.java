package com.evratix.thinksnsplus.modules.infomation.detail;

import android.view.LayoutInflater;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.infomation.InfoBean;

/**
 * The detail screen of a news article.
 */
public interface InfoDetailContract {

    interface View extends IBaseView<Presenter> {

        void updateInfo(InfoBean infoBean);

        void infoHasBeDeleted();

        void onResponseError(Throwable throwable);

        void setCollectClickEnable(boolean enable);

        void updateCollectDisplay();

        void setLikeClickEnable(boolean enable);

        void updateLikeDisplay();

        /** The article shown, or null before it loads. */
        InfoBean getInfo();

        LayoutInflater getLocalLayoutInflater();

        /** The view of the article's body, for the share image. */
        android.view.View getInfoWebView();

        /** Its height in dp. */
        int getWebViewHegiht();
    }

    interface Presenter extends IBasePresenter {

        void updateCurrentInfo(long infoId);

        void handleCollect(InfoBean infoBean);

        void handleLike(InfoBean infoBean);

        void share(InfoBean infoBean);
    }
}
