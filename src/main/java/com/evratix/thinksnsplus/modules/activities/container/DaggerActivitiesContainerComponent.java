/*
 * Wires the activities home. The Builder takes the app component and the presenter module, and
 * build refuses to run until both are set. inject makes a new presenter on every call: it
 * constructs the presenter with the module's container view, fills its fields from the app
 * component, and only then hands it to the activity. Each repository is built fresh over the app's
 * ServiceManager.
 */
package com.evratix.thinksnsplus.modules.activities.container;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.ActivitiesRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Only builder can create this class, since the constructor is private.
 */
@DaggerGenerated
public final class DaggerActivitiesContainerComponent implements ActivitiesContainerComponent {
  public final ActivitiesContainerPresenterModule activitiesContainerPresenterModule;

  public final AppComponent appComponent;

  private DaggerActivitiesContainerComponent(ActivitiesContainerPresenterModule activitiesContainerPresenterModuleParam, AppComponent appComponentParam) {
    this.activitiesContainerPresenterModule = activitiesContainerPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if provideContainerView returns null,
   * before any presenter exists.
   */
  private ActivitiesContainerPresenter createActivitiesContainerPresenter() {
    return injectActivitiesContainerPresenter(new ActivitiesContainerPresenter(Preconditions.checkNotNullFromProvides(
        activitiesContainerPresenterModule.provideContainerView())));
  }

  @Override
  public void inject(ActivitiesContainerActivity activity) {
    injectActivitiesContainerActivity(activity);
  }

  @CanIgnoreReturnValue
  private ActivitiesContainerPresenter injectActivitiesContainerPresenter(ActivitiesContainerPresenter instance) {
    // The order is the application, then setup, then the two repositories. The repositories are
    // new objects each time and are never shared with other screens.
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    ActivitiesContainerPresenter_MembersInjector.injectMActivitiesRepository(instance, new ActivitiesRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @CanIgnoreReturnValue
  private ActivitiesContainerActivity injectActivitiesContainerActivity(ActivitiesContainerActivity instance) {
    // The activity's presenter is set here, so a second inject replaces it with a second,
    // separately built presenter.
    BaseActivity_MembersInjector.injectPresenter(instance, createActivitiesContainerPresenter());
    return instance;
  }

  public static final class Builder {
    public ActivitiesContainerPresenterModule activitiesContainerPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once, not later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activitiesContainerPresenterModule(ActivitiesContainerPresenterModule activitiesContainerPresenterModule) {
      this.activitiesContainerPresenterModule = Preconditions.checkNotNull(activitiesContainerPresenterModule);
      return this;
    }

    public ActivitiesContainerComponent build() {
      // build throws IllegalStateException naming the missing class if either setter was never
      // called; the setters may be called in any order.
      Preconditions.checkBuilderRequirement(activitiesContainerPresenterModule, ActivitiesContainerPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivitiesContainerComponent(activitiesContainerPresenterModule, appComponent);
    }
  }
}
