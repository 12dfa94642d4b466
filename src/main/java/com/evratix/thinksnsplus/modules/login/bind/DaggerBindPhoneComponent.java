/*
 * Builds the object graph for the phone-binding screen from a parent AppComponent and a
 * BindPhonePresenterModule. Control runs from inject through injectBindPhoneActivity, which
 * creates a BindPhonePresenter. That presenter's view comes from the module and its members are
 * filled from AppComponent before it is handed to the activity. The builder must receive both
 * dependencies before build, and each inject call makes a fresh presenter with fresh repositories.
 */
package com.evratix.thinksnsplus.modules.login.bind;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.VertifyCodeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerBindPhoneComponent implements BindPhoneComponent {
  public final BindPhonePresenterModule bindPhonePresenterModule;

  public final AppComponent appComponent;

  private DaggerBindPhoneComponent(BindPhonePresenterModule bindPhonePresenterModuleParam, AppComponent appComponentParam) {
    this.bindPhonePresenterModule = bindPhonePresenterModuleParam;
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new repository on every call, so each presenter gets its own instance;
   * checkNotNullFromComponent throws if the app component's serviceManager returns null.
   */
  private BaseDynamicRepository createBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private BindPhonePresenter createBindPhonePresenter() {
    // The view passed to the presenter's constructor comes from the module, and member injection
    // runs before the presenter is returned.
    return injectBindPhonePresenter(BindPhonePresenter_Factory.newInstance(BindPhonePresenterModule_PrivodeViewFactory.privodeView(bindPhonePresenterModule)));
  }

  /**
   * Like the dynamic repository, this is built anew per call from the same serviceManager and
   * fails the same way on null.
   */
  private VertifyCodeRepository createVertifyCodeRepository() {
    return new VertifyCodeRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  @Override
  public void inject(BindPhoneActivity activity) {
    injectBindPhoneActivity(activity);
  }

  @CanIgnoreReturnValue
  private BindPhonePresenter injectBindPhonePresenter(BindPhonePresenter instance) {
    // Members are set in this order: application first, then the setup call, then the two
    // repositories, each from a new create call.
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, createBaseDynamicRepository());
    BindPhonePresenter_MembersInjector.injectVertifyCodeRepository(instance, createVertifyCodeRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    // The activity receives a newly built presenter on each inject call, never a shared one.
    BaseActivity_MembersInjector.injectPresenter(instance, createBindPhonePresenter());
    return instance;
  }

  public static final class Builder {
    public BindPhonePresenterModule bindPhonePresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so a null argument fails here rather than at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder bindPhonePresenterModule(BindPhonePresenterModule bindPhonePresenterModule) {
      this.bindPhonePresenterModule = Preconditions.checkNotNull(bindPhonePresenterModule);
      return this;
    }

    public BindPhoneComponent build() {
      // Throws if either setter was never called; for example builder().appComponent(c).build()
      // fails on the missing module.
      Preconditions.checkBuilderRequirement(bindPhonePresenterModule, BindPhonePresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBindPhoneComponent(bindPhonePresenterModule, appComponent);
    }
  }
}
