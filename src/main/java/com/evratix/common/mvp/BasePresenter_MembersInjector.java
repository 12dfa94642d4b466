/*
 * Dagger-generated helpers for BasePresenter: one stores the Application in mContext, the other
 * calls setup. Dagger runs method injection after field injection, so mContext is already set when
 * setup runs.
 */
package com.evratix.common.mvp;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field and method injection of BasePresenter, called by the presenters' factories and injectors.
 */
@DaggerGenerated
public final class BasePresenter_MembersInjector {
  private BasePresenter_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.common.mvp.BasePresenter.mContext")
  public static void injectApplication(BasePresenter instance, Application application) {
    instance.mContext = application;
  }

  public static void injectSetup(BasePresenter instance) {
    instance.setup();
  }
}
