/*
 * Declares loading, reading and updating of helpers for a MailboxContext, together with listeners
 * registered per helper id that are told when a helper is loaded or changed.
 */
package ru.pelraro.logic.helpers;

import ru.pelraro.logic.content.MailboxContext;

public interface HelpersRepository {

    void loadHelpers(MailboxContext context);

    Helper getHelper(final MailboxContext context, int helperId);

    void updateHelperWithListener(final MailboxContext context, final HelperUpdateTransaction transaction, final UpdateOperationListener listener);

    void updateHelper(final MailboxContext context, final HelperUpdateTransaction transaction);

    void addListener(int helperId, HelperUpdateListener listener);

    void removeListener(int helperId, HelperUpdateListener listener);

    interface UpdateOperationListener {
        void onSuccess();
        void onError();
    }

    interface HelperUpdateListener {
        void onHelperChanged(MailboxContext context, Helper newHelper);
        void onHelperLoaded(MailboxContext context, Helper newHelper);
    }
}
