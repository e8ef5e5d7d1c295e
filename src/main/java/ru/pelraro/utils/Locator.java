package ru.pelraro.utils;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application's service registry: services are registered once under their class (at once or
 * lazily, built on first lookup) and looked up from anywhere that has a context.
 */
public class Locator {

    /**
     * The object that holds the registry: the application.
     */
    public interface Host {
        Locator getLocator();
    }

    /**
     * Builds a lazily registered service on its first lookup.
     */
    public interface LazyInitialisable<T> {
        T initialize() throws Exception;
    }

    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();
    private final Map<Class<?>, LazyInitialisable<?>> mLazyServices = new ConcurrentHashMap<>();

    public static Locator from(Context context) {
        return ((Host) context.getApplicationContext()).getLocator();
    }

    public static <T> T locate(Context context, Class<T> serviceClass) {
        return from(context).locate(serviceClass);
    }

    public <T> void register(Class<T> serviceClass, T service) {
        mServices.put(serviceClass, service);
    }

    public <T> void registerLazy(Class<T> serviceClass, LazyInitialisable<? extends T> initialisable) {
        mLazyServices.put(serviceClass, initialisable);
    }

    public <T> T locate(Class<T> serviceClass) {
        Object service = mServices.get(serviceClass);
        if (service == null) {
            service = initializeLazy(serviceClass);
        }
        return serviceClass.cast(service);
    }

    private synchronized Object initializeLazy(Class<?> serviceClass) {
        Object service = mServices.get(serviceClass);
        if (service != null) {
            return service;
        }
        LazyInitialisable<?> initialisable = mLazyServices.get(serviceClass);
        if (initialisable == null) {
            throw new IllegalStateException("No service registered for " + serviceClass.getName());
        }
        try {
            service = initialisable.initialize();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Unable to create " + serviceClass.getName(), e);
        }
        mServices.put(serviceClass, service);
        mLazyServices.remove(serviceClass);
        return service;
    }
}
