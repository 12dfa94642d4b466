/*
 * Base for this app's presenters. It adds an injected BaseDynamicRepository and lazily made user
 * and DAO access, and turns failures into snackbar error messages on the view. Subclasses call
 * handleRequestError for thrown errors and handleHttpError for codes the caller already has.
 */
package com.evratix.thinksnsplus.base;

import com.evratix.common.mvp.BasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.source.local.UserInfoBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * A presenter of this app: it has the repositories every screen uses and shows request errors.
 */
public abstract class AppBasePresenter<V extends IBaseView> extends BasePresenter<V> {

    @Inject
    protected BaseDynamicRepository mDynamicRepository;

    private UserInfoRepository mUserInfoRepository;

    public AppBasePresenter(V rootView) {
        super(rootView);
    }

    public UserInfoBeanGreenDaoImpl getUserInfoBeanDao() {
        // Returns a new DAO on each call.
        return new UserInfoBeanGreenDaoImpl();
    }

    public UserInfoRepository getUserInfoRepository() {
        // Made once per presenter on first use, from the component's ServiceManager.
        if (mUserInfoRepository == null) {
            mUserInfoRepository = new UserInfoRepository(AppApplication.AppComponentHolder.getAppComponent().serviceManager());
        }
        return mUserInfoRepository;
    }

    /** Shows on the view what a request failed with. */
    protected void handleRequestError(Throwable throwable) {
        String message;
        if (throwable instanceof HttpException) {
            // HTTP failures show the server's message, or the whole body when it is not JSON with
            // a message.
            message = ConvertUtils.praseErrorMessage(ConvertUtils.getResponseBodyString(((HttpException) throwable).response()));
        } else if (throwable instanceof IOException || throwable == null) {
            // IO failures and a null throwable both show the network error text.
            message = mContext.getString(R.string.err_net_not_work);
        } else {
            message = throwable.getMessage();
        }
        mRootView.showSnackErrorMessage(message);
    }

    /**
     * Handles the errors every request can end in; true when the error was shown, so the caller
     * does nothing more.
     */
    protected boolean handleHttpError(int code, String body) {
        // Only 401 is handled here; any other code returns false and is left to the caller.
        if (code == 401) {
            mRootView.showSnackErrorMessage(mContext.getString(R.string.login_expired));
            return true;
        }
        return false;
    }

    /** Whether the error says the user's score is not enough. */
    protected boolean checkScoreNotEnough(Throwable throwable) {
        // Matches only the exact message integration_check; any other text, or null, gives false.
        return throwable != null && "integration_check".equals(throwable.getMessage());
    }

    /** The name of the app's currency. */
    public String getGoldName() {
        return SystemRepository.getGoldName(mContext);
    }
}
