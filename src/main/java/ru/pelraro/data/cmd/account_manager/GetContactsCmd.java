/*
 * Builds a contact list by merging contacts from the app's database with those read from the
 * device address book. onExecute loads database contacts, then device contacts, then merges,
 * deduplicates and sorts them, and finally truncates the result. One Params object drives the
 * database query, the sort order, whether device contacts with empty emails are read, and the
 * final size. The merge step also reports the device contact count to analytics, and the command
 * runs on the IPC executor.
 */
package ru.pelraro.data.cmd.account_manager;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.TimerEvaluator;
import ru.pelraro.data.dao.ContactDao;
import ru.pelraro.data.mapper.ContactMapper;
import ru.pelraro.domain.AddressBookConfig;
import ru.pelraro.domain.Contact;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.systemaddressbook.SystemAddressBookManager;
import ru.pelraro.systemaddressbook.SystemContactErrorHandler;
import ru.pelraro.systemaddressbook.model.SystemContact;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "GetContactsCmd")
public class GetContactsCmd extends Command<GetContactsCmd.Params, List<Contact>> {

    /**
     * Options for one load. equals and hashCode cover all three fields, so two Params with the
     * same options are equal.
     */
    public static class Params {

        private final int limit;
        private final boolean sortByPriority;
        private final boolean emptyEmailsAllowed;

        /**
         * The defaults are no limit, alphabetical order and no contacts with empty emails.
         */
        public Params() {
            this(0, false);
        }

        public Params(int limit, boolean sortByPriority) {
            this(limit, sortByPriority, false);
        }

        public Params(int limit, boolean sortByPriority, boolean emptyEmailsAllowed) {
            this.limit = limit;
            this.sortByPriority = sortByPriority;
            this.emptyEmailsAllowed = emptyEmailsAllowed;
        }

        /**
         * A limit of zero or less means no limit, both in the database query and in the final
         * truncation.
         */
        public int getLimit() {
            return limit;
        }

        public boolean isEmptyEmailsAllowed() {
            return emptyEmailsAllowed;
        }

        public boolean isSortByPriority() {
            return sortByPriority;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Params params = (Params) o;

            if (limit != params.limit) {
                return false;
            }
            if (sortByPriority != params.sortByPriority) {
                return false;
            }
            if (emptyEmailsAllowed != params.emptyEmailsAllowed) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // For example, limit 5 with sortByPriority true and emptyEmailsAllowed false gives
            // (5*31+1)*31+0 = 4836.
            int result = limit;
            result = 31 * result + (sortByPriority ? 1 : 0);
            result = 31 * result + (emptyEmailsAllowed ? 1 : 0);
            return result;
        }
    }

    private static final Log log = Log.getLog(GetContactsCmd.class);

    /**
     * Orders the merged contacts by descending priority when asked. Ties fall back to the last
     * name, or the display name when the last name is null, ignoring case, and then to the email,
     * ignoring case, when both emails are set.
     */
    private static class ContactsComparator implements Comparator<Contact>, Serializable {

        private static final long serialVersionUID = 1752426154794947812L;

        private final boolean mSortByPriority;

        public ContactsComparator(boolean sortByPriority) {
            mSortByPriority = sortByPriority;
        }

        @Override
        public int compare(Contact contact1, Contact contact2) {
            if (mSortByPriority) {
                if (contact1.getPriority() != contact2.getPriority()) {
                    // Subtracting in this order puts the higher priority first: priorities 5 and 2
                    // give 2-5 = -3, so the contact with priority 5 sorts ahead.
                    return contact2.getPriority() - contact1.getPriority();
                }
            }
            String firstName1 = (contact1.getLastName() != null) ? contact1.getLastName() : contact1.getDisplayName();
            String firstName2 = (contact2.getLastName() != null) ? contact2.getLastName() : contact2.getDisplayName();
            int result = firstName1.compareToIgnoreCase(firstName2);
            if (result != 0) {
                return result;
            } else if (contact1.getEmail() != null && contact2.getEmail() != null) {
                return contact1.getEmail().compareToIgnoreCase(contact2.getEmail());
            }
            // Equal names with a missing email on either side count as equal, and the stable sort
            // then keeps their existing relative order.
            return 0;
        }

    }

