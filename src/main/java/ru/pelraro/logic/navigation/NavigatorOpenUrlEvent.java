/*
 * A fragment-bound event that, when accessed, finds the app's Navigator through Locator and
 * resolves its URL with the optional params. On the callback scheduler, it then performs the
 * resulting action against the owning fragment's activity. The action runs only while the fragment
 * is still added, and the event is completed only after a successful resolution.
 */
package ru.pelraro.logic.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor;
import ru.pelraro.logic.navigation.executor.ContextExecutor;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore;
import ru.pelraro.utils.Locator;

public class NavigatorOpenUrlEvent<T extends AbstractAccessFragmentCore>
        extends FragmentAccessEvent<T, EmptyCallHandler> {
    private static final long serialVersionUID = 2480243390492898931L;
    @NonNull
    private final String mUrl;
    /**
     * Not final and package-visible, unlike the URL, so it can be reassigned after construction.
     */
    @Nullable
    Map<String, String> mParams;

    public NavigatorOpenUrlEvent(@NonNull T fragment,
                                 @NonNull String url,
                                 @Nullable Map<String, String> params) {
        super(fragment);
        mUrl = url;
        mParams = params;
    }

    @Override
    public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
        // The result is observed on the callback scheduler, so NavigatorObserver's callbacks run
        // there rather than on the navigator's executor.
        Locator.from(getAppContextOrThrow())
                .locate(Navigator.class)
                .navigateWithParams(mUrl, mParams)
                .observe(Schedulers.callbackScheduler(), new NavigatorObserver());
    }

    @NonNull
    @Override
    protected EmptyCallHandler getCallHandler(@NonNull T t) {
        return new EmptyCallHandler();
    }

    private class NavigatorObserver implements ObservableFuture.Observer<NavigatorPendingAction> {

        @Override
        public void onDone(NavigatorPendingAction action) {
            // The owner can be gone, or the fragment detached, by the time resolution finishes.
            // The isAdded check ensures getActivity refers to a live activity before the executor
            // is built from it.
            AbstractAccessFragmentCore core = getOwner();
            if (core != null && core.isAdded()) {
                ContextExecutor executor = new ActivityContextExecutor(core.getActivity());
                action.perform(executor);
            }
            // Runs whether or not the action was performed, so a detached fragment still finishes
            // the event. Cancellation and errors never reach this line.
            onEventComplete();
        }

        @Override
        public void onCancelled() {
            //No action
        }

        @Override
        public void onError(Exception throwable) {
            //No action
        }
    }
}
