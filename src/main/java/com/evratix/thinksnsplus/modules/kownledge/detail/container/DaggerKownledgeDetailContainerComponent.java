/*
 * Wires the knowledge detail screen. The Builder collects the presenter module and the
 * AppComponent and checks that both are set before it builds the component. inject(activity)
 * creates a new presenter around the module's view, fills its base-class members from the
 * AppComponent, gives it its own KownledgeRepository, and hands it to the activity. Nothing is
 * cached, so each inject call builds a new presenter and new repositories; they share only the
 * AppComponent's service manager.
 */
package com.evratix.thinksnsplus.modules.kownledge.detail.container;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerKownledgeDetailContainerComponent implements KownledgeDetailContainerComponent {
  /**
   * Supplies the view that the presenter is constructed with.
   */
  public final KownledgeDetailContainerPresenterModule kownledgeDetailContainerPresenterModule;

  /**
   * Source of the Application and the service manager for every repository built here.
   */
  public final AppComponent appComponent;

  private DaggerKownledgeDetailContainerComponent(KownledgeDetailContainerPresenterModule kownledgeDetailContainerPresenterModuleParam, AppComponent appComponentParam) {
    this.kownledgeDetailContainerPresenterModule = kownledgeDetailContainerPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * checkNotNullFromProvides throws if provideView returns null, so a presenter is never built
   * around a null view.
   */
  private KownledgeDetailContainerPresenter createKownledgeDetailContainerPresenter() {
    return injectKownledgeDetailContainerPresenter(new KownledgeDetailContainerPresenter(Preconditions.checkNotNullFromProvides(
        kownledgeDetailContainerPresenterModule.provideView())));
  }

  @Override
  public void inject(KownledgeDetailContainerActivity activity) {
    injectKownledgeDetailContainerActivity(activity);
  }

  @CanIgnoreReturnValue
  private KownledgeDetailContainerPresenter injectKownledgeDetailContainerPresenter(KownledgeDetailContainerPresenter instance) {
    // Members are set from the base class down: BasePresenter's application and setup first, then
    // AppBasePresenter's repository, then this presenter's own repository.
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    // Both repositories get the same service manager, but each inject call creates new repository
    // objects.
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    KownledgeDetailContainerPresenter_MembersInjector.injectMKownledgeRepository(instance, new KownledgeRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @CanIgnoreReturnValue
  private KownledgeDetailContainerActivity injectKownledgeDetailContainerActivity(KownledgeDetailContainerActivity instance) {
    // The presenter is created here and nowhere else, so a second inject call gives the activity a
    // different presenter.
    BaseActivity_MembersInjector.injectPresenter(instance, createKownledgeDetailContainerPresenter());
    return instance;
  }

  public static final class Builder {
    public KownledgeDetailContainerPresenterModule kownledgeDetailContainerPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws as soon as it gets a null argument, so a null dependency fails at this
     * call rather than at build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder kownledgeDetailContainerPresenterModule(KownledgeDetailContainerPresenterModule kownledgeDetailContainerPresenterModule) {
      this.kownledgeDetailContainerPresenterModule = Preconditions.checkNotNull(kownledgeDetailContainerPresenterModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException, naming the class, if either setter was
     * never called.
     */
    public KownledgeDetailContainerComponent build() {
      Preconditions.checkBuilderRequirement(kownledgeDetailContainerPresenterModule, KownledgeDetailContainerPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerKownledgeDetailContainerComponent(kownledgeDetailContainerPresenterModule, appComponent);
    }
  }
}
