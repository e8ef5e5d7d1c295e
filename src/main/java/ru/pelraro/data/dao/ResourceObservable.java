/*
 * Dispatches resource events to registered ResourceObservers by content type. URIs are first
 * turned into type strings through a UriMapper. Each observer whose type set shares at least one
 * type with them then gets onChanged, onCleanedUp or onInvalidated. Observers come from the base
 * class's getObservers, and setUriMapper must be called before any notify method because getType
 * uses the mapper directly.
 */
package ru.pelraro.data.dao;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ResourceObservable", logLevel = Level.V)
public abstract class ResourceObservable extends CopyOnWriteObservable<ResourceObserver> {

    private static final Log LOG = Log.getLog(ResourceObservable.class);

    private UriMapper mUriMapper;

    @NonNull
    private Set<String> getTypes(Uri[] uris) {
        // LinkedHashSet drops duplicate types and keeps the order of the URIs, so two mail id URIs
        // produce a single mail_message entry.
        Set<String> types = new LinkedHashSet<String>();
        for (Uri uri : uris) {
            types.add(getType(uri));
        }
        return types;
    }

    /**
     * Ресурс изменился, уведомляем об этом подписчиков
     */
    public void changedUri(Set<String> types) {
        for (ResourceObserver observer : getObservers()) {
            // An observer is notified at most once per call, however many of its watched types are
            // in the set.
            if (CollectionUtils.containsAny(observer.getObserverTypes(), types)) {
                observer.onChanged();
            }
        }
    }

    public void cleanedUpUri(Set<String> types) {
        LOG.d("CleanedUp URI " + types);
        for (ResourceObserver observer : getObservers()) {
            if (CollectionUtils.containsAny(observer.getObserverTypes(), types)) {
                observer.onCleanedUp();
            }
        }
    }

    public void invalidatedUri(Set<String> types) {
        LOG.d("Invalidated URI " + types);
        for (ResourceObserver observer : getObservers()) {
            if (CollectionUtils.containsAny(observer.getObserverTypes(), types)) {
                observer.onInvalidated();
            }
        }
    }

    protected String getType(Uri uri) {
        // Throws NullPointerException if no mapper has been set; the mapper also throws for
        // unknown URIs, which aborts the whole notification before any observer is called.
        return mUriMapper.getContentType(uri);
    }

    public void notifyCleanedUp(Uri... uris) {
        cleanedUpUri(getTypes(uris));
    }

    public void notifyResourceChanged(Uri... uris) {
        changedUri(getTypes(uris));
    }

    public void notifyResourceInvalidated(Uri... uris) {
        invalidatedUri(getTypes(uris));
    }

    public void setUriMapper(UriMapper uriMapper) {
        this.mUriMapper = uriMapper;
    }
}
