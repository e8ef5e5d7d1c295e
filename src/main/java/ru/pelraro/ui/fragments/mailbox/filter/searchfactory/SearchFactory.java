/*
 * Turns a folder into a MailboxSearch; it extends Serializable, so implementations can be
 * serialized along with other state.
 */
package ru.pelraro.ui.fragments.mailbox.filter.searchfactory;

import java.io.Serializable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxSearch;

public interface SearchFactory extends Serializable {

    MailboxSearch createSearch(MailBoxFolder folder);
}
