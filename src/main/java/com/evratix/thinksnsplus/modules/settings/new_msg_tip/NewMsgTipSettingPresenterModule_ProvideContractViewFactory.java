/*
 * Supplies the settings screen's contract view from NewMsgTipSettingPresenterModule.provideView,
 * either through a Factory whose get delegates to the static method or by calling
 * provideContractView directly.
 */
package com.evratix.thinksnsplus.modules.settings.new_msg_tip;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class NewMsgTipSettingPresenterModule_ProvideContractViewFactory implements Factory<NewMsgTipSettingContract.View> {
  public final NewMsgTipSettingPresenterModule module;

  public NewMsgTipSettingPresenterModule_ProvideContractViewFactory(
      NewMsgTipSettingPresenterModule module) {
    this.module = module;
  }

  @Override
  public NewMsgTipSettingContract.View get() {
    return provideContractView(module);
  }

  public static NewMsgTipSettingPresenterModule_ProvideContractViewFactory create(
      NewMsgTipSettingPresenterModule module) {
    return new NewMsgTipSettingPresenterModule_ProvideContractViewFactory(module);
  }

  public static NewMsgTipSettingContract.View provideContractView(
      NewMsgTipSettingPresenterModule instance) {
    // A null view from the module throws NullPointerException here instead of reaching the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
