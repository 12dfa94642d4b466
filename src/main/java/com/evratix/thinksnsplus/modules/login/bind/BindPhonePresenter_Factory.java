/*
 * newInstance passes the view straight to the constructor and sets no fields, so the repository on
 * the returned presenter is still unset.
 */
package com.evratix.thinksnsplus.modules.login.bind;

import dagger.internal.DaggerGenerated;

/**
 * Constructs the presenter; DaggerBindPhoneComponent injects its members.
 */
@DaggerGenerated
public final class BindPhonePresenter_Factory {
  private BindPhonePresenter_Factory() {
  }

  public static BindPhonePresenter newInstance(BindPhoneContract.View rootView) {
    return new BindPhonePresenter(rootView);
  }
}
