/*
 * Calls the module's provideView and throws a NullPointerException when it returns null, so
 * components never receive a null view.
 */
package com.evratix.thinksnsplus.modules.activities.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * The module's view, as components call it.
 */
@DaggerGenerated
public final class CreateActivitiesPresenterModule_ProvideViewFactory {
  private CreateActivitiesPresenterModule_ProvideViewFactory() {
  }

  public static CreateActivitiesContract.View provideView(CreateActivitiesPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
