/*
 * Wraps the app's Resources so string and text lookups pass through a StringResourcesReplacer, and
 * adds drawables fetched from URLs held in a ResourceMemcache. Callers register a
 * DrawableLoadingObserver for a drawable id: requestDrawable answers at once from the in-memory
 * drawable map or starts a download through LoadImageCommand, and loadDrawables fetches entries
 * that have observers waiting. Finished downloads arrive on the main thread, are stored per
 * resource key (resource name plus screen-size qualifier) and are handed to every observer
 * registered for that key.
 */
package ru.pelraro.data.cache;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.facebook.network.connectionclass.ConnectionQuality;
import com.fly.app.mail.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.data.cmd.image.LoadImageCommand;
import ru.pelraro.logic.content.DrawableResEntry;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.util.BaseResourcesWrapper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.signal_indicator.SignalActionController;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "MailResources")
public class MailResources extends BaseResourcesWrapper {

    private static final Log log = Log.getLog(MailResources.class);

    private final Context context;
    private StringResourcesReplacer stringReplacer;

    private final ResourceMemcache memcache;

    /**
     * Observers per key in CopyOnWriteArrayLists, so notification can iterate while observers are
     * added or removed. A list stays in the map after its last observer is removed.
     */
    private final Map<ResourceKey, List<DrawableLoadingObserver>> observersByKey;
    /**
     * Downloaded drawables per key, written by OnImageLoadedObserver.onDone on the main thread.
     */
    private final Map<ResourceKey, BitmapDrawable> drawablesByKey;

    public MailResources(Context context, Resources resources, ResourceMemcache memcache, StringResourcesReplacer stringReplacer) {
        super(resources);
        this.context = context;
        this.memcache = memcache;
        this.observersByKey = new ConcurrentHashMap<>();
        this.drawablesByKey = new HashMap<>();
        this.stringReplacer = stringReplacer;
    }

    /**
     * Load drawables for provided specification. After all drawables will be loaded,
     * all subscribed observers will be notified about it.
     *
     * @param elements - Iterable list of drawable resource specs
     */
    public void loadDrawables(Collection<DrawableResEntry> elements) {
        // Each entry is loaded at the longer screen side, and only when its key has at least one
        // registered observer; entries nobody waits for are skipped.
        int maxNeededSize = getScreenMaxSize();
        for (DrawableResEntry entry : elements) {
            getEntryUrl(entry);
            final String drawableUrl = entry.getDrawableUrl();
            final ResourceKey.ResourceConfiguration drawableConfig = new ResourceKey.ResourceConfiguration(entry.getScreenSizeType());
            final String drawableKey = ResourceMemcacheImpl.drawableKey(entry.getKey());
            final ResourceKey resourceKey = new ResourceKey(drawableKey, drawableConfig);
            if (observersByKey.containsKey(resourceKey) && !observersByKey.get(resourceKey).isEmpty()) {
                loadDrawable(context, drawableUrl, resourceKey, maxNeededSize);
            }
        }
    }

