/*
 * Assembles the recharge screen's presenter and hands it to a RechargeActivity. The Builder must
 * receive both a RechargePresenterModule and the AppComponent before build(), or build() throws,
 * and each setter rejects null at once. Each inject call makes a fresh RechargePresenter on the
 * view the module provides. It then injects the application, runs setup, attaches a fresh
 * BaseDynamicRepository over the app component's service manager, and stores the presenter in the
 * activity through BaseActivity_MembersInjector. Nothing is cached, so two inject calls give two
 * presenters and two repositories.
 */
package com.evratix.thinksnsplus.modules.wallet.recharge;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerRechargeComponent implements RechargeComponent {
  public final RechargePresenterModule rechargePresenterModule;

  public final AppComponent appComponent;

  private DaggerRechargeComponent(RechargePresenterModule rechargePresenterModuleParam, AppComponent appComponentParam) {
    this.rechargePresenterModule = rechargePresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new repository per presenter; a null service manager from the app component fails here with
   * NullPointerException.
   */
  private BaseDynamicRepository createBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private RechargePresenter createRechargePresenter() {
    // provideView is internal in the Kotlin module, so it has the module-name suffix here.
    return injectRechargePresenter(new RechargePresenter(Preconditions.checkNotNullFromProvides(
        rechargePresenterModule.provideView$app_u7231u5ba0u5708XiaomiRelease())));
  }

  @Override
  public void inject(RechargeActivity activity) {
    injectRechargeActivity(activity);
  }

  @CanIgnoreReturnValue
  private RechargePresenter injectRechargePresenter(RechargePresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, createBaseDynamicRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private RechargeActivity injectRechargeActivity(RechargeActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, createRechargePresenter());
    return instance;
  }

  public static final class Builder {
    public RechargePresenterModule rechargePresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder rechargePresenterModule(RechargePresenterModule rechargePresenterModule) {
      this.rechargePresenterModule = Preconditions.checkNotNull(rechargePresenterModule);
      return this;
    }

    public RechargeComponent build() {
      // Both requirements are checked here, not in the setters, so a forgotten setter call
      // surfaces only at build().
      Preconditions.checkBuilderRequirement(rechargePresenterModule, RechargePresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRechargeComponent(rechargePresenterModule, appComponent);
    }
  }
}
