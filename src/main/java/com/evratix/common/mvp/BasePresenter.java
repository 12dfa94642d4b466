/*
 * Ties a view to its presenter: the constructor stores the view, injection then sets the
 * application and calls setup, and onDestroy undoes setup's registration. Subscriptions added
 * during the presenter's life are cut off together in onDestroy.
 */
package com.evratix.common.mvp;

import android.app.Application;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view, the injected application and the subscriptions that end with the presenter.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {

    /**
     * Takes the runtime subclass's simple name, not BasePresenter.
     */
    protected final String TAG = getClass().getSimpleName();

    protected V mRootView;

    @Inject
    protected Application mContext;

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BasePresenter(V rootView) {
        mRootView = rootView;
    }

    /**
     * Runs once the application is injected: hands the presenter to its view and puts it on the
     * event bus when it wants events.
     */
    @SuppressWarnings("unchecked")
    @Inject
    public void setup() {
        // As an injected method, setup runs after the constructor and after field injection, so
        // mContext is already set here.
        mRootView.setPresenter(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Subclasses return true to be registered; the answer must not change, as onDestroy asks again
     * to unregister.
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    public void addSubscription(Subscription subscription) {
        if (subscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void onDestroy() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        // clear unsubscribes every held subscription but leaves the composite usable for later
        // adds.
        mCompositeSubscription.clear();
    }
}