    /**
     * Longer side of the default display in pixels, later used as both requested width and height;
     * a 1080 by 2340 display gives 2340.
     */
    private int getScreenMaxSize() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return Math.max(size.x, size.y);
    }

    /**
     * Request drawable by id. It will load image if needed and notify all observers when drawable will be contained
     * in memory cache.
     *
     * @param drawableId id of drawable
     * @param observer   observer to notify
     */
    public void requestDrawable(int drawableId, DrawableLoadingObserver observer, int maxNeededSize) {
        ResourceKey resourceKey = createResourceKey(drawableId);

        // The observer stays registered after it is called, so it is also told about later loads
        // of the same key until removeObserver is called.
        if (observersByKey.containsKey(resourceKey)) {
            observersByKey.get(resourceKey).add(observer);
        } else {
            List<DrawableLoadingObserver> observers = new CopyOnWriteArrayList<>();
            observers.add(observer);
            observersByKey.put(resourceKey, observers);
        }

        String uri = getDrawableUrl(drawableId);
        // With no URL in the memcache the observer is kept but nothing is loaded. A cached
        // drawable is delivered synchronously on the caller's thread; otherwise a download is
        // started.
        if (uri != null) {
            BitmapDrawable drawable = getCachedDrawable(drawableId);
            if (drawable == null) {
                loadDrawable(context, uri, resourceKey, maxNeededSize);
            } else {
                observer.onDrawableLoaded(drawable);
            }
        } else {
            log.w("No url for resource: " + getResourceName(drawableId));
        }
    }

    public void requestDrawableForScreen(int drawableId, DrawableLoadingObserver observer) {
        int maxNeededSize = getScreenMaxSize();
        requestDrawable(drawableId, observer, maxNeededSize);
    }

    /**
     * Detach subscribed observer from drawable.
     *
     * @param drawableId - id of drawable to which to subscribed observer
     * @param observer   - observer to remove
     */
    public void removeObserver(int drawableId, DrawableLoadingObserver observer) {
        // The key is built from the current configuration, so removal matches only while the
        // screen-size qualifier is the same as when the observer was added.
        ResourceKey resourceKey = createResourceKey(drawableId);
        if (observersByKey.containsKey(resourceKey)) {
            observersByKey.get(resourceKey).remove(observer);
        }
    }

    /**
     * The download runs through SignalActionController with the load registered for
     * ConnectionQuality.GOOD; its result is observed on the main thread by OnImageLoadedObserver,
     * which stores and delivers the drawable.
     */
    private void loadDrawable(final Context context, final String url, final ResourceKey key, final int size) {
        Callable<Void> loadAction = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                LoadImageCommand.Params params = new LoadImageCommand.Params.Builder(url).withSize(size, size).build(context);
                new LoadImageCommand(context, params).execute(Locator.locate(context, RequestArbiter.class))
                        .observe(Schedulers.mainThread(), new OnImageLoadedObserver(key, url));
                return null;
            }
        };
        new SignalActionController.Builder<Void>(context).putCallable(ConnectionQuality.GOOD, loadAction).build().execute();
    }


    @NonNull
    @Override
    public String getString(int id) throws NotFoundException {
        return stringReplacer.getString(wrapped, id);
    }

    @NonNull
    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        // A null varargs array falls back to the plain lookup instead of passing null on to the
        // replacer.
        if (formatArgs != null) {
            return stringReplacer.getString(wrapped, id, formatArgs);
        } else {
            return stringReplacer.getString(wrapped, id);
        }
    }

    @NonNull
    @Override
    public CharSequence getText(int id) throws NotFoundException {
        return stringReplacer.getText(wrapped, id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        return stringReplacer.getTextOrDefault(wrapped, id, def);
    }

    /**
     * Looks the URL up by resource name and current configuration; null means the memcache holds
     * none.
     */
    private String getDrawableUrl(int id) {
        String resourceName = getResourceName(id);
        return memcache.getResourceString(resourceName, getConfiguration());
    }

    /**
     * Keys combine resource name with the screen-size name of the current configuration, so one
     * drawable under two screen sizes gets separate observer lists and cached drawables.
     */
    private ResourceKey createResourceKey(int id) {
        String resourceName = getResourceName(id);
        String configurationName = ResourceMemcacheImpl.getScreenSizeName(getConfiguration());
        ResourceKey.ResourceConfiguration resourceConfiguration = new ResourceKey.ResourceConfiguration(configurationName);
        return new ResourceKey(resourceName, resourceConfiguration);
    }

    public void clearMemcache() {
        memcache.reset();
    }

    /**
     * Returns only a drawable downloaded for the current screen-size key, or null when none has
     * arrived yet.
     */
    public BitmapDrawable getCachedDrawable(int id) {
        ResourceKey resourceKey = createResourceKey(id);
        return drawablesByKey.get(resourceKey);
    }


    //region helper methods
    String getEntryUrl(DrawableResEntry entry) {
        return memcache.getDrawableName(entry);
    }

    /**
     * Logs the primary locale and the resolved app label; from Android N it reads the LocaleList
     * and also logs every entry, before that the single config.locale.
     */
    public static void logLocales(Resources resources) {
        Configuration config = resources.getConfiguration();
        Locale locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);

            LocaleList localeList = config.getLocales();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < localeList.size(); i++) {
                sb.append(" locale{").append(i).append("} = ").append(localeList.get(i));
            }

            log.d("Android version >= N"
                    + ", currentLocale = " + locale
                    + ", appLabel = " + resources.getString(R.string.app_label_mail)
                    + ", localesList =" + sb.toString());
        } else {
            locale = config.locale;
            log.d("Android version < N"
                    + ", currentLocale = " + locale
                    + ", appLabel = " + resources.getString(R.string.app_label_mail));
        }
    }
    //endregion


    //region ResourceKey (drawable + configuration)
    public static class ResourceKey extends Pair<String, ResourceKey.ResourceConfiguration> {
        /**
         * Equality and hashing come from Pair, which compares both the resource name and its
         * configuration.
         */
        public ResourceKey(String first, ResourceConfiguration second) {
            super(first, second);
        }

        public static class ResourceConfiguration {
            private final String qualifier;

            public ResourceConfiguration(String qualifier) {
                this.qualifier = qualifier;
            }

            @Override
            public boolean equals(Object o) {
                if (!(o instanceof ResourceConfiguration)) return false;
                ResourceConfiguration conf = (ResourceConfiguration) o;
                return TextUtils.equals(qualifier, conf.qualifier);
            }

            @Override
            public int hashCode() {
                // TextUtils.equals treats two null qualifiers as equal, but this call dereferences
                // qualifier, so a configuration used inside a map key must have a non-null
                // qualifier.
                return qualifier.hashCode();
            }
        }
    }
    //endregion

    //region OnImageLoadedObserver
    private class OnImageLoadedObserver extends SuccessObserver<LoadImageCommand.Result> {

        private final ResourceKey key;
        private final String url;

        public OnImageLoadedObserver(ResourceKey key, String url) {
            this.key = key;
            this.url = url;
        }

        /**
         * A null drawable is dropped without notifying anyone. Otherwise it is stored before
         * observers run, so an observer calling getCachedDrawable from its callback already finds
         * it.
         */
        @Override
        public void onDone(LoadImageCommand.Result result) {
            BitmapDrawable drawable = result.getDrawable();
            if (drawable != null) {
                drawablesByKey.put(key, drawable);

                if (observersByKey.containsKey(key)) {
                    for (DrawableLoadingObserver observer : observersByKey.get(key)) {
                        observer.onDrawableLoaded(drawable);
                    }
                }
            }
        }
    }
    //endregion

    public interface DrawableLoadingObserver {
        /**
         * Called synchronously from requestDrawable when the drawable is cached, or later on the
         * main thread when a download finishes; one registration can be called more than once.
         */
        void onDrawableLoaded(BitmapDrawable drawable);
    }
}
