package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.prefetch.PrefetcherManager;

/**
 * Lazy step: the per-account prefetchers are kept by one manager made on first use.
 */
public class SetUpPrefetcher extends SetUpServiceLazy<PrefetcherManager> {

    protected SetUpPrefetcher() {
        super(PrefetcherManager.class);
    }

    @Override
    public PrefetcherManager createService(MailApplication context) {
        return new PrefetcherManager(CommonDataManager.getInstance(context));
    }
}
