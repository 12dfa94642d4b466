/*
 * Supplies the chapter list view to the dependency graph by calling
 * ChapterListPresenterModule.provideContractView. The component keeps one instance made by create,
 * and every get goes through the static method. The static method asks the module again each time,
 * so this class holds no view of its own.
 */
package com.evratix.thinksnsplus.modules.kownledge.chapter.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ChapterListPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory implements Factory<ChapterListContract.View> {
  public final ChapterListPresenterModule module;

  public ChapterListPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(
      ChapterListPresenterModule module) {
    this.module = module;
  }

  @Override
  public ChapterListContract.View get() {
    return provideContractView(module);
  }

  public static ChapterListPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory create(
      ChapterListPresenterModule module) {
    return new ChapterListPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(module);
  }

  public static ChapterListContract.View provideContractView(
      ChapterListPresenterModule instance) {
    // Turns a null view from the module into an immediate exception rather than a presenter built
    // with a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideContractView());
  }
}
