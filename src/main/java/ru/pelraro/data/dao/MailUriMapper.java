/*
 * Maps content URIs under one authority to MIME-style content type strings, and builds
 * account-scoped URIs. A static UriMatcher, filled once when the class loads, turns a URI path
 * into one of the integer codes below. getContentType switches on that code and appends a resource
 * suffix to either the directory prefix or the item prefix. The static builders produce paths such
 * as thread tags, message tags and order items that the matcher recognises. A URI that matches no
 * registered pattern makes getContentType throw.
 */
package ru.pelraro.data.dao;

import android.content.UriMatcher;
import android.net.Uri;

import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.domain.Contact;

public class MailUriMapper implements UriMapper {
    private static final String AUTHORITY = "com.fly.app.mail.content";

    /**
     * Prefix for single-row types, with a resource name appended: CONTENT_ITEM_TYPE +
     * "mail_thread" gives vnd.android.cursor.item/vnd.com.fly.app.mail.content.mail_thread.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd." + AUTHORITY + '.';
    /**
     * Prefix for collection types, built the same way but with the dir subtype.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd." + AUTHORITY + '.';

    /**
     * Codes that sUriMatcher returns for the registered paths; each must be distinct so that the
     * switch in getContentType can tell the paths apart.
     */
    private static final int FOLDERS = 1;
    private static final int MAILS_ALL = 2;
    private static final int MAILS = 3;
    private static final int MAIL_ID = 4;
    private static final int MAIL_BODY_ID = 5;
    private static final int MAIL_ATTACHES = 6;
    private static final int MAIL_ATTACHE_ID = 7;
    private static final int ACCOUNTS = 8;
    private static final int ACCOUNT_ID = 9;
    private static final int SESSIONS = 10;
    private static final int SESSION_ID = 11;
    private static final int FILTERS = 14;
    private static final int THREAD_REPRESENTATION = 15;
    private static final int THREAD_REPRESENTATION_ID = 16;
    private static final int CONTACTS_ALL = 19;
    private static final int PUSH_FILTERS = 20;
    private static final int PUSH_FILTER_ID = 21;
    private static final int PUSH_GROUP_FILTERS = 22;
    private static final int PUSH_GROUP_FILTER_ID = 23;
    private static final int MONEY_ATTACHES = 24;
    private static final int META_THREADS = 25;
    private static final int ORDER_ITEM = 26;
    private static final int MESSAGE_CONTENT = 27;
    private static final int THREAD_COLORED_TAGS = 28;
    private static final int MESSAGE_COLORED_TAGS = 29;
    private static final int MAIL_THREAD_ID = 30;

