/*
 * Finds which email addresses from a set of mails are already known as contacts. Subclasses supply
 * collectEmails, which turns the parameter ids into sender addresses. execute3 checks those
 * addresses against the app's contact provider and checks any left unmatched against the system
 * address book. The response carries only the addresses found in either source, and Params holds
 * the account and ids shared by all subclasses.
 */
package ru.pelraro.data.cmd.database;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.domain.Contact;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.systemaddressbook.SystemAddressBookManager;
import ru.pelraro.systemaddressbook.model.SystemContact;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;

public abstract class GetEmailsInAddressbookBase<T extends GetEmailsInAddressbookBase.Params> extends DatabaseCommandBase<T, MailMessage, Integer> {
    /**
     * Kept separately for the content resolver and system address book lookups.
     */
    private Context context;

    public GetEmailsInAddressbookBase(Context context, T params) {
        super(context, MailMessage.class, params);
        this.context = context;
    }

    /**
     * Implementations return a mutable set, since execute3 removes entries from it.
     */
    protected abstract Set<String> collectEmails(Dao<MailMessage, Integer> dao, String... ids) throws SQLException;

    protected String extractSender(MailItem item) {
        if (item.getFrom() != null) {
            Rfc822Token[] senders = Rfc822Tokenizer.tokenize(item.getFrom());
            if (senders.length > 0) {
                return senders[0].getAddress();
            }
        }
        return item.getFrom();
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        try {
            Set<String> allEmails = collectEmails(dao, getParams().getIds());
            // extractSender gives null for mails without a From value, and dropping it keeps null
            // out of the query arguments.
            allEmails.remove(null);
            Set<String> contactEmails = new HashSet<>(queryContactEmails(allEmails));
            // What remains are the addresses the app contacts did not know.
            allEmails.removeAll(contactEmails);

            // The system address book is consulted only when something is still unmatched, and
            // only for those addresses.
            if (!allEmails.isEmpty()) {
                contactEmails.addAll(loadSystemContactEmails(allEmails));
            }
            return new AsyncDbHandler.CommonResponse<MailMessage, Integer>(contactEmails);
        } catch (IllegalStateException e) {
            return new AsyncDbHandler.CommonResponse<MailMessage, Integer>(e);
        }
    }

    /**
     * Builds one placeholder per address and passes the addresses as selection arguments. For two
     * addresses the loop yields "email IN ( ? ,? ,", and dropping the last comma gives "email IN (
     * ? ,?  )".
     */
    protected Set<String> queryContactEmails(Set<String> allEmails) {
        StringBuilder where = new StringBuilder("email IN ( ");
        for (String email : allEmails) {
            where.append("? ,");
        }
        // drop the trailing comma
        where.deleteCharAt(where.length() - 1);
        where.append(" )");
        Cursor cursor = context.getContentResolver().query(Contact.CONTENT_URI,
                new String[]{"_id", "email"},
                where.toString(),
                allEmails.toArray(new String[0]), null);
        Set<String> emails = new HashSet<>();
        try {
            // Walks from the first row until past the last, collecting the email column of each
            // row.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                emails.add(cursor.getString(cursor.getColumnIndex("email")));
                cursor.moveToNext();
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return emails;
    }

    private Set<String> loadSystemContactEmails(Set<String> allEmails) {
        // Without the READ_CONTACTS permission the system book is skipped, and no extra matches
        // are added.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return Collections.emptySet();
        }
        List<SystemContact> systemContacts = SystemAddressBookManager.getContactsByDataWithDefaults(context, allEmails.toArray(new String[0]));
        Set<String> emails = new HashSet<>();
        for (SystemContact systemContact : systemContacts) {
            // Each contact's data value is the address it matched on.
            emails.add(systemContact.getDataValue());
        }
        return emails;
    }

    /**
     * Command parameters: an account name and an array of ids whose meaning depends on the
     * subclass.
     */
    public static class Params {
        private final String account;
        private final String[] ids;

        public Params(String account, String... ids) {
            this.account = account;
            // The array is stored as given, while getIds hands out copies.
            this.ids = ids;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing exact classes means a subclass instance never equals a base instance with
            // the same fields.
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            if (account != null ? !account.equals(params.account) : params.account != null) return false;
            // Arrays are compared element by element, so two Params built from separate but equal
            // id arrays are equal.
            return Arrays.equals(ids, params.ids);
        }

        @Override
        public int hashCode() {
            int result = account != null ? account.hashCode() : 0;
            result = 31 * result + (ids != null ? Arrays.hashCode(ids) : 0);
            return result;
        }

        public String getAccount() {
            return account;
        }

        public String[] getIds() {
            return Arrays.copyOf(ids, ids.length);
        }
    }
}
