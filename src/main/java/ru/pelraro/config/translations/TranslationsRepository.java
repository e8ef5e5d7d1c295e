/*
 * Keeps downloaded string translations on the device and applies them to the app's resources.
 * loadTranslations reads the local copy, waiting at most one second. It applies that copy only
 * when one exists and the last remote request is under a day old; otherwise it asks the remote
 * storage. A remote result is saved locally, its time is stored in default shared preferences
 * under last_trans_request, and it is then merged into the resources on the main thread. Both
 * storages run their commands through the same request arbiter.
 */
package ru.pelraro.config.translations;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.data.cache.MailResources;
import ru.pelraro.data.cache.StringResourcesReplacer;
import ru.pelraro.data.cache.StringsMerger;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.utils.Locator;

public class TranslationsRepository {

    /**
     * One day, 86,400,000 ms; a local copy counts as stale once this much time has passed since
     * the last remote request.
     */
    private static final long ttl = TimeUnit.DAYS.toMillis(1);

    private Context context;
    private final RequestArbiter requestArbiter;
    private TranslationsStorage localStorage;
    private TranslationsStorage remoteStorage;
    private StringResourcesReplacer stringResourcesReplacer;

    public TranslationsRepository(Context context, TranslationsStorage localStorage,
                                  TranslationsStorage remoteStorage, StringResourcesReplacer stringResourcesReplacer) {
        this.context = context;
        requestArbiter = Locator.locate(context, RequestArbiter.class);
        this.localStorage = localStorage;
        this.remoteStorage = remoteStorage;
        this.stringResourcesReplacer = stringResourcesReplacer;
    }

    private void requestTranslations() {
        remoteStorage.load().execute(requestArbiter).observe(Schedulers.mainThread(), new SuccessObserver<Translations>() {
            @Override
            public void onDone(Translations translations) {
                // A null result changes nothing: nothing is saved, no new time is stored, and the
                // next call asks the remote storage again.
                if (translations != null) {
                    localStorage.save(translations).execute(requestArbiter);
                    saveRequestTime();
                    applyTranslations(translations);
                }
            }
        });
    }

    private void applyTranslations(Translations translations) {
        // The application's Resources must be a MailResources, or this cast throws.
        MailResources resources = (MailResources) context.getApplicationContext().getResources();
        StringsMerger stringsMerger = new StringsMerger(resources, false, stringResourcesReplacer);
        stringsMerger.merge(translations.getEntries());
    }

    public void loadTranslations() {
        Translations translations = loadCached();
        // When stale, the local copy is not applied here; only a successful remote load applies
        // anything.
        if (isStale(translations)) {
            requestTranslations();
        } else {
            applyTranslations(translations);
        }
    }

    private long getLastRequestTime() {
        // Gives -1 when no request time was ever saved, so -1 + ttl is far below the current time
        // and isStale returns true.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("last_trans_request", -1);
    }

    private boolean isStale(Translations translations) {
        return translations == null || getLastRequestTime() + ttl < System.currentTimeMillis();
    }

    @Nullable
    private Translations loadCached() {
        try {
            return localStorage.load().execute(requestArbiter).getOrThrow(1, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // A timeout, interruption or failed load gives null, which isStale treats as stale, so
            // the remote storage is asked.
            return null;
        }
    }

    private void saveRequestTime() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("last_trans_request", System.currentTimeMillis())
                .apply();
    }

}
