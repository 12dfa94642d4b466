package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

/**
 * What the whole app shares with the screens' components.
 */
public interface AppComponent {

    Application Application();

    ServiceManager serviceManager();
}
