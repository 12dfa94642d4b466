/*
 * Sets the presenter field from outside; sharing the package lets it write the protected field,
 * and the private constructor keeps the class static-only.
 */
package com.evratix.common.base;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

/**
 * Field injection of BaseActivity, called by the screens' components.
 */
@DaggerGenerated
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.common.base.BaseActivity.mPresenter")
  public static <P> void injectPresenter(BaseActivity<P> instance, P presenter) {
    instance.mPresenter = presenter;
  }
}
