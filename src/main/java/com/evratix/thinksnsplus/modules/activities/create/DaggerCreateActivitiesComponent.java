/*
 * Builds the create-activity screen's wiring. The Builder takes the app component and the
 * presenter module, and build checks that both are set. inject creates a fresh presenter through
 * CreateActivitiesPresenter_Factory, using the view from the module's provideView factory. It then
 * fills the presenter through the base, app-level and screen-level member injectors in that order,
 * and sets it on the activity.
 */
package com.evratix.thinksnsplus.modules.activities.create;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Only builder can create this class, since the constructor is private. One instance can inject
 * any number of activities.
 */
@DaggerGenerated
public final class DaggerCreateActivitiesComponent implements CreateActivitiesComponent {
  public final CreateActivitiesPresenterModule createActivitiesPresenterModule;

  public final AppComponent appComponent;

  private DaggerCreateActivitiesComponent(CreateActivitiesPresenterModule createActivitiesPresenterModuleParam, AppComponent appComponentParam) {
    this.createActivitiesPresenterModule = createActivitiesPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private CreateActivitiesPresenter createCreateActivitiesPresenter() {
    // The view comes through the provideView factory, which rejects a null view before the
    // presenter is constructed.
    return injectCreateActivitiesPresenter(CreateActivitiesPresenter_Factory.newInstance(
        CreateActivitiesPresenterModule_ProvideViewFactory.provideView(createActivitiesPresenterModule)));
  }

  @Override
  public void inject(CreateActivitiesActivity activity) {
    injectCreateActivitiesActivity(activity);
  }

  @CanIgnoreReturnValue
  private CreateActivitiesPresenter injectCreateActivitiesPresenter(CreateActivitiesPresenter instance) {
    // The order is the application, then setup, then BaseDynamicRepository, UpLoadRepository and
    // ActivitiesRepository. Each repository is newly built over the app's ServiceManager on every
    // inject.
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // checkNotNullFromComponent throws if the app component returns a null ServiceManager.
    CreateActivitiesPresenter_MembersInjector.injectMUpLoadRepository(instance, new UpLoadRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    CreateActivitiesPresenter_MembersInjector.injectMActivitiesRepository(instance, new ActivitiesRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @CanIgnoreReturnValue
  private CreateActivitiesActivity injectCreateActivitiesActivity(CreateActivitiesActivity instance) {
    // Each inject builds a separate presenter, so two activities never share one.
    BaseActivity_MembersInjector.injectPresenter(instance, createCreateActivitiesPresenter());
    return instance;
  }

  public static final class Builder {
    public CreateActivitiesPresenterModule createActivitiesPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here, when it is set, not when build runs.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder createActivitiesPresenterModule(CreateActivitiesPresenterModule createActivitiesPresenterModule) {
      this.createActivitiesPresenterModule = Preconditions.checkNotNull(createActivitiesPresenterModule);
      return this;
    }

    public CreateActivitiesComponent build() {
      // If either setter was never called, build throws IllegalStateException; the order of the
      // setter calls does not matter.
      Preconditions.checkBuilderRequirement(createActivitiesPresenterModule, CreateActivitiesPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCreateActivitiesComponent(createActivitiesPresenterModule, appComponent);
    }
  }
}
