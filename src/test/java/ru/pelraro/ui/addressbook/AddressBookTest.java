package ru.pelraro.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ISyncAdapter;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.util.ReflectionHelpers;
import ru.pelraro.TestMailHost;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.domain.Contact;
import ru.pelraro.logic.sync.SyncService;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.portal.kit.single.SingleMailAppActivity;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;

/** The address book: the contacts the account's sync fetched from the server, listed from the accounts drawer; one shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class AddressBookTest {

    private TestMailHost host;

    @Before
    public void signIn() throws Exception {
        host = TestMailHost.start();
        host.awaitDataManager();
        host.signIn();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void theAddressBookRowListsTheServersContactsAndShowsOne() throws Exception {
        SlideStackActivity mailbox = syncContactsAndOpenMailbox();
        Intent started = TestMailHost.tapOption(mailbox, host.app.getString(com.fly.app.mail.R.string.dialog_addressook_sync_title));
        assertEquals(SingleMailAppActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SingleMailAppActivity> book = Robolectric.buildActivity(SingleMailAppActivity.class, started).setup();
        View row = null;
        for (int i = 0; i < 20 && row == null; i++) {
            TestMailHost.idleAndLayout(book.get());
            row = TestMailHost.findRow(book.get().getWindow().getDecorView(), com.fly.app.mail.R.id.contact_email, "carol@example.test");
        }
        String shown = TestMailHost.texts(book.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Smith Carol") && shown.contains("Brown Dave"));
        // the contacts permission is not granted: its row offers it in words; the back button has a word
        assertTrue(shown, shown.contains("Show phone contacts\nAllow access to your contacts to suggest addresses\n"));
        CustomToolbar toolbar = book.get().findViewById(com.fly.app.mail.R.id.toolbar);
        assertEquals("Back", toolbar.getNavigationContentDescription());
        // and shows it: its icon is the image of the word
        assertTrue(toolbar.getNavigationIcon() instanceof BitmapDrawable && ((BitmapDrawable) toolbar.getNavigationIcon()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(host.app.getResources(), com.fly.app.mail.R.drawable.ic_action_word_back)));

        // a tap on the contact opens its card
        row.performClick();
        ActivityController<ContactActivity> card = Robolectric.buildActivity(ContactActivity.class,
                TestMailHost.awaitStartedActivity(book.get())).setup();
        TestMailHost.idleAndLayout(card.get());
        assertTrue(TestMailHost.texts(card.get().getWindow().getDecorView()).contains("carol@example.test"));
        // its actions lie side by side, each shown
        ViewGroup actions = card.get().findViewById(com.fly.app.mail.R.id.actions_block);
        assertEquals("Write\nCall\nLetters\nMore\n", TestMailHost.texts(actions));
        for (int i = 1; i < actions.getChildCount(); i++) {
            View left = actions.getChildAt(i - 1);
            View button = actions.getChildAt(i);
            assertTrue(left.getWidth() > 0 && button.getLeft() >= left.getRight() && button.getTop() == left.getTop());
        }
        // Write opens the compose screen addressed to the contact
        actions.getChildAt(0).performClick();
        Intent write = TestMailHost.awaitStartedActivity(card.get());
        write.setClassName(host.app, host.app.getPackageManager().resolveActivity(write, 0).activityInfo.name);
        WriteActivity compose = Robolectric.buildActivity(SharingActivity.class, write).setup().get();
        TestMailHost.idle();
        String to = ((CompoundLetterView) compose.getSupportFragmentManager().findFragmentByTag("write_fragment")
                .requireView().findViewById(com.fly.app.mail.R.id.to)).getAddressesText();
        assertTrue(to, to.contains("<carol@example.test>"));
        compose.finish();
        card.pause().stop().destroy();
        book.pause().stop().destroy();
    }

    @Test
    public void aContactsRowShowsWhenItsMailboxWasLastSeenAtTheServer() throws Exception {
        // the configuration turns the address book's last-seen marks on
        TestMailHost.overrideSettings(host.app, "{\"last_seen\": {\"enabled\": true, \"in_address_book_enabled\": true}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(host.app).getConfiguration().getLastSeenConfig().isEnabled());
        // the contacts permission is granted (no row asks for it)
        shadowOf(host.app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        SlideStackActivity mailbox = syncContactsAndOpenMailbox();
        ActivityController<SingleMailAppActivity> book = Robolectric.buildActivity(SingleMailAppActivity.class,
                TestMailHost.tapOption(mailbox, host.app.getString(com.fly.app.mail.R.string.dialog_addressook_sync_title))).setup();
        // Dave's mailbox was last seen (on the web) as the server's seed says; Carol has no mailbox there
        String seen = DateUtils.getRelativeTimeSpanString(1765540800000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        View row = null;
        for (int i = 0; i < 40 && row == null; i++) {
            TestMailHost.idleAndLayout(book.get());
            row = TestMailHost.findRow(book.get().getWindow().getDecorView(), com.fly.app.mail.R.id.last_seen_status, seen);
        }
        assertTrue(TestMailHost.texts(row).contains("dave@example.test\n") && TestMailHost.texts(row).contains(seen + "\n"));
        View carol = TestMailHost.findRow(book.get().getWindow().getDecorView(), com.fly.app.mail.R.id.contact_email, "carol@example.test");
        assertFalse(carol.findViewById(com.fly.app.mail.R.id.last_seen_container).isShown());
        book.pause().stop().destroy();
    }

    @Test
    public void theComposeScreensRecipientFieldOffersTheContacts() throws Exception {
        SlideStackActivity mailbox = syncContactsAndOpenMailbox();
        // the mailbox's write action
        assertTrue(shadowOf(mailbox).clickMenuItem(com.fly.app.mail.R.id.toolbar_action_new));
        Intent write = TestMailHost.awaitStartedActivity(mailbox);
        write.setClassName(host.app, host.app.getPackageManager().resolveActivity(write, 0).activityInfo.name);
        WriteActivity compose = (WriteActivity) Robolectric.buildActivity(WriteActivity.class, write).setup().get();
        TestMailHost.idle();
        AutoCompleteTextView to = ((CompoundLetterView) compose.getSupportFragmentManager().findFragmentByTag("write_fragment")
                .requireView().findViewById(com.fly.app.mail.R.id.to)).getEditText();
        to.requestFocus();
        to.setText("car");
        // the field's suggestions: Carol, whose address starts with the typed text, and not Dave
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < 20 && !offered.contains("carol@example.test"); i++) {
            TestMailHost.idle();
            offered.clear();
            for (int p = 0; p < to.getAdapter().getCount(); p++) {
                View row = to.getAdapter().getView(p, null, (ViewGroup) to.getParent());
                for (String email : new String[] {"carol@example.test", "dave@example.test"}) {
                    if (TestMailHost.findText(row, email)) {
                        offered.add(email);
                    }
                }
            }
        }
        assertEquals(Arrays.asList("carol@example.test"), offered);
        compose.finish();
    }

    @Test
    public void savingAPhoneContactWithTwoNumbersHandsBothToTheContactEditor() throws Exception {
        // the device's address book holds Erin with two numbers; the contacts permission is granted
        shadowOf(host.app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        SlideStackActivity mailbox = syncContactsAndOpenMailbox();
        ActivityController<SingleMailAppActivity> book = Robolectric.buildActivity(SingleMailAppActivity.class,
                TestMailHost.tapOption(mailbox, host.app.getString(com.fly.app.mail.R.string.dialog_addressook_sync_title))).setup();
        View row = null;
        for (int i = 0; i < 20 && row == null; i++) {
            TestMailHost.idleAndLayout(book.get());
            row = TestMailHost.findRow(book.get().getWindow().getDecorView(), com.fly.app.mail.R.id.contact_email, "erin@example.test");
        }
        row.performClick();
        ActivityController<ContactActivity> card = Robolectric.buildActivity(ContactActivity.class,
                TestMailHost.awaitStartedActivity(book.get())).setup();
        TestMailHost.idleAndLayout(card.get());
        // More, then Save contact
        ViewGroup actions = card.get().findViewById(com.fly.app.mail.R.id.actions_block);
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        TestMailHost.idle();
        ListView options = ((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) card.get()
                .getSupportFragmentManager().findFragmentByTag("contact_card_more_option_dialog")).getDialog()).getListView();
        TestMailHost.clickRow(options, host.app.getString(com.fly.app.mail.R.string.contact_card_action_save));
        Intent editor = TestMailHost.awaitStartedActivity(card.get());
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, editor.getAction());
        assertEquals("+15550101", editor.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("+15550102", editor.getStringExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE));
        card.pause().stop().destroy();
        book.pause().stop().destroy();
    }

    /** The device's contacts provider: one raw contact, Erin, with an address and two numbers. */
    public static class DeviceContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (projection.length == 1) {
                cursor.addRow(new Object[]{7L});   // the raw contacts' ids
            } else if (projection.length == 5 && ContactsContract.Data.MIMETYPE.equals(projection[1])) {
                cursor.addRow(new Object[]{7L, StructuredName.CONTENT_ITEM_TYPE, "Erin Gray", "Erin", "Gray"});
                cursor.addRow(new Object[]{7L, Email.CONTENT_ITEM_TYPE, "erin@example.test", null, null});
                cursor.addRow(new Object[]{7L, Phone.CONTENT_ITEM_TYPE, "+15550101", Phone.TYPE_MOBILE, null});
                cursor.addRow(new Object[]{7L, Phone.CONTENT_ITEM_TYPE, "+15550102", Phone.TYPE_WORK, null});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The system's sync manager runs the contacts sync adapter that the app turned on for the account; then the
     * launcher opens the mailbox.
     */
    private SlideStackActivity syncContactsAndOpenMailbox() throws Exception {
        Account account = new Account(TestMailHost.LOGIN, "com.fly.app.mail");
        assertTrue(ContentResolver.getSyncAutomatically(account, "com.fly.app.mail.contacts"));
        ReflectionHelpers.setStaticField(SyncService.class, "syncAdapter", null);
        SyncService sync = Robolectric.buildService(SyncService.class).create().get();
        // the adapter takes calls from the system only
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter.Stub.asInterface(sync.onBind(new Intent("android.content.SyncAdapter")))
                .startSync(null, "com.fly.app.mail.contacts", account, new Bundle());
        ShadowBinder.reset();
        TestMailHost.idleUntil(() -> contactsStored() == 2);
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class,
                TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        TestMailHost.idle();
        return mailbox;
    }

    private int contactsStored() {
        try (Cursor stored = host.app.getContentResolver().query(Contact.CONTENT_URI.buildUpon()
                .appendPath("account").appendPath(TestMailHost.LOGIN).build(), null, null, null, null)) {
            return stored == null ? 0 : stored.getCount();
        }
    }
}
