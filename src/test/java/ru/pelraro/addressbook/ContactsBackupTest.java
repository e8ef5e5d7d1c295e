package ru.pelraro.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import com.fly.app.mail.R;

import ru.pelraro.TestMailHost;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.logic.sync.SyncService;
import ru.pelraro.logic.sync.SystemContactsSyncService;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;

/**
 * With the contacts permission granted and the contacts export turned on by the configuration, the app's
 * scheduled backup uploads the device's address book to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class ContactsBackupTest {

    private TestMailHost host;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start().signIn();
        host.awaitDataManager();
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(SystemContacts.class, ContactsContract.AUTHORITY);
        TestMailHost.runWork(host.app);
    }

    @After
    public void tearDown() {
        host.stop();
        // the contacts' database (the backup's snapshot) is a static singleton: the next test's application opens its own
        ReflectionHelpers.setStaticField(ru.pelraro.data.db.ContactsHelper.class, "instance", null);
    }

    @Test
    public void aSystemContactIsBackedUpToTheServer() throws Exception {
        // the configuration turns the contacts export on: the app's start schedules the backup
        TestMailHost.overrideSettings(host.app, "{\"contacts_export\": {\"enabled\": true, \"force_export\": true, "
                + "\"upload_period_in_hours\": 24}}");
        TestMailHost.idle();
        TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        TestMailHost.idleUntil(() -> !TestMailHost.scheduled(host.app, "SystemContactUploadWorkerUniqueId").isEmpty());
        // the system's job scheduler starts the work when its time comes
        startScheduledBackup();
        TestMailHost.idleUntil(() -> backups() != null);
        assertEquals(1, backups().size());
        List<Object> contacts = (List<Object>) backups().values().iterator().next();
        assertEquals(1, contacts.size());
        String contact = String.valueOf(contacts.get(0));
        assertTrue(contact, contact.contains("Carol") && contact.contains("+15550100"));
    }

    @Test
    public void aBackupWhoseUploadFailedIsUploadedByTheNextRun() throws Exception {
        // the stand-in lacks the backup's route for the first run: its upload fails
        Map<String, Object> routes = ReflectionHelpers.getField(host.server, "routes");
        Object route = routes.remove("api/v1/contacts/backup");
        List<String> tracked = ReflectionHelpers.getStaticField(com.my.tracker.MyTracker.class, "TRACKED");
        TestMailHost.overrideSettings(host.app, "{\"contacts_export\": {\"enabled\": true, \"force_export\": true, "
                + "\"upload_period_in_hours\": 24}}");
        TestMailHost.idle();
        TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        TestMailHost.idleUntil(() -> !TestMailHost.scheduled(host.app, "SystemContactUploadWorkerUniqueId").isEmpty());
        tracked.clear();
        java.util.UUID failed = TestMailHost.scheduled(host.app, "SystemContactUploadWorkerUniqueId").get(0).getId();
        startScheduledBackup();
        TestMailHost.idleUntil(() -> tracked.contains("Contacts_Export_Result_Event"));
        assertEquals(null, backups());
        TestMailHost.idleUntil(() -> !TestMailHost.scheduled(host.app, "SystemContactUploadWorkerUniqueId").isEmpty());
        // with the route back, the next period's run uploads the contacts
        routes.put("api/v1/contacts/backup", route);
        WorkManagerImpl work = WorkManagerImpl.getInstance(host.app);
        java.util.concurrent.CountDownLatch periodCame = new java.util.concurrent.CountDownLatch(1);
        work.getWorkTaskExecutor().executeOnBackgroundThread(() -> {
            work.getWorkDatabase().workSpecDao().setPeriodStartTime(failed.toString(), 0);
            periodCame.countDown();
        });
        periodCame.await();
        startScheduledBackup();
        TestMailHost.idleUntil(() -> backups() != null);
    }

    @Test
    public void theUploadContactsPlatesButtonTurnsTheBackupOn() throws Exception {
        // the configuration allows the export; with the contacts permission granted the plate's button schedules the backup
        TestMailHost.overrideSettings(host.app, "{\"contacts_export\": {\"enabled\": true}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(host.app).getConfiguration().getContactsExportConfig().isEnabled());
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        ru.pelraro.ui.presentation.Plate plate = (ru.pelraro.ui.presentation.Plate) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ru.pelraro.ui.presentation.Plate.class}, (proxy, method, args) -> null);
        ru.pelraro.logic.plates.CustomPlateButtonAction.ENABLE_UPLOAD_CONTACTS.execute(plate, activity);
        TestMailHost.idleUntil(() -> !TestMailHost.scheduled(host.app, "SystemContactUploadWorkerUniqueId").isEmpty());
    }

    @Test
    public void theBackupTurnedOnInTheApplicationSettingsIsCheckedThereAndTurnedOffAgain() throws Exception {
        // the configuration offers the backup's row in the application settings
        TestMailHost.overrideSettings(host.app, "{\"contacts_export\": {\"enabled\": true, \"has_menu_item\": true}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(host.app).getConfiguration().getContactsExportConfig().isBackupSettingEnabled());
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class,
                TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        Intent settings = TestMailHost.tapOption(mailbox, host.app.getString(R.string.app_settings_title));
        Activity screen = Robolectric.buildActivity(Class.forName(settings.getComponent().getClassName()).asSubclass(Activity.class),
                settings).setup().get();
        TestMailHost.idle();
        View row = titled(screen.getWindow().getDecorView(), host.app.getString(R.string.settings_contact_backup_title));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        CheckBox box = row.findViewById(R.id.checkbox);
        row.performClick();
        TestMailHost.idle();
        assertTrue(box.isChecked());
        assertEquals(1, TestMailHost.scheduled(host.app, "SystemContactUploadWorkerUniqueId").size());
        row.performClick();
        TestMailHost.idle();
        assertFalse(box.isChecked());
        assertTrue(TestMailHost.scheduled(host.app, "SystemContactUploadWorkerUniqueId").isEmpty());
    }

    @Test
    public void theAddressBooksSyncHandsTheSystemContactsOnToTheirWorker() throws Exception {
        syncSystemContacts();
        // with the contacts' mirroring off (its default), the worker clears the account's contacts from the system's
        TestMailHost.idleUntil(() -> SystemContacts.deleted.stream().anyMatch(uri -> uri.getPath().endsWith("raw_contacts")
                && TestMailHost.LOGIN.equals(uri.getQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME))));
    }

    /** The text view showing the text in the view's tree, or null. */
    private static View titled(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void withTheMirroringOnTheSystemContactsSyncMirrorsTheContactsUnderTheAppsAccountType() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("prefs_key_sync_contacts", true).commit();
        syncSystemContacts();
        // the account's contacts at the stand-in, Carol and Dave, each a raw contact of the account
        TestMailHost.idleUntil(() -> SystemContacts.inserted.stream().filter(v -> v.containsKey("account_name")).count() == 2);
        for (ContentValues raw : SystemContacts.inserted) {
            if (raw.containsKey("account_name")) {
                assertEquals(TestMailHost.LOGIN, raw.getAsString("account_name"));
                assertEquals("com.fly.app.mail", raw.getAsString("account_type"));
            }
        }
    }

    /** The address book's sync, done, asks for the system contacts' sync of the account, which the system runs. */
    private void syncSystemContacts() throws Exception {
        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        ReflectionHelpers.setStaticField(SyncService.class, "syncAdapter", null);
        TestMailHost.runSync(SyncService.class, "com.fly.app.mail.contacts", new Bundle());
        Account account = new Account(TestMailHost.LOGIN, "com.fly.app.mail");
        TestMailHost.idleUntil(() -> ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY) != null);
        TestMailHost.runSync(SystemContactsSyncService.class, ContactsContract.AUTHORITY,
                ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY).syncExtras);
    }

    /** The system's job scheduler starts the backup's scheduled work. */
    private void startScheduledBackup() {
        for (WorkInfo info : TestMailHost.scheduled(host.app, "SystemContactUploadWorkerUniqueId")) {
            WorkManagerImpl.getInstance(host.app).startWork(info.getId().toString());
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> backups() {
        Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
        return (Map<String, Object>) accounts.get(TestMailHost.LOGIN).get("contacts_backup");
    }

    /** The device's contacts provider, with one contact: a name and a mobile number. */
    public static class SystemContacts extends ContentProvider {
        static final List<Uri> deleted = new java.util.concurrent.CopyOnWriteArrayList<>();
        static final List<ContentValues> inserted = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (projection != null && !java.util.Arrays.asList(projection).contains(ContactsContract.Data.MIMETYPE)) {
                return new MatrixCursor(projection);   // the raw contacts: the contact's data only
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Data.MIMETYPE,
                    ContactsContract.Data.CONTACT_ID, "data1", "data2", "data3", "data4", "data5", "data6"});
            cursor.addRow(new Object[]{StructuredName.CONTENT_ITEM_TYPE, 7L, "Carol Jones", "Carol", "Jones", null, null, null});
            cursor.addRow(new Object[]{Phone.CONTENT_ITEM_TYPE, 7L, "+15550100", Phone.TYPE_MOBILE, null, null, null, null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return android.content.ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            deleted.add(uri);
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
