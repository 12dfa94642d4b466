/*
 * Builds the object graph for the send-goods screen. A Builder collects a SendGoodsPresenterModule
 * and an AppComponent, and the private constructor runs initialize once to chain the providers.
 * inject(SendGoodsActivity) then hands the activity its presenter through
 * BaseActivity_MembersInjector. ServiceManager and Application are read from the AppComponent
 * through two nested adapter providers. Both repositories are fed by the same ServiceManager
 * provider, and the category DAO by the Application provider. The presenter provider is wrapped in
 * DoubleCheck, so every injection through one component instance receives the same presenter.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.GoodsCategoriesBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.GoodsCategoriesBeanGreenDaoImpl_Factory;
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
public final class DaggerSendGoodsPresenterComponent implements SendGoodsPresenterComponent {
  /**
   * Wrapped in DoubleCheck during initialize, so the presenter is built lazily on the first get
   * and then reused for the life of this component.
   */
  public Provider<SendGoodsPresenter> presenterProvider;

  public Provider<SendGoodsContract.View> provideContractView$app_u7231u5ba0u5708XiaomiReleaseProvider;

  public Provider<Application> ApplicationProvider;

  public Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  public Provider<ShopRepository> shopRepositoryProvider;

  public Provider<GoodsCategoriesBeanGreenDaoImpl> goodsCategoriesBeanGreenDaoProvider;

  public Provider<ServiceManager> serviceManagerProvider;

  private DaggerSendGoodsPresenterComponent(SendGoodsPresenterModule sendGoodsPresenterModuleParam,
      AppComponent appComponentParam) {

    // All provider fields are set here, before builder() returns the component, so inject can
    // never see an unset provider.
    initialize(sendGoodsPresenterModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create call captures the field's current value. The
   * ServiceManager and Application providers must exist before the repository and DAO factories
   * use them, and all of those before the presenter factory. Moving a line earlier would capture
   * null and fail on the first get.
   */
  private void initialize(final SendGoodsPresenterModule sendGoodsPresenterModuleParam,
      final AppComponent appComponentParam) {
    this.provideContractView$app_u7231u5ba0u5708XiaomiReleaseProvider = SendGoodsPresenterModule_ProvideContractView$app_u7231u5ba0u5708XiaomiReleaseFactory.create(sendGoodsPresenterModuleParam);
    this.ApplicationProvider = new com_evratix_thinksnsplus_base_AppComponent_Application(appComponentParam);
    this.serviceManagerProvider = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(appComponentParam);
    // These repository factories are not cached. Because only the presenter is memoized, each
    // repository is built once per presenter, not once per component.
    this.baseDynamicRepositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.shopRepositoryProvider = ShopRepository_Factory.create(serviceManagerProvider);
    this.goodsCategoriesBeanGreenDaoProvider = GoodsCategoriesBeanGreenDaoImpl_Factory.create(ApplicationProvider);
    // On the first get, the presenter factory pulls the view from the module, then the
    // Application, the two repositories and the DAO. Later gets return that same presenter.
    this.presenterProvider = DoubleCheck.provider(SendGoodsPresenter_Factory.create(provideContractView$app_u7231u5ba0u5708XiaomiReleaseProvider, ApplicationProvider, baseDynamicRepositoryProvider, shopRepositoryProvider, goodsCategoriesBeanGreenDaoProvider));
  }

  @CanIgnoreReturnValue
  private SendGoodsActivity injectActivity(SendGoodsActivity instance) {
    // The first injection triggers the whole chain of construction. A second activity injected
    // through the same component gets the presenter already made for the first.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SendGoodsActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    public SendGoodsPresenterModule sendGoodsPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder sendGoodsPresenterModule(SendGoodsPresenterModule sendGoodsPresenterModule) {
      // A null module is rejected here with a NullPointerException, instead of surfacing later
      // inside a provider.
      this.sendGoodsPresenterModule = Preconditions.checkNotNull(sendGoodsPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called. Setting both is the only way
     * to obtain a component.
     */
    public SendGoodsPresenterComponent build() {
      Preconditions.checkBuilderRequirement(sendGoodsPresenterModule, SendGoodsPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSendGoodsPresenterComponent(sendGoodsPresenterModule, appComponent);
    }
  }

  /**
   * Adapts the AppComponent to a Provider. Each get asks the component again and throws
   * NullPointerException if serviceManager() returns null.
   */
  public static final class com_evratix_thinksnsplus_base_AppComponent_serviceManager implements Provider<ServiceManager> {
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
   * Same adapter for Application. The value is fetched on every get and is null-checked the same
   * way.
   */
  public static final class com_evratix_thinksnsplus_base_AppComponent_Application implements Provider<Application> {
    public final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_Application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }
  }
}
