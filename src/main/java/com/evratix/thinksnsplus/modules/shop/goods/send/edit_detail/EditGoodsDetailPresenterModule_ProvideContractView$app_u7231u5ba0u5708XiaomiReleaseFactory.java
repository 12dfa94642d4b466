/*
 * Supplies the edit screen's contract view by asking the EditGoodsDetailPresenterModule for it on
 * each get, with no caching. The component uses it as the view source for the presenter factory.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class EditGoodsDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory implements Factory<EditGoodsDetailContract.View> {
  public final EditGoodsDetailPresenterModule module;

  public EditGoodsDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(EditGoodsDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public EditGoodsDetailContract.View get() {
    return provideContractView(module);
  }

  public static EditGoodsDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory create(EditGoodsDetailPresenterModule module) {
    return new EditGoodsDetailPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory(module);
  }

  /**
   * Static, so the module can be called without a factory instance. A null from
   * provideContractView throws NullPointerException with a message pointing at the provides
   * method.
   */
  public static EditGoodsDetailContract.View provideContractView(EditGoodsDetailPresenterModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContractView());
  }
}
