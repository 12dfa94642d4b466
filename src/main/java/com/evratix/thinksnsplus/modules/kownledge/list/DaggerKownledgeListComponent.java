/*
 * Builds the knowledge list's presenter and injects it into the fragment. The builder needs both
 * the module and the AppComponent. getPresenter creates the presenter once, fills its base-class
 * members from the AppComponent, gives it a new KownledgeRepository, and then reuses that
 * instance. Unlike the detail screen's activity, the fragment receives the presenter in its own
 * mKownledgeListPresenter field.
 */
package com.evratix.thinksnsplus.modules.kownledge.list;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * One presenter for the component's life: the presenter is @FragmentScoped.
 */
@DaggerGenerated
public final class DaggerKownledgeListComponent implements KownledgeListComponent {
  public final KownledgeListPresenterModule kownledgeListPresenterModule;

  public final AppComponent appComponent;

  /**
   * Null until the first inject; after that, every inject on this component gets this same
   * instance.
   */
  private KownledgeListPresenter presenter;

  private DaggerKownledgeListComponent(KownledgeListPresenterModule kownledgeListPresenterModuleParam, AppComponent appComponentParam) {
    this.kownledgeListPresenterModule = kownledgeListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private KownledgeListPresenter getPresenter() {
    // The first call builds and injects the presenter. Later calls, for example a second
    // inject(fragment), return it unchanged, so its members are injected only once.
    if (presenter == null) {
      presenter = injectKownledgeListPresenter(new KownledgeListPresenter(
          Preconditions.checkNotNullFromProvides(kownledgeListPresenterModule.provideView())));
    }
    return presenter;
  }

  @Override
  public void inject(KownledgeListFragment fragment) {
    injectKownledgeListFragment(fragment);
  }

  @CanIgnoreReturnValue
  private KownledgeListPresenter injectKownledgeListPresenter(KownledgeListPresenter instance) {
    // Members are set in order: BasePresenter's application and setup, then AppBasePresenter's
    // repository, then this presenter's repository.
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // The presenter gets its own repository, which shares the AppComponent's service manager.
    KownledgeListPresenter_MembersInjector.injectMKownledgeRepository(instance, new KownledgeRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @CanIgnoreReturnValue
  private KownledgeListFragment injectKownledgeListFragment(KownledgeListFragment instance) {
    // Only the fragment's mKownledgeListPresenter field is set here.
    KownledgeListFragment_MembersInjector.injectMKownledgeListPresenter(instance, getPresenter());
    return instance;
  }

  public static final class Builder {
    public KownledgeListPresenterModule kownledgeListPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder kownledgeListPresenterModule(KownledgeListPresenterModule kownledgeListPresenterModule) {
      this.kownledgeListPresenterModule = Preconditions.checkNotNull(kownledgeListPresenterModule);
      return this;
    }

    /**
     * Throws IllegalStateException, naming the class, if either setter was never called.
     */
    public KownledgeListComponent build() {
      Preconditions.checkBuilderRequirement(kownledgeListPresenterModule, KownledgeListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerKownledgeListComponent(kownledgeListPresenterModule, appComponent);
    }
  }
}
