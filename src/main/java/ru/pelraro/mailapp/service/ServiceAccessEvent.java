package ru.pelraro.mailapp.service;

import androidx.annotation.Nullable;

import ru.pelraro.logic.content.AccessEvent;

/**
 * An access event that the mail service runs; it holds the service only while attached (the
 * reference is transient, so a restored event has none until onAttach).
 */
public abstract class ServiceAccessEvent implements AccessEvent<ServiceInteroop> {

    private static final long serialVersionUID = 1L;

    private transient ServiceInteroop service;

    public ServiceAccessEvent(ServiceInteroop service) {
        this.service = service;
    }

    @Nullable
    public ServiceInteroop getService() {
        return service;
    }

    @Override
    public void onAttach(ServiceInteroop parent) {
        service = parent;
    }

    @Override
    public void onDetach() {
        service = null;
    }

    @Override
    public boolean isEmpty() {
        return service == null;
    }

    @Override
    public void onAccessDenied() {
    }

    @Override
    public void onAccessed() {
    }

    @Override
    public boolean onCancelled() {
        return false;
    }
}
