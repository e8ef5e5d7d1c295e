/*
 * Delegates helper reads and updates to the helpers repository, passing the mailbox context that
 * is current at the moment of each call. If the current mailbox context changes between calls, a
 * different set of data is read or updated.
 */
package ru.pelraro.config;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.helpers.Helper;
import ru.pelraro.logic.helpers.HelperUpdateTransaction;
import ru.pelraro.logic.helpers.HelpersRepositoryImpl;

public class HelpersStorageImpl implements HelpersStorage {
    private final Context context;

    public HelpersStorageImpl(Context context) {
        this.context = context;
    }

    private MailboxContext getMailboxContext() {
        return CommonDataManager.getInstance(context).getCurrentContext();
    }

    @Override
    public Helper getHelper(int mailAppId) {
        return HelpersRepositoryImpl.from(context).getHelper(getMailboxContext(), mailAppId);
    }

    @Override
    public void updateHelper(HelperUpdateTransaction updateTransaction) {
        HelpersRepositoryImpl.from(context).updateHelper(getMailboxContext(), updateTransaction);
    }
}
