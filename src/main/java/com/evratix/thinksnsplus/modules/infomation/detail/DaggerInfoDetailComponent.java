package com.evratix.thinksnsplus.modules.infomation.detail;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.InfoRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerInfoDetailComponent implements InfoDetailComponent {
  public final InfoDetailPresenterModule infoDetailPresenterModule;

  public final AppComponent appComponent;

  private DaggerInfoDetailComponent(InfoDetailPresenterModule infoDetailPresenterModuleParam, AppComponent appComponentParam) {
    this.infoDetailPresenterModule = infoDetailPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private InfoDetailPresenter createInfoDetailPresenter() {
    return injectInfoDetailPresenter(new InfoDetailPresenter(Preconditions.checkNotNullFromProvides(
        infoDetailPresenterModule.provideView())));
  }

  @Override
  public void inject(InfoDetailActivity activity) {
    injectInfoDetailActivity(activity);
  }

  @CanIgnoreReturnValue
  private InfoDetailPresenter injectInfoDetailPresenter(InfoDetailPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    InfoDetailPresenter_MembersInjector.injectMInfoRepository(instance, new InfoRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @CanIgnoreReturnValue
  private InfoDetailActivity injectInfoDetailActivity(InfoDetailActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, createInfoDetailPresenter());
    return instance;
  }

  public static final class Builder {
    public InfoDetailPresenterModule infoDetailPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder infoDetailPresenterModule(InfoDetailPresenterModule infoDetailPresenterModule) {
      this.infoDetailPresenterModule = Preconditions.checkNotNull(infoDetailPresenterModule);
      return this;
    }

    public InfoDetailComponent build() {
      Preconditions.checkBuilderRequirement(infoDetailPresenterModule, InfoDetailPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInfoDetailComponent(infoDetailPresenterModule, appComponent);
    }
  }
}