    private final Context mContext;

    public GetContactsCmd(Context context, Params params) {
        super(params);
        mContext = context;
    }

    @Override
    protected List<Contact> onExecute(ExecutorSelector executorSelector) throws SQLException {
        return limitContacts(mergeContacts(loadContacts(), loadSystemContacts()));
    }

    private List<Contact> loadContacts() throws SQLException {
        // The limit is held as a long so that zero or a negative value can become Long.MAX_VALUE
        // for an unlimited query.
        long limit = getParams().getLimit();
        if (limit <= 0) {
            limit = Long.MAX_VALUE;
        }
        AddressBookConfig cfg = AddressBookConfig.Companion.getInstance();
        // Without an address book config no database contacts are loaded, and the result then
        // holds only device contacts.
        if (cfg == null) {
            log.e("Error retrieving contacts, address book config not initialized");
            return new ArrayList<>();
        } else {
            ContactDao contactDao = ContactDao.Factory.INSTANCE.create(mContext, cfg);
            // Either query result is re-sorted by the merge, so the database order only matters
            // for which contacts fall within the limit.
            return getParams().isSortByPriority() ? contactDao.getTopPriorityContacts(limit) : contactDao.getSortedByLastNameAndEmailContacts(limit);
        }
    }

    private List<Contact> limitContacts(List<Contact> result) {
        int limit = getParams().getLimit();
        // Truncation comes after the merge because device contacts are loaded without a limit.
        // With limit 10, ten database contacts and five device contacts merge into up to fifteen,
        // and the first ten in sort order are returned.
        if (limit > 0 && result.size() > 0) {
            return result.subList(0, Math.min(limit, result.size()));
        }
        return result;
    }

    private List<Contact> loadSystemContacts() {
        List<Contact> dbContacts = new ArrayList<>();
        // Without the READ_CONTACTS permission the device address book is not read, and an empty
        // list is returned.
        if (Permission.READ_CONTACTS.isGranted(mContext)) {
            // The handler reports a failed device query through Assertions and attaches the
            // selection, both flags and log details as descriptions.
            SystemContactErrorHandler handler =
                    (selection, isExcludeMailRuContacts, isEmptyEmailsAllowed) ->
                            Assertions.forContext(mContext).fail("Error ",
                                    Descriptions.composite(Descriptions.constant("selection: " + selection),
                                            Descriptions.constant("excludeMailRuContacts: " + isExcludeMailRuContacts),
                                            Descriptions.constant("emptyEmailsAllowed: " + isEmptyEmailsAllowed),
                                            Descriptions.logDescription(mContext)));

            List<SystemContact> systemContacts = SystemAddressBookManager.getAllContacts(mContext, true, getParams().isEmptyEmailsAllowed(), handler);
            dbContacts.addAll(ContactMapper.INSTANCE.fromSystemContacts(systemContacts));
        }
        return dbContacts;
    }

    private List<Contact> mergeContacts(List<Contact> dbContacts, List<Contact> systemContacts) {
        // The HashSet drops duplicates as judged by Contact's equals and hashCode, so a contact
        // present in both sources appears once. The set loses order, which is why the sort
        // follows.
        Set<Contact> resultContacts = new HashSet<>();
        resultContacts.addAll(dbContacts);
        resultContacts.addAll(systemContacts);
        List<Contact> result = new ArrayList<>(resultContacts);
        Collections.sort(result, new ContactsComparator(getParams().isSortByPriority()));
        resultContacts.clear();
        TimerEvaluator highEvaluator = new TimerEvaluator("50");
        // The device list size is counted before deduplication; it is evaluated and then sent to
        // analytics.
        MailAppDependencies.analytics(mContext).sendAddressBookSystemStateAnalytics(highEvaluator.evaluate((long) systemContacts.size()));
        return result;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("IPC");
    }
}
