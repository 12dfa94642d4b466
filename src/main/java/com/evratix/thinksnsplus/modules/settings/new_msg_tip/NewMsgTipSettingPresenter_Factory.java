/*
 * Builds fully injected NewMsgTipSettingPresenter instances from three providers: get constructs
 * the presenter around the view, then sets Application, runs setup and sets the repository. Each
 * get call queries every provider again and returns a new presenter, so any sharing depends on
 * whether the providers themselves cache.
 */
package com.evratix.thinksnsplus.modules.settings.new_msg_tip;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NewMsgTipSettingPresenter_Factory implements Factory<NewMsgTipSettingPresenter> {
  public final Provider<NewMsgTipSettingContract.View> contractViewProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<BaseDynamicRepository> repositoryProvider;

  public NewMsgTipSettingPresenter_Factory(Provider<NewMsgTipSettingContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> repositoryProvider) {
    this.contractViewProvider = contractViewProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewMsgTipSettingPresenter get() {
    // The view is fetched first because it is the only constructor argument, and the remaining
    // dependencies are set on the finished object.
    NewMsgTipSettingPresenter instance = newInstance(contractViewProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    BasePresenter_MembersInjector.injectSetup(instance);
    AppBasePresenter_MembersInjector.injectBaseDynamicRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static NewMsgTipSettingPresenter_Factory create(
      Provider<NewMsgTipSettingContract.View> contractViewProvider,
      Provider<Application> applicationProvider,
      Provider<BaseDynamicRepository> repositoryProvider) {
    return new NewMsgTipSettingPresenter_Factory(contractViewProvider, applicationProvider, repositoryProvider);
  }

  /**
   * Constructs only; a caller using this directly, as the settings component does, must apply the
   * three member steps itself.
   */
  public static NewMsgTipSettingPresenter newInstance(NewMsgTipSettingContract.View contractView) {
    return new NewMsgTipSettingPresenter(contractView);
  }
}