    /**
     * The root code is NO_MATCH (-1), so an unregistered path matches -1 and falls through to the
     * default branch.
     */
    private static UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI(AUTHORITY, "account", ACCOUNTS);
        // In these patterns * matches any text within one segment and # matches only digits, so
        // account/x/folder/12 gives MAILS while account/x/folder/abc matches nothing.
        sUriMatcher.addURI(AUTHORITY, "account/*", ACCOUNT_ID);
        sUriMatcher.addURI(AUTHORITY, "account/*/session", SESSIONS);
        sUriMatcher.addURI(AUTHORITY, "account/*/session/*", SESSION_ID);
        sUriMatcher.addURI(AUTHORITY, "account/*/folder", FOLDERS);
        sUriMatcher.addURI(AUTHORITY, "account/*/folder/#", MAILS);
        sUriMatcher.addURI(AUTHORITY, "account/*/mail", MAILS_ALL);
        sUriMatcher.addURI(AUTHORITY, "account/*/mail/#", MAIL_ID);
        sUriMatcher.addURI(AUTHORITY, "account/*/mail/#/body", MAIL_BODY_ID);
        sUriMatcher.addURI(AUTHORITY, "account/*/mail/#/attachments", MAIL_ATTACHES);
        sUriMatcher.addURI(AUTHORITY, "account/*/mail/#/attachment/#", MAIL_ATTACHE_ID);
        sUriMatcher.addURI(AUTHORITY, "account/*/filters/", FILTERS);
        sUriMatcher.addURI(AUTHORITY, "account/*/thread_representation", THREAD_REPRESENTATION);
        // Unlike the numeric mail ids, a thread representation id can be any text.
        sUriMatcher.addURI(AUTHORITY, "account/*/thread_representation/*", THREAD_REPRESENTATION_ID);
        sUriMatcher.addURI(AUTHORITY, "account/*/contacts", CONTACTS_ALL);
        sUriMatcher.addURI(AUTHORITY, "account/*/contacts/", CONTACTS_ALL);
        // The push filter, money attachment and message content paths sit directly under the
        // authority, not under an account.
        sUriMatcher.addURI(AUTHORITY, "push_filter_item", PUSH_FILTERS);
        sUriMatcher.addURI(AUTHORITY, "push_filter_item/#", PUSH_FILTER_ID);
        sUriMatcher.addURI(AUTHORITY, "push_filter_group", PUSH_GROUP_FILTERS);
        sUriMatcher.addURI(AUTHORITY, "push_filter_group/#", PUSH_GROUP_FILTER_ID);
        sUriMatcher.addURI(AUTHORITY, "mails_money_attachments", MONEY_ATTACHES);
        sUriMatcher.addURI(AUTHORITY, "account/*/meta_threads", META_THREADS);
        sUriMatcher.addURI(AUTHORITY, "account/*/mail_thread/#", MAIL_THREAD_ID);
        // Matches the URIs built by getOrderItemUri: the thread's generated id comes first, then
        // the order item id, and both must be numeric.
        sUriMatcher.addURI(AUTHORITY, "account/*/threadGenId/#/orderItem/#", ORDER_ITEM);
        sUriMatcher.addURI(AUTHORITY, "mail_message_content", MESSAGE_CONTENT);
        sUriMatcher.addURI(AUTHORITY, "account/*/message_tag", MESSAGE_COLORED_TAGS);
        sUriMatcher.addURI(AUTHORITY, "account/*/thread_tag", THREAD_COLORED_TAGS);
    }

    private static Uri.Builder getContentBuilder(String accountName) {
        return Uri.parse("content://" + MailUriMapper.AUTHORITY + "/account").buildUpon().appendEncodedPath(accountName);
    }

    public static Uri getFilterContentUri(String accountName) {
        // Appends the account and filters segments to Filter.CONTENT_URI as a single path string.
        return Uri.withAppendedPath(Filter.CONTENT_URI, accountName + "/filters");
    }

    public static Uri getFolderContentUri(String accountName) {
        return Uri.withAppendedPath(MailBoxFolder.CONTENT_URI, accountName + "/folder");
    }

    /**
     * Passes the fixed account segment "any" to the account-scoped variant.
     */
    public static Uri getFolderContentUri() {
        return getFolderContentUri("any");
    }

    public static Uri getFilterContentUri() {
        // Unlike the overload above, this one puts no account segment before filters.
        return Uri.withAppendedPath(Filter.CONTENT_URI, "filters");
    }

    public static Uri getFolderItemUri(String accountName, String folderId) {
        return getFolderContentUri(accountName).buildUpon().appendEncodedPath(folderId).build();
    }

    public static Uri getMailThreadContentUri(String accountName, Integer id) {
        return MailThread.getContentUri(accountName, id);
    }

    public static Uri getOrderItemUri(String accountName, Integer id, Integer mailGenId) {
        return getContentBuilder(accountName).appendEncodedPath("threadGenId").appendEncodedPath(mailGenId.toString())
                .appendEncodedPath("orderItem").appendEncodedPath(id.toString()).build();
    }

    public static Uri getThreadColoredTagsUri(String accountName) {
        return getContentBuilder(accountName).appendEncodedPath("thread_tag").build();
    }

    public static Uri getMessageColoredTagsUri(String accountName) {
        return getContentBuilder(accountName).appendEncodedPath("message_tag").build();
    }

    @Override
    public String getContentType(Uri uri) {
        final String contentType;
        int match = sUriMatcher.match(uri);

        switch (match) {
            case ACCOUNTS:
                contentType = CONTENT_TYPE + "accounts";
                break;
            case ACCOUNT_ID:
                contentType = CONTENT_ITEM_TYPE + "accounts";
                break;
            case SESSIONS:
                contentType = CONTENT_TYPE + "session";
                break;
            case SESSION_ID:
                contentType = CONTENT_ITEM_TYPE + "session";
                break;
            case FOLDERS:
                contentType = CONTENT_TYPE + "folder";
                break;
            case MAILS_ALL:
            // Folder contents and all-mail listings share one collection type.
            case MAILS:
                contentType = CONTENT_TYPE + "mail_message";
                break;
            case MAIL_ID:
                contentType = CONTENT_ITEM_TYPE + "mail_message";
                break;
            case MAIL_BODY_ID:
                contentType = CONTENT_ITEM_TYPE + "mail_message_content";
                break;
            // Attachment lists and single attachments get the bare prefixes with no resource
            // suffix.
            case MAIL_ATTACHES:
                contentType = CONTENT_TYPE;
                break;
            case MAIL_THREAD_ID:
                contentType = CONTENT_ITEM_TYPE + "mail_thread";
                break;
            case MAIL_ATTACHE_ID:
                contentType = CONTENT_ITEM_TYPE;
                break;
            case FILTERS:
                contentType = CONTENT_TYPE + "filters_table";
                break;
            case THREAD_REPRESENTATION:
                contentType = CONTENT_TYPE + "mail_thread_representation";
                break;
            case THREAD_REPRESENTATION_ID:
                contentType = CONTENT_ITEM_TYPE + "mail_thread_representation";
                break;
            // Both contacts patterns resolve here, and they take the type declared by Contact
            // instead of this mapper's prefixes.
            case CONTACTS_ALL:
                contentType = Contact.CONTENT_TYPE;
                break;
            case PUSH_FILTERS:
                contentType = CONTENT_TYPE + "push_filter_item";
                break;
            case PUSH_FILTER_ID:
                contentType = CONTENT_ITEM_TYPE + "push_filter_item";
                break;
            case PUSH_GROUP_FILTERS:
                contentType = CONTENT_TYPE + "push_filter_group";
                break;
            // Shares its type string with MAIL_BODY_ID, so an observer watching one of them is
            // matched by the other too.
            case MESSAGE_CONTENT:
                contentType = CONTENT_ITEM_TYPE + "mail_message_content";
                break;
            case PUSH_GROUP_FILTER_ID:
                contentType = CONTENT_ITEM_TYPE + "push_filter_group";
                break;
            case MONEY_ATTACHES:
                contentType = CONTENT_TYPE + "mails_money_attachments";
                break;
            case META_THREADS:
                contentType = CONTENT_TYPE + "meta_threads";
                break;
            case ORDER_ITEM:
                contentType = CONTENT_ITEM_TYPE + "order_item";
                break;
            case MESSAGE_COLORED_TAGS:
                contentType = CONTENT_TYPE + "message_label";
                break;
            case THREAD_COLORED_TAGS:
                contentType = CONTENT_TYPE + "thread_label";
                break;
            // Every registered code has a case, so only unmatched URIs reach this branch; the
            // message carries the match code, which is -1 for no match.
            default:
                throw new IllegalArgumentException("Unsupported uri " + uri + ", matched value = " + match);
        }
        return contentType;
    }
}
