/*
 * Couples the detail view and its presenter. The presenter loads an activity by id and answers
 * through updateActivities, activityHasBeDeleted or onResponseError. It also deletes, marks
 * interest and shares, while the view supplies the shown activity and the pieces used for a share
 * image.
 */
package com.evratix.thinksnsplus.modules.activities.detail;

import android.graphics.Bitmap;
import android.view.LayoutInflater;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.activities.ActivitiesBean;

/**
 * The detail screen of an activity.
 */
public interface ActivitiesDetailContract {

    interface View extends IBaseView<Presenter> {

        void updateActivities(ActivitiesBean activitiesBean);

        void activityHasBeDeleted();

        void onResponseError(Throwable throwable);

        void deleteActivitySuccesss();

        void enableIntrestButton(boolean enable);

        void handleIntrestSuccess();

        void updateActivityWantJoin(int activityId);

        /** The activity shown. */
        ActivitiesBean getCurrentActivity();

        LayoutInflater getLocalLayoutInflater();

        /** The view of the activity's content, for the share image. */
        android.view.View getWebInfoView();

        /** Its height in dp. */
        int getInfoWebViewHeight();
    }

    interface Presenter extends IBasePresenter {

        void updateCurrentActivities(long activitesId);

        void deleteActivity(ActivitiesBean activitiesBean);

        void handleIntrest(ActivitiesBean activitiesBean);

        void share(ActivitiesBean activitiesBean, Bitmap bitmap);
    }
}
