/*
 * Runs the app's start in Robolectric against a fresh stub API server per test, started before and
 * stopped after. The test asks the package manager for MAIN/LAUNCHER activities in the app's
 * package to find the launcher activity. It starts that activity, or the class named by
 * start.activity, through create, start and resume, and prints every visible text. Only the
 * default run asserts anything.
 */
package com.evratix.thinksnsplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/**
 * Starts the app as its launcher does, with the stub API server as its backend, and prints what the
 * screen shows. With -Dstart.activity=CLASS it starts that activity instead (the README's start
 * command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startsTheLauncherActivity() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException if the manifest
        // declares no launcher.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        String name = System.getProperty("start.activity", "");
        Activity activity = Robolectric.buildActivity(Class.forName(name.isEmpty() ? launcher : name)
                .asSubclass(Activity.class)).setup().get();
        // The condition holds at once, so this returns without running the main looper.
        TestApp.waitFor(() -> true);
        String screen = TestApp.screenText(activity);
        System.out.println("Screen of " + activity.getClass().getName() + ":\n" + screen);
        if (name.isEmpty()) {
            assertEquals(HomeActivity.class.getName(), launcher);
            assertTrue(screen.contains(activity.getString(R.string.app_name)));
        }
    }
}
