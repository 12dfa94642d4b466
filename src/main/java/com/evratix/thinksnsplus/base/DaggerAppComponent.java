/*
 * Builds the app's object graph. The builder takes the Application, and build() checks that it was
 * given. The component then hands out that Application and one shared ServiceManager, and it fills
 * the knowledge fragment's repository.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository;
import com.evratix.thinksnsplus.modules.kownledge.container.KownledgeContainerViewPagerFragment;
import com.evratix.thinksnsplus.modules.kownledge.container.KownledgeContainerViewPagerFragment_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The app's component: one ServiceManager, made on first use, so the base-URL setting is read then.
 */
@DaggerGenerated
public final class DaggerAppComponent implements AppComponent {
  private final Application application;

  private final Provider<ServiceManager> serviceManagerProvider;

  private DaggerAppComponent(Application applicationParam) {
    this.application = applicationParam;
    // DoubleCheck wraps the factory, so the ServiceManager is built once, on the first get().
    // Every later call, from any thread, returns that same instance.
    this.serviceManagerProvider = DoubleCheck.provider(() -> new ServiceManager(application));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Application Application() {
    return application;
  }

  @Override
  public ServiceManager serviceManager() {
    return serviceManagerProvider.get();
  }

  @Override
  public void inject(KownledgeContainerViewPagerFragment fragment) {
    // Each injection makes a new KownledgeRepository, but all of them share the one ServiceManager
    // from serviceManager().
    KownledgeContainerViewPagerFragment_MembersInjector.injectMKownledgeRepository(fragment, new KownledgeRepository(serviceManager()));
  }

  public static final class Builder {
    private Application application;

    private Builder() {
    }

    public Builder application(Application application) {
      // A null Application is rejected here at once, with a NullPointerException, instead of
      // surfacing later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if application() was never called, so a component never
      // exists without its Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
