/*
 * Wires the shopping cart screen. The Builder takes a ShoppingCartModule and the AppComponent.
 * initialize links the module's view, the Application and ServiceManager from AppComponent, and
 * the dynamic and shop repositories built from the ServiceManager into one presenter provider.
 * inject sets that presenter on a ShoppingCartFragment's mShoppingCartPresenter field. Unlike the
 * goods-detail component, no upload repository is wired, and the presenter is written to a
 * fragment field rather than through a base activity injector.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerShoppingCartComponent implements ShoppingCartComponent {
  public Provider<ShoppingCartContract.View> contractViewProvider;

  public Provider<Application> applicationProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  public Provider<BaseDynamicRepository> dynamicRepositoryProvider;

  public Provider<ShopRepository> shopRepositoryProvider;

  public Provider<ShoppingCartPresenter> presenterProvider;

  private DaggerShoppingCartComponent(
      ShoppingCartModule shoppingCartModuleParam,
      AppComponent appComponentParam) {

    // The constructor is private, so the Builder's null and completeness checks cannot be bypassed
    // from outside this class.
    initialize(shoppingCartModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ShoppingCartModule shoppingCartModuleParam,
      final AppComponent appComponentParam) {
    // Resolved lazily: the module is asked for its view only when the presenter is first built.
    this.contractViewProvider =
        ShoppingCartModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory.create(
            shoppingCartModuleParam);
    this.applicationProvider =
        new com_evratix_thinksnsplus_base_AppComponent_Application(appComponentParam);
    this.serviceManagerProvider =
        new com_evratix_thinksnsplus_base_AppComponent_serviceManager(appComponentParam);
    // Both repository factories share the same ServiceManager provider. Neither is cached here,
    // but each runs once because the presenter above them is cached.
    this.dynamicRepositoryProvider =
        BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.shopRepositoryProvider = ShopRepository_Factory.create(serviceManagerProvider);
    // one presenter instance for the component's lifetime
    this.presenterProvider =
        DoubleCheck.provider(
            ShoppingCartPresenter_Factory.create(
                contractViewProvider, applicationProvider, dynamicRepositoryProvider, shopRepositoryProvider));
  }

  @Override
  public void inject(ShoppingCartFragment fragment) {
    // Repeated calls on one component give every fragment the same presenter, built with the view
    // from this component's module.
    injectShoppingCartFragment(fragment);
  }

  @CanIgnoreReturnValue
  private ShoppingCartFragment injectShoppingCartFragment(ShoppingCartFragment instance) {
    // Uses the fragment injector's static setter directly. The first call triggers
    // ShoppingCartPresenter_Factory.get, where a null from the module or AppComponent throws
    // NullPointerException.
    ShoppingCartFragment_MembersInjector.injectMShoppingCartPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Queries AppComponent each time get is called and adds only a null check.
   */
  public static final class com_evratix_thinksnsplus_base_AppComponent_serviceManager
      implements Provider<ServiceManager> {
    public final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_serviceManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }
  }

  /**
   * The same adapter for AppComponent.Application(), with the same null check.
   */
  public static final class com_evratix_thinksnsplus_base_AppComponent_Application
      implements Provider<Application> {
    public final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_Application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }
  }

  public static final class Builder {
    public ShoppingCartModule shoppingCartModule;

    public AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null immediately with NullPointerException.
     */
    public Builder setModule(ShoppingCartModule shoppingCartModule) {
      this.shoppingCartModule = Preconditions.checkNotNull(shoppingCartModule);
      return this;
    }

    public Builder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ShoppingCartComponent build() {
      // A skipped setModule or setComponent throws IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(shoppingCartModule, ShoppingCartModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShoppingCartComponent(shoppingCartModule, appComponent);
    }
  }
}
