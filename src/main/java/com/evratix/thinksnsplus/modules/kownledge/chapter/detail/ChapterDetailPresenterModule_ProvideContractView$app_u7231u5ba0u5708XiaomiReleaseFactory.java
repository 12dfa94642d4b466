/*
 * Supplies the chapter detail view to the dependency graph by asking ChapterDetailPresenterModule
 * for it. The component wraps one instance through create, and each get forwards to the static
 * provideContractView. That method calls the module again every time without storing the result,
 * so the module alone decides whether the same view comes back.
 */
package com.evratix.thinksnsplus.modules.kownledge.chapter.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ChapterDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory implements Factory<ChapterDetailContract.View> {
  public final ChapterDetailPresenterModule module;

  public ChapterDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(
      ChapterDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public ChapterDetailContract.View get() {
    return provideContractView(module);
  }

  public static ChapterDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory create(
      ChapterDetailPresenterModule module) {
    return new ChapterDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(module);
  }

  public static ChapterDetailContract.View provideContractView(
      ChapterDetailPresenterModule instance) {
    // A null from the module throws here, at provision time, instead of reaching the presenter
    // constructor as a missing view.
    return Preconditions.checkNotNullFromProvides(instance.provideContractView());
  }
}
