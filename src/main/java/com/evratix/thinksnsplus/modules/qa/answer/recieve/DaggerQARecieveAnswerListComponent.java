/*
 * Builds the received-answers list presenter once and injects it into the fragment's field. The
 * builder needs both the module and the AppComponent. getPresenter lazily creates the presenter
 * around the module's view and sets its base-class members. Unlike the knowledge list, the
 * presenter gets no repository of its own here, only AppBasePresenter's BaseDynamicRepository.
 */
package com.evratix.thinksnsplus.modules.qa.answer.recieve;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * One presenter for the component's life: the presenter is @FragmentScoped.
 */
@DaggerGenerated
public final class DaggerQARecieveAnswerListComponent implements QARecieveAnswerListComponent {
  public final QARecieveAnswerListPresenterModule qARecieveAnswerListPresenterModule;

  public final AppComponent appComponent;

  /**
   * Null until the first inject; cached, so every inject shares one instance.
   */
  private QARecieveAnswerListPresenter presenter;

  private DaggerQARecieveAnswerListComponent(QARecieveAnswerListPresenterModule qARecieveAnswerListPresenterModuleParam, AppComponent appComponentParam) {
    this.qARecieveAnswerListPresenterModule = qARecieveAnswerListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private QARecieveAnswerListPresenter getPresenter() {
    // For example, with two inject calls on one component, the first builds and injects the
    // presenter and the second reuses it.
    if (presenter == null) {
      presenter = injectQARecieveAnswerListPresenter(new QARecieveAnswerListPresenter(
          Preconditions.checkNotNullFromProvides(qARecieveAnswerListPresenterModule.provideView())));
    }
    return presenter;
  }

  @Override
  public void inject(QARecieveAnswerListFragment fragment) {
    injectQARecieveAnswerListFragment(fragment);
  }

  @CanIgnoreReturnValue
  private QARecieveAnswerListPresenter injectQARecieveAnswerListPresenter(QARecieveAnswerListPresenter instance) {
    // Members are set in order: application, then setup, then the dynamic repository, the same
    // order as the knowledge components.
    BasePresenter_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectSetup(instance);
    // A new repository is created when the presenter is, sharing the AppComponent's service
    // manager.
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @CanIgnoreReturnValue
  private QARecieveAnswerListFragment injectQARecieveAnswerListFragment(QARecieveAnswerListFragment instance) {
    // The fragment's own presenter field receives the cached instance.
    QARecieveAnswerListFragment_MembersInjector.injectMQARecieveAnswerListPresenter(instance, getPresenter());
    return instance;
  }

  public static final class Builder {
    public QARecieveAnswerListPresenterModule qARecieveAnswerListPresenterModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws at this call.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder qARecieveAnswerListPresenterModule(QARecieveAnswerListPresenterModule qARecieveAnswerListPresenterModule) {
      this.qARecieveAnswerListPresenterModule = Preconditions.checkNotNull(qARecieveAnswerListPresenterModule);
      return this;
    }

    /**
     * Throws IllegalStateException, naming the class, if either setter was never called.
     */
    public QARecieveAnswerListComponent build() {
      Preconditions.checkBuilderRequirement(qARecieveAnswerListPresenterModule, QARecieveAnswerListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerQARecieveAnswerListComponent(qARecieveAnswerListPresenterModule, appComponent);
    }
  }
}
