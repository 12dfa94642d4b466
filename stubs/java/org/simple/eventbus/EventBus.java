/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: delivers a posted
 * event to every registered method annotated with @Subscriber whose tag equals the post's tag and
 * whose parameter accepts the event.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike AndroidEventBus, which also offers postSticky and registerSticky to keep an event and
 * hand it to later subscribers, this stub keeps no sticky events, so a post reaches only the
 * subscribers registered at that moment.
 */
public final class EventBus {

    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private static final Map<Class<?>, Class<?>> BOXED = new HashMap<>();

    static {
        BOXED.put(int.class, Integer.class);
        BOXED.put(long.class, Long.class);
        BOXED.put(boolean.class, Boolean.class);
        BOXED.put(double.class, Double.class);
        BOXED.put(float.class, Float.class);
        BOXED.put(short.class, Short.class);
        BOXED.put(byte.class, Byte.class);
        BOXED.put(char.class, Character.class);
    }

    private final List<Registration> mRegistrations = new CopyOnWriteArrayList<>();
    private final ExecutorService mAsync = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        unregister(subscriber);
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    mRegistrations.add(new Registration(subscriber, method, annotation));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Registration registration : mRegistrations) {
            if (registration.subscriber == subscriber) {
                mRegistrations.remove(registration);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Registration> targets = new ArrayList<>();
        for (Registration registration : mRegistrations) {
            if (registration.annotation.tag().equals(tag) && registration.accepts(event)) {
                targets.add(registration);
            }
        }
        for (Registration registration : targets) {
            switch (registration.annotation.mode()) {
                case POST:
                    registration.invoke(event);
                    break;
                case ASYNC:
                    mAsync.execute(() -> registration.invoke(event));
                    break;
                default:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        registration.invoke(event);
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> registration.invoke(event));
                    }
            }
        }
    }

    private static final class Registration {
        final Object subscriber;
        final Method method;
        final Subscriber annotation;

        Registration(Object subscriber, Method method, Subscriber annotation) {
            this.subscriber = subscriber;
            this.method = method;
            this.annotation = annotation;
        }

        boolean accepts(Object event) {
            Class<?> type = method.getParameterTypes()[0];
            Class<?> boxed = BOXED.get(type);
            return (boxed != null ? boxed : type).isInstance(event);
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
