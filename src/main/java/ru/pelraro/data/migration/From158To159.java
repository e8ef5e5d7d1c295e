/*
 * Moves IMAP provider settings out of four SQLite tables into per-account user data, then drops
 * those tables. For each account that the filter keeps, the code looks up the account's domain in
 * imap_domains_match_info and takes the first service_info_id it finds. It then builds a JSON
 * object from three reads keyed by that id: domain patterns, folder names and server entries. The
 * JSON string is written under the key_provider_info user-data key. The user data must be written
 * before the DROP statements, because every read here goes to the tables being dropped.
 */
package ru.pelraro.data.migration;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BypassAccountManagerWrapper;
import ru.pelraro.logic.content.ImapDomainMatchInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From158To159")
public class From158To159 extends MigrationWithContext implements Migration {

    /**
     * Logger used only to report a JSONException while provider info is being built.
     */
    private static final Log log = Log.getLog(From158To159.class);

    public From158To159(Context context) {
        super(context);
    }

    /**
     * Collects every pattern row for the given service id into a JSON array, in cursor order. No
     * rows give an empty array, and getProviderInfo then leaves that array out.
     */
    private JSONArray getDomainPatterns(SQLiteDatabase database, String id) {
        Cursor cursor = null;
        try {
            List<String> patterns = new ArrayList<String>();
            cursor = database.query("imap_domains_match_info",
                    new String[]{"pattern"},
                    "service_info_id = ?", new String[] {id},
                    null, null, null);
            while (cursor.moveToNext()) {
                String pattern = cursor.getString(0);
                patterns.add(pattern);
            }
            return new JSONArray(patterns);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps the five folder ids this migration knows to the key names used in the mailboxes object.
     * Any other id returns null, so getFolderNames skips that row. For example, 950 gives spam and
     * 42 gives null.
     */
    @Nullable
    private String getFolderName(long folderIdInService) {
        if (folderIdInService == 500009) {
            return "allmail";
        } else if (folderIdInService == 500002) {
            return "trash";
        } else if (folderIdInService == 500000) {
            return "sentmail";
        } else if (folderIdInService == 500001) {
            return "drafts";
        } else if (folderIdInService == 950) {
            return "spam";
        } else {
            return null;
        }
    }

    /**
     * Builds a mailboxes object from the imap_folders_names rows for the service id, keyed by
     * folder type, with the service-side name as the value. A row is skipped when either column is
     * absent or its folder id has no type. If two rows map to the same type, the later name
     * replaces the earlier one, because put overwrites.
     */
    private JSONObject getFolderNames(SQLiteDatabase database, String id) throws JSONException {
        Cursor cursor = null;
        try {
            JSONObject folderNames = new JSONObject();
            cursor = database.query("imap_folders_names",
                    null, "service_info_id = ?", new String[]{id},
                    null, null, null);
            while (cursor.moveToNext()) {
                int folderIdColumn = cursor.getColumnIndex("folder_id");
                int folderNameInServiceColumn = cursor.getColumnIndex("folder_name_in_service");
                if (folderIdColumn >= 0 && folderNameInServiceColumn >= 0) {
                    long folderInfoInclude = cursor.getLong(folderIdColumn);
                    String folderType = getFolderName(folderInfoInclude);
                    if (folderType != null) {
                        String folderNameInService = cursor.getString(folderNameInServiceColumn);
                        folderNames.put(folderType, folderNameInService);
                    }
                }
            }
            return folderNames;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Groups the imap_server_info rows for the service id into imap and smtp arrays of server
     * objects. Each column that is present adds one field, so a row with using_ssl 1 and
     * using_starttls 0 becomes ssl true and starttls false. Any integer above zero counts as true,
     * and an empty auth_mechanism is left out.
     */
    private JSONObject getServerInfo(SQLiteDatabase database, String id) throws JSONException {
        Cursor cursor = null;
        try {
            JSONObject servers = new JSONObject();

            cursor = database.query("imap_server_info",
                    null, "service_info_id = ?", new String []{id},
                    null, null, null);

            List<JSONObject> imap = new ArrayList<JSONObject>();
            List<JSONObject> smtp = new ArrayList<JSONObject>();
            while (cursor.moveToNext()) {
                JSONObject server = new JSONObject();
                int hostnameColumn = cursor.getColumnIndex("host_name");
                if (hostnameColumn >= 0) {
                    server.put("hostname", cursor.getString(hostnameColumn));
                }
                int portColumn = cursor.getColumnIndex("port");
                if (portColumn >= 0) {
                    server.put("port", cursor.getInt(portColumn));
                }
                int sslColumn = cursor.getColumnIndex("using_ssl");
                if (sslColumn >= 0) {
                    server.put("ssl", cursor.getInt(sslColumn) > 0);
                }
                int startTlsColumn = cursor.getColumnIndex("using_starttls");
                if (startTlsColumn >= 0) {
                    server.put("starttls", cursor.getInt(startTlsColumn) > 0);
                }
                int authMechanismColumn = cursor.getColumnIndex("auth_mechanism");
                if (authMechanismColumn >= 0) {
                    String authMechanism = cursor.getString(authMechanismColumn);
                    if (!TextUtils.isEmpty(authMechanism)) {
                        server.put("auth-mechanism",  authMechanism);
                    }
                }
                int typeColumn = cursor.getColumnIndex("protocol");
                // A row is kept only when the protocol column exists and at least one field was
                // filled. Rows whose protocol is neither imap nor smtp are dropped.
                if (typeColumn >= 0 && server.length() > 0) {
                    String type = cursor.getString(typeColumn);
                    if (type.equals("imap")) {
                        imap.add(server);
                    } else if (type.equals("smtp")) {
                        smtp.add(server);
                    }
                }
            }
            // Empty lists add no key. A service with only SMTP rows yields an object with just
            // smtp, and a service with no kept rows yields an empty object.
            if (imap.size() > 0) {
                servers.put("imap", new JSONArray(imap));
            }
            if (smtp.size() > 0) {
                servers.put("smtp", new JSONArray(smtp));
            }
            return servers;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Combines the three reads into one object with domain-match, mailboxes and servers, adding
     * each only when it is non-empty. On a JSONException the error is logged and the sections
     * already added are returned, so the caller still stores a partial object.
     */
    private JSONObject getProviderInfo(SQLiteDatabase database, String id) {
        JSONObject providerInfo = new JSONObject();
        try {
            JSONArray domainPatterns = getDomainPatterns(database, id);
            if (domainPatterns.length() > 0) {
                providerInfo.put("domain-match", domainPatterns);
            }
            JSONObject folderNames = getFolderNames(database, id);
            if (folderNames.length() > 0) {
                providerInfo.put("mailboxes", folderNames);
            }
            JSONObject servers = getServerInfo(database, id);
            if (servers.length() > 0) {
                providerInfo.put("servers", servers);
            }
            return providerInfo;
        } catch (JSONException e) {
            log.e("Cannot parse when mapping provider info", e);
            return providerInfo;
        }
    }

    /**
     * Derives the domain from the account name and stores provider info only when a pattern row
     * equals that domain exactly. With several matches, the first row the cursor returns decides
     * the service id. With no match, the account gets no user data.
     */
    private void storeProviderInfo(SQLiteDatabase database, AccountManagerWrapper accountManager, Account account) {
        String domain = ImapDomainMatchInfo.extractDomain(account.name);
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(
                    "SELECT service_info_id FROM imap_domains_match_info WHERE pattern = ?", new String[]{domain});
            if (cursor.moveToFirst()) {
                int columnIdx = cursor.getColumnIndex("service_info_id");
                if (columnIdx >= 0) {
                    long id = cursor.getLong(columnIdx);
                    JSONObject providerInfo = getProviderInfo(database, String.valueOf(id));
                    accountManager.setUserData(account, "key_provider_info", providerInfo.toString());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses the application context to get the account manager and processes, one at a time, the
     * accounts that filterValidAccounts returns.
     */
    private void storeAllProviderInfo(SQLiteDatabase database, Context context) {
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
        Account[] accounts = BypassAccountManagerWrapper.filterValidAccounts(accountManager.getAccounts());
        for (Account account : accounts) {
            storeProviderInfo(database, accountManager, account);
        }
    }

    /**
     * Provider info is copied into account user data first, because every query above reads the
     * four tables that the following statements drop.
     */
    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        storeAllProviderInfo(database, getContext());
        database.execSQL("DROP TABLE `imap_provider_info`");
        database.execSQL("DROP TABLE `imap_server_info`");
        database.execSQL("DROP TABLE `imap_folders_names`");
        database.execSQL("DROP TABLE `imap_domains_match_info`");
    }
}
