/*
 * The Dagger component interface the application builds once; it exposes the Application and
 * ServiceManager and injects KownledgeContainerViewPagerFragment.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.modules.kownledge.container.KownledgeContainerViewPagerFragment;

/**
 * What the whole app shares with the screens' components.
 */
public interface AppComponent {

    Application Application();

    ServiceManager serviceManager();

    void inject(KownledgeContainerViewPagerFragment fragment);
}
