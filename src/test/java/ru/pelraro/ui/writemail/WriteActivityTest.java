package ru.pelraro.ui.writemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.fly.app.mail.R;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ru.pelraro.TestMailHost;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.dao.GlobalContentDaoProvider;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;
import ru.pelraro.logic.sendmessage.SendMailService;
import ru.pelraro.logic.sync.SyncService;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.addressbook.AddressBookActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView;
import ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.FilePickerFragment;
import ru.pelraro.ui.mediabrowser.MediaBrowserActivity;
import ru.pelraro.ui.webview.AttachMoneyActivity;

/**
 * The compose screen as the mailbox's "write" action opens it for a signed-in account: what is
 * typed there is queued for sending when send is tapped and the send service delivers it through
 * the stub mail server; a mail without a recipient is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class)
public class WriteActivityTest {

    private TestMailHost host;
    private Application app;

    @Before
    public void signIn() throws Exception {
        host = TestMailHost.start().signIn();
        app = host.app;
        CommonDataManager dataManager = host.awaitDataManager();
        // the mailbox, from which "write" is tapped, has made the signed-in account the current one
        DefaultDataManagerImpl mailbox = (DefaultDataManagerImpl) dataManager;
        mailbox.setAccount(mailbox.findDefaultProfile());
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void aNewMailGoesToItsRecipientAndOneWithoutRecipientIsRefused() throws Exception {
        // the intent the mailbox's "write" action starts
        WriteActivity activity = openCompose();
        NewMailFragment fragment = (NewMailFragment) activity.getSupportFragmentManager().findFragmentByTag("write_fragment");

        // no recipient: refused with the screen's message, nothing queued
        type(fragment, R.id.subject, "No one");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_send));
        idle();
        assertEquals(app.getString(R.string.no_recipients), ShadowToast.getTextOfLatestToast());
        assertEquals(0, outgoing().size());
        assertFalse(activity.isFinishing());

        type(fragment, R.id.to, "bob@example.test");
        type(fragment, R.id.subject, "Lunch");
        type(fragment, R.id.mailbox_create_new_body, "At noon?");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_send));
        idle();

        List<SendMessagePersistParamsImpl> queued = outgoing();
        assertEquals(1, queued.size());
        assertEquals("alice@example.test", queued.get(0).getLogin());
        assertEquals("<bob@example.test>", queued.get(0).getTo());
        assertEquals("Lunch", queued.get(0).getSubject());
        assertEquals("At noon?", queued.get(0).getMessageBodyPlain());
        assertTrue(activity.isFinishing());

        // the send service the app has asked for takes the queue to the mail server
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 1);
        for (int i = 0; i < 50 && !outgoing().isEmpty(); i++) {
            idle();
        }
        assertEquals(0, outgoing().size());
        Map<String, Object> received = null;
        for (Map<String, Object> m : messagesAtServer("bob@example.test")) {
            if ("Lunch".equals(m.get("subject"))) {
                received = m;
            }
        }
        assertNotNull(received);
        assertEquals("alice@example.test", received.get("from"));
        assertEquals("At noon?", received.get("body_text"));
    }

    @Test
    public void aNewMailShowsToAndTheCcBccRowWhoseFocusShowsCcAndBccThatGoWithTheMail() throws Exception {
        // from the app's start, the new mail has To and the combined row; focused, it gives way to Cc and Bcc
        WriteActivity activity = writeFromTheMailbox();
        NewMailFragment fragment = (NewMailFragment) activity.getSupportFragmentManager().findFragmentByTag("write_fragment");
        android.view.View screen = fragment.requireView();
        // the window behind the fields is the mail list's light surface, not grey
        assertEquals(app.getColor(R.color.bg), ((android.graphics.drawable.ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView ccBcc = screen.findViewById(R.id.copy_blind_copy);
        assertTrue(screen.findViewById(R.id.to).isShown());
        assertTrue(ccBcc.isShown());
        assertTrue(TestMailHost.findText(ccBcc, app.getString(R.string.mailbox_cc_bcc)));
        assertFalse(screen.findViewById(R.id.copy).isShown());
        assertFalse(screen.findViewById(R.id.blind_copy).isShown());
        // the toolbar's send and attach show their words; the rows' add-from-contacts buttons tell theirs
        TestMailHost.idleAndLayout(activity);
        String actions = TestMailHost.texts(TestMailHost.find(activity.getWindow().getDecorView(), androidx.appcompat.widget.ActionMenuView.class));
        assertEquals(app.getString(R.string.acs_send_email) + "\n" + app.getString(R.string.action_attach_add) + "\n", actions);
        assertEquals(app.getString(R.string.acs_add_from_contacts), ccBcc.findViewById(R.id.users_icon).getContentDescription());
        ccBcc.getEditText().requestFocus();
        assertTrue(screen.findViewById(R.id.copy).isShown());
        assertTrue(screen.findViewById(R.id.blind_copy).isShown());
        assertFalse(ccBcc.isShown());

        type(fragment, R.id.copy, "dave@example.test");
        type(fragment, R.id.blind_copy, "carol@yahoo.com");
        type(fragment, R.id.to, "bob@example.test");
        type(fragment, R.id.subject, "Plans");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_send));
        idle();
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 1);
        TestMailHost.idleUntil(() -> messagesAtServer("carol@yahoo.com").stream().anyMatch(m -> "Plans".equals(m.get("subject"))));
        Map<String, Object> received = messagesAtServer("dave@example.test").stream().filter(m -> "Plans".equals(m.get("subject"))).findFirst().get();
        assertEquals("<bob@example.test>", received.get("to"));
        assertEquals("<dave@example.test>", received.get("cc"));
    }

    @Test
    public void aRowsAddButtonPicksAContactFromTheAddressBook() throws Exception {
        // the account's contacts sync has fetched the stand-in's contacts
        ReflectionHelpers.setStaticField(SyncService.class, "syncAdapter", null);
        TestMailHost.runSync(SyncService.class, "com.fly.app.mail.contacts", new android.os.Bundle());
        WriteActivity compose = writeFromTheMailbox();
        CompoundLetterView to = compose.getSupportFragmentManager().findFragmentByTag("write_fragment").requireView().findViewById(R.id.to);
        // To's add-from-contacts button opens the address book, where a tap on a contact picks it
        to.findViewById(R.id.users_icon).performClick();
        Intent pick = shadowOf(compose).getNextStartedActivityForResult().intent;
        assertEquals(AddressBookActivity.class.getName(), pick.getComponent().getClassName());
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class, pick).setup().get();
        android.view.View carol = null;
        for (int i = 0; i < 20 && carol == null; i++) {
            TestMailHost.idleAndLayout(book);
            carol = TestMailHost.findRow(book.getWindow().getDecorView(), R.id.contact_email, "carol@example.test");
        }
        carol.performClick();
        assertTrue(book.isFinishing());
        shadowOf(compose).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        idle();
        assertEquals(1, to.getBubbleCount());
        assertTrue(to.getAddressesText(), to.getAddressesText().contains("<carol@example.test>"));
    }

    @Test
    public void aRefusedMailIsEditedFromItsNotificationAndSentAgain() throws Exception {
        // from the mailbox's "write", a mail to an address the server can't deliver to is refused there
        WriteActivity activity = writeFromTheMailbox();
        NewMailFragment fragment = (NewMailFragment) activity.getSupportFragmentManager().findFragmentByTag("write_fragment");
        type(fragment, R.id.to, "bob@example.invalid");
        type(fragment, R.id.subject, "Lunch");
        type(fragment, R.id.mailbox_create_new_body, "At noon?");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_send));
        idle();
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String refused = app.getString(R.string.notification_sending_error);
        TestMailHost.idleUntil(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> refused.equals(n.extras.getString(Notification.EXTRA_TITLE))));
        assertEquals(1, outgoing().size());

        // the error notification's button stops it and opens the mail in its edit screen, filled from the queue
        Notification error = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> refused.equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        // the sending notification names the refused mail's recipient, typed as a bare address
        assertTrue(shadowOf(notifications).getAllNotifications().stream().anyMatch(n ->
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("bob@example.invalid")));
        error.actions[0].actionIntent.send();
        Intent button = shadowOf(app).getNextStartedService();
        while (!"com.fly.app.mail.EDIT_NEW_MAIL".equals(button.getAction())) {
            button = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(SendMailService.class, button).create().startCommand(0, 2);
        idle();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditNewMailActivity.class.getName(), edit.getComponent().getClassName());
        EditNewMailActivity editing = Robolectric.buildActivity(EditNewMailActivity.class, edit).setup().get();
        NewMailFragment edited = (NewMailFragment) editing.getSupportFragmentManager().findFragmentByTag("write_fragment");
        TestMailHost.idleUntil(() -> "Lunch".equals(text(edited, R.id.subject)));
        // the refused address's bubble removed, the right one typed
        ((ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView) edited.requireView().findViewById(R.id.to)).removeLastBubble();
        type(edited, R.id.to, "bob@example.test");
        assertTrue(shadowOf(editing).clickMenuItem(R.id.toolbar_action_send));
        idle();

        // the edited mail takes the refused one's place in the queue, and the send service delivers it
        assertEquals(1, outgoing().size());
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 3);
        TestMailHost.idleUntil(() -> messagesAtServer("bob@example.test").stream().anyMatch(m -> "Lunch".equals(m.get("subject"))));
        TestMailHost.idleUntil(() -> outgoing().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aMailSentFromTheSentFolderRefreshesItWhereTheServersNeedClearClearsTheStoredMail() throws Exception {
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(
                Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        TestMailHost.idleUntil(() -> host.storedMail("a-3") != null);
        TestMailHost.folderRow(mailbox, "Sent").performClick();
        TestMailHost.idle();
        assertTrue(shadowOf(mailbox).clickMenuItem(R.id.toolbar_action_new));
        Intent write = TestMailHost.awaitStartedActivity(mailbox);
        write.setClassName(app, app.getPackageManager().resolveActivity(write, 0).activityInfo.name);
        WriteActivity activity = (WriteActivity) Robolectric.buildActivity(WriteActivity.class, write).setup().get();
        idle();
        NewMailFragment fragment = (NewMailFragment) activity.getSupportFragmentManager().findFragmentByTag("write_fragment");
        type(fragment, R.id.to, "bob@example.test");
        type(fragment, R.id.subject, "Lunch");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_send));
        idle();
        // the server asks the app to clear its stored mail: the sent folder's refresh after the send hears it
        Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
        synchronized (host.server) {
            accounts.get(TestMailHost.LOGIN).put("need_clear", true);
        }
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 1);
        TestMailHost.idleUntil(() -> outgoing().isEmpty());
        // the sent folder's refresh comes half a second after the send
        for (int i = 0; i < 20 && host.storedMail("a-3") != null; i++) {
            idle();
        }
        assertNull(host.storedMail("a-3"));
    }

    @Test
    public void aFilePickedWithTheAttachActionGoesWithTheMail() throws Exception {
        // the server's configuration (here the settings' override) shows the picker's "from another app" row
        TestMailHost.overrideSettings(app, "{\"select_from_other_app_button_in_file_picker_enabled\": true}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(app).getConfiguration().isAttachFromOtherAppsEnabled());
        WriteActivity activity = openCompose();
        // the picker's row starts the system's document picker
        Intent documents = pickerRow(activity, R.string.mapp_attach_select_from_another_app);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, documents.getAction());

        // that outside picker hands back a small file (a file uri: under Robolectric on JDK 17 without
        // --add-opens java.base/java.io, closing a content uri's stream throws)
        java.io.File file = new java.io.File(Files.createTempDirectory("picked").toFile(), "notes.txt");
        Files.write(file.toPath(), "12345".getBytes());
        shadowOf(activity).receiveResult(documents, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        assertAttachedAndSent(activity, "notes.txt");
    }

    @Test
    public void aPhotoTakenFromThePickerGoesWithTheMail() throws Exception {
        // a device with a camera, the permission granted and a camera app answering the capture intent
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        android.content.ComponentName camera = new android.content.ComponentName("test.camera", "test.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter capturing = new android.content.IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        WriteActivity activity = openCompose();
        Intent capture = pickerRow(activity, R.string.take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // the camera writes into the file the app made for it (the output uri's file) and answers without data
        android.net.Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        java.io.File photo = new java.io.File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        assertTrue(photo.exists());
        Files.write(photo.toPath(), "12345".getBytes());
        shadowOf(activity).receiveResult(capture, android.app.Activity.RESULT_OK, null);
        assertAttachedAndSent(activity, photo.getName());
    }

    @Test
    public void aPicturePickedInTheGalleryFromTheImageRowGoesWithTheMail() throws Exception {
        // a picture of the folder "Trips" in the device's media store, the media permissions granted
        java.io.File picture = new java.io.File(Files.createTempDirectory("Trips").toFile(), "beach.jpg");
        Files.write(picture.toPath(), "12345".getBytes());
        Pictures.path = picture.getPath();
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);
        // which the app declares, as the gallery asks for them
        assertTrue(java.util.Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
                .requestedPermissions).containsAll(java.util.Arrays.asList(Permission.permissionsToNames(Permission.getReadMediaPermissions()))));
        // the thumbnails' loader is a process-wide singleton: an earlier test's holds that test's torn-down Glide
        ReflectionHelpers.setStaticField(ru.pelraro.filemanager.loaders.AsyncThumbnailLoaderImpl.class, "instance", null);
        WriteActivity compose = writeFromTheMailbox();
        Intent gallery = pickerRow(compose, R.string.mapp_attach_select_image);
        assertEquals(MediaBrowserActivity.class.getName(), gallery.getComponent().getClassName());

        // the gallery opens on its folder list, which shows the picture's folder
        MediaBrowserActivity browser = Robolectric.buildActivity(MediaBrowserActivity.class, gallery).setup().get();
        for (int i = 0; i < 20 && TestMailHost.findRow(browser.getWindow().getDecorView(), R.id.e, "Trips") == null; i++) {
            TestMailHost.idleAndLayout(browser);
        }
        assertFalse(browser.isFinishing());
        TestMailHost.findRow(browser.getWindow().getDecorView(), R.id.e, "Trips").performClick();

        // the folder's grid shows its picture: a tap picks it, the bar's done action hands it to the compose screen
        androidx.recyclerview.widget.RecyclerView grid = null;
        for (int i = 0; i < 20 && (grid == null || grid.getChildCount() == 0); i++) {
            TestMailHost.idleAndLayout(browser);
            grid = browser.getSupportFragmentManager().findFragmentById(R.id.gallery_container).requireView().findViewById(R.id.w);
        }
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).performClick();
        assertTrue(((androidx.appcompat.widget.Toolbar) browser.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.toolbar_action_done, 0));
        assertTrue(browser.isFinishing());
        shadowOf(compose).receiveResult(gallery, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        assertAttachedAndSent(compose, "beach.jpg");
    }

    @Test
    public void theMoneyRowOpensTheMoneyFormsPageWhoseTransferGoesWithTheMail() throws Exception {
        // the server's configuration turns money transfers on, the picker shows its money row
        TestMailHost.overrideSettings(app, "{\"money_transfer_enabled\": true}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(app).getConfiguration().isMoneyTransferEnabled());
        WriteActivity compose = openCompose();
        Intent form = pickerRow(compose, R.string.attach_send_money);
        assertEquals(AttachMoneyActivity.class.getName(), form.getComponent().getClassName());
        AttachMoneyActivity money = Robolectric.buildActivity(AttachMoneyActivity.class, form).setup().get();
        TestMailHost.idle();
        assertFalse(money.isFinishing());
        WebView page = TestMailHost.find(money.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(app.getString(R.string.money_send_link)));

        // the page's success link hands the transfer back, the form returns it to the compose screen
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "internal-api://success?data=" + android.net.Uri.encode("{\"transaction_id\": \"tr-7\", \"amount\": \"100\"}"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(money).getResultCode());
        shadowOf(compose).receiveResult(form, android.app.Activity.RESULT_OK, shadowOf(money).getResultIntent());
        idle();
        NewMailFragment fragment = (NewMailFragment) compose.getSupportFragmentManager().findFragmentByTag("write_fragment");
        type(fragment, R.id.to, "bob@example.test");
        type(fragment, R.id.subject, "Your share");
        assertTrue(shadowOf(compose).clickMenuItem(R.id.toolbar_action_send));
        idle();
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 1);
        TestMailHost.idleUntil(() -> messagesAtServer("bob@example.test").stream().anyMatch(m -> "Your share".equals(m.get("subject"))));
        Map<String, Object> received = messagesAtServer("bob@example.test").stream().filter(m -> "Your share".equals(m.get("subject"))).findFirst().get();
        assertEquals("tr-7", ((Map<?, ?>) ((List<?>) received.get("money")).get(0)).get("transaction_id"));
    }

    /** Shows the compose screen's file picker (its target the compose fragment) and taps a row: what it starts. */
    private Intent pickerRow(WriteActivity activity, int row) throws InterruptedException {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_add_attach));
        idle();
        FilePickerFragment picker = (FilePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("file_picker");
        assertSame(activity.getSupportFragmentManager().findFragmentByTag("write_fragment"), picker.getTargetFragment());
        assertEquals("alice@example.test", picker.getLogin());
        clickRow(picker.requireView().findViewById(R.id.actions_list), app.getString(row));
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("file_picker"));
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The 5-byte file is the mail's one attachment, queued with it when sent, and arrives with it at the recipient. */
    private void assertAttachedAndSent(WriteActivity activity, String name) throws Exception {
        idle();
        NewMailFragment fragment = (NewMailFragment) activity.getSupportFragmentManager().findFragmentByTag("write_fragment");
        ru.pelraro.ui.fragments.adapter.AttachmentsEditor editor = ReflectionHelpers.callInstanceMethod(fragment, "getAttachmentsEditor");
        assertEquals(1, editor.getCurrentAttachments().size());
        assertEquals(name, editor.getCurrentAttachments().get(0).getFullName());
        assertEquals(5, editor.getCurrentAttachments().get(0).getFileSizeInBytes());

        type(fragment, R.id.to, "bob@example.test");
        type(fragment, R.id.subject, name);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_action_send));
        idle();
        List<SendMessagePersistParamsImpl> queued = outgoing();
        assertEquals(1, queued.size());
        assertEquals(name, queued.get(0).getAttachInfos().iterator().next().getFullName());

        // the send service uploads the file before it sends the mail, which arrives with it
        Robolectric.buildService(SendMailService.class, new Intent(app, SendMailService.class)).create().startCommand(0, 1);
        TestMailHost.idleUntil(() -> messagesAtServer("bob@example.test").stream().anyMatch(m -> name.equals(m.get("subject"))));
        Map<String, Object> received = messagesAtServer("bob@example.test").stream().filter(m -> name.equals(m.get("subject"))).findFirst().get();
        Map<?, ?> file = (Map<?, ?>) ((List<?>) received.get("attaches")).get(0);
        assertEquals(name, file.get("name"));
        assertEquals("12345", new String(java.util.Base64.getDecoder().decode((String) file.get("base64"))));
    }

    /** The compose screen the mailbox's write action opens, the mailbox started from the app's start. */
    private WriteActivity writeFromTheMailbox() throws InterruptedException {
        SlideStackActivity mailbox = Robolectric.buildActivity(SlideStackActivity.class, TestMailHost.awaitStartedActivity(
                Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        TestMailHost.idle();
        assertTrue(shadowOf(mailbox).clickMenuItem(R.id.toolbar_action_new));
        Intent write = TestMailHost.awaitStartedActivity(mailbox);
        write.setClassName(app, app.getPackageManager().resolveActivity(write, 0).activityInfo.name);
        WriteActivity activity = (WriteActivity) Robolectric.buildActivity(WriteActivity.class, write).setup().get();
        idle();
        return activity;
    }

    private WriteActivity openCompose() throws InterruptedException {
        Intent write = WriteActivity.createIntentForResource(app, R.string.action_new_mail)
                .addCategory(Intent.CATEGORY_DEFAULT);
        write.setClassName(app, app.getPackageManager().resolveActivity(write, 0).activityInfo.name);
        WriteActivity activity = (WriteActivity) Robolectric.buildActivity(WriteActivity.class, write).setup().get();
        idle();
        return activity;
    }

    /** The device's media store: one picture, at path, in the folder "Trips", bucket 7 (the columns asked for, the others empty); no videos. */
    public static class Pictures extends android.content.ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            // the whole store, or the folder asked for by its bucket id
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    && (selection == null || selection.equals(MediaStore.Images.Media.BUCKET_ID + " IN (7)"))) {
                cursor.newRow().add(MediaStore.Images.Media._ID, 1L).add(MediaStore.Images.Media.BUCKET_ID, 7L)
                        .add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Trips").add(MediaStore.Images.Media.DATA, path);
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The mails the stub server holds for an account. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> messagesAtServer(String login) {
        Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
        return (List<Map<String, Object>>) accounts.get(login).get("messages");
    }

    private static void clickRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView title = list.getChildAt(i).findViewById(R.id.add_attach_action);
            if (text.contentEquals(title.getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void type(NewMailFragment fragment, int fieldId, String text) {
        android.view.View field = fragment.requireView().findViewById(fieldId);
        android.widget.EditText editText = field instanceof android.widget.EditText
                ? (android.widget.EditText) field
                : ((ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView) field).getEditText();
        editText.requestFocus();
        editText.setText(text);
    }

    private List<SendMessagePersistParamsImpl> outgoing() {
        try {
            return GlobalContentDaoProvider.<SendMessagePersistParamsImpl, Long>getDao(app, SendMessagePersistParamsImpl.class).queryForAll();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(NewMailFragment fragment, int fieldId) {
        android.view.View field = fragment.requireView().findViewById(fieldId);
        return (field instanceof android.widget.TextView ? (android.widget.TextView) field
                : ((ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView) field).getEditText()).getText().toString();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
