/*
 * Wraps the module's privodeView call in a null check. The class has only static members, and its
 * private constructor prevents instances.
 */
package com.evratix.thinksnsplus.modules.login.bind;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * The module's view, as components call it.
 */
@DaggerGenerated
public final class BindPhonePresenterModule_PrivodeViewFactory {
  private BindPhonePresenterModule_PrivodeViewFactory() {
  }

  public static BindPhoneContract.View privodeView(BindPhonePresenterModule instance) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.privodeView());
  }
}
