/*
 * After the base completion handling, tells the data manager that the content URI for this login
 * changed.
 */
package ru.pelraro.logic.content.impl;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.Command;

class OnProfileCommandCompleted extends DefaultDataManagerImpl.OnAuthCommandCompletedWithListenerUnchecked {
    String login;
    DefaultDataManagerImpl dataManager;

    @Override
    public void onCommandCompleted(Command command) {
        super.onCommandCompleted(command);
        dataManager.notifyResourceChanged(MailboxProfile.getContentUri(login));
    }

    protected OnProfileCommandCompleted() {
        // Every base argument is null; login and dataManager are package fields that must be set
        // before the command completes.
        super(null, null, null, null);
    }
}
