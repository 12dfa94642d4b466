package com.evratix.thinksnsplus.modules.activities.detail;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerActivitiesDetailComponent implements ActivitiesDetailComponent {
  public final ActivitiesDetailPresenterModule activitiesDetailPresenterModule;

  public final AppComponent appComponent;

  private DaggerActivitiesDetailComponent(ActivitiesDetailPresenterModule activitiesDetailPresenterModuleParam, AppComponent appComponentParam) {
    this.activitiesDetailPresenterModule = activitiesDetailPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ActivitiesDetailPresenter createActivitiesDetailPresenter() {
    return injectActivitiesDetailPresenter(new ActivitiesDetailPresenter(Preconditions.checkNotNullFromProvides(
        activitiesDetailPresenterModule.provideView())));
  }

  @Override
  public void inject(ActivitiesDetailActivity activity) {
    injectActivitiesDetailActivity(activity);
  }

  @CanIgnoreReturnValue
  private ActivitiesDetailPresenter injectActivitiesDetailPresenter(ActivitiesDetailPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    ActivitiesDetailPresenter_MembersInjector.injectMActivitiesRepository(instance, new ActivitiesRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @CanIgnoreReturnValue
  private ActivitiesDetailActivity injectActivitiesDetailActivity(ActivitiesDetailActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, createActivitiesDetailPresenter());
    return instance;
  }

  public static final class Builder {
    public ActivitiesDetailPresenterModule activitiesDetailPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activitiesDetailPresenterModule(ActivitiesDetailPresenterModule activitiesDetailPresenterModule) {
      this.activitiesDetailPresenterModule = Preconditions.checkNotNull(activitiesDetailPresenterModule);
      return this;
    }

    public ActivitiesDetailComponent build() {
      Preconditions.checkBuilderRequirement(activitiesDetailPresenterModule, ActivitiesDetailPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivitiesDetailComponent(activitiesDetailPresenterModule, appComponent);
    }
  }
}
