/*
 * Wires the add-goods-address screen: the constructor builds a chain of providers once, and inject
 * gives the activity the presenter from the last of them. That presenter provider is wrapped in
 * DoubleCheck, so the first inject creates the presenter with its repository and app-component
 * values, and every later inject on the same component instance reuses that one presenter. App
 * component values are fetched only when a provider's get runs, not at build time.
 */
package com.evratix.thinksnsplus.modules.shop.goods.address.add;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAddGoodsAddressPresenterComponent implements AddGoodsAddressPresenterComponent {
  /**
   * Assigned only in initialize and forming a chain, where each later provider is built from
   * earlier ones.
   */
  public Provider<AddGoodsAddressContract.View> contractViewProvider;

  public Provider<Application> applicationProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  public Provider<BaseDynamicRepository> repositoryProvider;

  public Provider<AddGoodsAddressPresenter> addGoodsAddressPresenterProvider;

  private DaggerAddGoodsAddressPresenterComponent(
      AddGoodsAddressPresenterModule addGoodsAddressPresenterModuleParam,
      AppComponent appComponentParam) {
    initialize(addGoodsAddressPresenterModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AddGoodsAddressPresenterModule addGoodsAddressPresenterModuleParam,
      final AppComponent appComponentParam) {
    // Order matters: the repository provider needs the service manager provider, and the presenter
    // factory needs the view, Application and repository providers, so each must be assigned
    // before it is passed on.
    this.contractViewProvider = AddGoodsAddressPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory
        .create(addGoodsAddressPresenterModuleParam);
    this.applicationProvider = new AppComponentApplicationProvider(appComponentParam);
    this.serviceManagerProvider = new AppComponentServiceManagerProvider(appComponentParam);
    this.repositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    // DoubleCheck keeps the first result behind thread-safe locking, so
    // AddGoodsAddressPresenter_Factory.get, and with it the view and repository lookups, runs at
    // most once per component.
    this.addGoodsAddressPresenterProvider = DoubleCheck.provider(AddGoodsAddressPresenter_Factory
        .create(contractViewProvider, applicationProvider, repositoryProvider));
  }

  @CanIgnoreReturnValue
  private AddGoodsAddressActivity injectAddGoodsAddressActivity(AddGoodsAddressActivity instance) {
    // Calling inject for two activities on one component hands both the same presenter.
    BaseActivity_MembersInjector.injectPresenter(instance, addGoodsAddressPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(AddGoodsAddressActivity activity) {
    injectAddGoodsAddressActivity(activity);
  }

  public static final class Builder {
    public AddGoodsAddressPresenterModule addGoodsAddressPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder addGoodsAddressPresenterModule(
        AddGoodsAddressPresenterModule addGoodsAddressPresenterModule) {
      this.addGoodsAddressPresenterModule = Preconditions.checkNotNull(addGoodsAddressPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters are required; a missing one throws IllegalStateException here, and a null
     * argument to either setter throws NullPointerException immediately.
     */
    public AddGoodsAddressPresenterComponent build() {
      Preconditions.checkBuilderRequirement(addGoodsAddressPresenterModule, AddGoodsAddressPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAddGoodsAddressPresenterComponent(addGoodsAddressPresenterModule, appComponent);
    }
  }

  /**
   * Adapts the app component's Application accessor to a Provider; a null result throws
   * NullPointerException when get is called.
   */
  public static final class AppComponentApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public AppComponentApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }
  }

  /**
   * The same adapter for the service manager, read each time get runs; within this component only
   * the repository factory uses it.
   */
  public static final class AppComponentServiceManagerProvider implements Provider<ServiceManager> {
    public final AppComponent appComponent;

    public AppComponentServiceManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }
  }
}
