/*
 * Callbacks for a mailbox profile being picked or updated.
 */
package ru.pelraro.ui;

import ru.pelraro.data.entities.MailboxProfile;

public interface AccountSelectionListener {

    void onAccountSelected(MailboxProfile accountData);

    void onAccountUpdated(MailboxProfile accountData);
}
