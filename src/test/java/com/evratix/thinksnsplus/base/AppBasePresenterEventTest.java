/*
 * Uses a stub presenter to check three things: injectSetup gives the presenter to its view and
 * puts it on the EventBus, only events with its tag reach it, and onDestroy takes it off. The view
 * is a dynamic proxy that records the setPresenter argument and returns null from every call.
 */
package com.evratix.thinksnsplus.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.common.mvp.i.IBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class AppBasePresenterEventTest {

    /**
     * Turns the bus on and subscribes to int events tagged probe_tag; received stays null until
     * one arrives.
     */
    static class Probe extends AppBasePresenter<IBaseView> {
        Integer received;

        Probe(IBaseView view) {
            super(view);
        }

        @Override
        public boolean isEventBusEnabled() {
            return true;
        }

        @Subscriber(mode = ThreadMode.MAIN, tag = "probe_tag")
        void onProbe(int value) {
            received = value;
        }
    }

    @Test
    public void setupHandsThePresenterToItsViewAndAPresenterOnTheBusGetsItsTaggedEvents() {
        Object[] presenter = new Object[1];
        IBaseView view = (IBaseView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IBaseView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setPresenter")) {
                        presenter[0] = args[0];
                    }
                    return null;
                });
        Probe probe = new Probe(view);
        // The same calls, in the same order, as DaggerRechargeComponent's presenter injection,
        // without the repository.
        BasePresenter_MembersInjector.injectApplication(probe, RuntimeEnvironment.getApplication());
        BasePresenter_MembersInjector.injectSetup(probe);
        assertSame(probe, presenter[0]);

        EventBus.getDefault().post(7, "other_tag");
        assertNull(probe.received);
        // Delivery must happen within post, since the assertion follows with no looper run.
        EventBus.getDefault().post(7, "probe_tag");
        assertEquals(Integer.valueOf(7), probe.received);

        probe.onDestroy();
        EventBus.getDefault().post(8, "probe_tag");
        assertEquals(Integer.valueOf(7), probe.received);
    }
}
