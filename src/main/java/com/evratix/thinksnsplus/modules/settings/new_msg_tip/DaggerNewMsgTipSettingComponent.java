/*
 * Wires the new-message-tip settings screen: inject hands the activity a presenter built from the
 * module's view and from the app component's Application and service manager. Each createPresenter
 * call builds a new presenter and a new BaseDynamicRepository, and nothing is cached, so injecting
 * twice gives two distinct presenters. Both dependencies must be supplied through Builder before
 * build.
 */
package com.evratix.thinksnsplus.modules.settings.new_msg_tip;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerNewMsgTipSettingComponent implements NewMsgTipSettingComponent {
  /**
   * Read on each injection rather than at build time; its Application and serviceManager results
   * must be non-null or the checks throw NullPointerException.
   */
  public final AppComponent appComponent;

  public final NewMsgTipSettingPresenterModule presenterModule;

  private DaggerNewMsgTipSettingComponent(
      NewMsgTipSettingPresenterModule presenterModuleParam, AppComponent appComponentParam) {

    this.presenterModule = presenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new repository for every presenter; a null service manager from the app component
   * throws NullPointerException here.
   */
  private BaseDynamicRepository createBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  @CanIgnoreReturnValue
  private NewMsgTipSettingPresenter injectNewMsgTipSettingPresenter(NewMsgTipSettingPresenter instance) {
    // Members are set in a fixed order: Application first, then the setup step, then the
    // repository, while the view already went in through the constructor.
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector
        .injectBaseDynamicRepository(instance, createBaseDynamicRepository());
    return instance;
  }

  /**
   * Takes the view straight from the module through the static provider method without creating a
   * Factory object, then applies the member steps to the constructed presenter.
   */
  private NewMsgTipSettingPresenter createPresenter() {
    return injectNewMsgTipSettingPresenter(NewMsgTipSettingPresenter_Factory
        .newInstance(NewMsgTipSettingPresenterModule_ProvideContractViewFactory
            .provideContractView(presenterModule)));
  }

  @CanIgnoreReturnValue
  private NewMsgTipSettingActivity injectNewMsgTipSettingActivity(
      NewMsgTipSettingActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(NewMsgTipSettingActivity activity) {
    injectNewMsgTipSettingActivity(activity);
  }

  public static final class Builder {
    public NewMsgTipSettingPresenterModule presenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder presenterModule(NewMsgTipSettingPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have been called; a missing one makes checkBuilderRequirement throw
     * IllegalStateException naming the missing class, and passing null to a setter throws
     * NullPointerException at once.
     */
    public NewMsgTipSettingComponent build() {
      Preconditions.checkBuilderRequirement(presenterModule, NewMsgTipSettingPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNewMsgTipSettingComponent(presenterModule, appComponent);
    }
  }
}
