package ru.pelraro.ui.attach;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.pelraro.TestMailHost;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.CommonReadActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.ImageFragment;
import ru.pelraro.ui.attachmentsgallery.UnknownAttachFragment;

/**
 * The opened mail lists its attachments (the stand-in's "Report attached"); a tap on one opens its viewer
 * (a page for a file, the image page for a picture) with the file loaded from the stand-in; the mail's "save all"
 * writes them to the system's downloads. The mail's menu saves its attachments into the account's cloud; a
 * letter's linked files are refreshed from the file storage. With opening in the cloud on, a text
 * attachment's page saves it into the account's cloud, with no error shown as it opens. A page shows its
 * file's name, the picture's page draws the picture, and its menu's "save as" writes it into the document the system's
 * picker returns; a long tap on a picture's page opens its menu; a PDF attachment's row and page show its type, and its
 * page offers the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class AttachmentsTest {

    private static final String ERIN = "erin@pelraro.ru";
    private static final String REPORT = "Quarterly report: all figures are fine.\n";

    private TestMailHost host;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start();
        host.awaitDataManager();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theOpenedMailListsItsAttachmentsOpensThemInTheirViewersAndSavesThem() throws Exception {
        host.signIn();
        CommonReadActivity reader = host.openMail("Report attached");
        File data = host.app.getCacheDir().getParentFile().getParentFile();
        AttachmentGalleryActivity viewer = openAttach(reader, "report");
        assertTrue(viewer.getAttachHolder().getFragment() instanceof UnknownAttachFragment);
        assertTrue(TestMailHost.texts(viewer.getAttachHolder().getFragment().requireView()).contains("report.txt\n"));
        assertEquals(REPORT, read(find(data, "report.txt")));
        assertEquals(null, find(data, "chart.png"));
        viewer = openAttach(reader, "chart");
        assertTrue(viewer.getAttachHolder().getFragment() instanceof ImageFragment);
        assertEquals(73, find(data, "chart.png").length());

        // the mail's menu: save all attachments, to the system's downloads
        ContentResolver resolver = host.app.getContentResolver();
        shadowOf(resolver).setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream report = new ByteArrayOutputStream();
        ByteArrayOutputStream chart = new ByteArrayOutputStream();
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), report);
        shadowOf(resolver).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/2"), chart);
        shadowOf(reader).clickMenuItem(com.fly.app.mail.R.id.toolbar_mailview_action_save_all_attachments);
        TestMailHost.idleUntil(() -> chart.size() > 0);
        assertEquals(REPORT, report.toString());
        // (the first of the downloads' inserts: the senders' pictures loaded meanwhile are inserted into the image cache's provider)
        assertEquals("report.txt", shadowOf(resolver).getInsertStatements().stream()
                .filter(insert -> insert.getUri().toString().startsWith(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString()))
                .findFirst().get().getContentValues().get(MediaStore.Downloads.DISPLAY_NAME));
        assertEquals(73, chart.size());
    }

    @Test
    public void theOpenedMailsAttachmentsAreSavedIntoTheAccountsCloud() throws Exception {
        // erin's mailbox, on the app's own domain, has a cloud at the server; the mail's menu saves its attachment there
        host.signIn(ERIN, "erin-pass");
        CommonReadActivity reader = host.openMail("Photos");
        TestMailHost.idleUntil(() -> reader.getMailViewFragment().getMessageContent() != null);
        shadowOf(reader).clickMenuItem(com.fly.app.mail.R.id.toolbar_mailview_action_save_to_cloud);
        TestMailHost.idleUntil(() -> TestMailHost.findText(reader.getWindow().getDecorView(), "Saved to the cloud folder /Mail attachments"));
        assertEquals(Arrays.asList("/Mail attachments/album.txt"), host.server.cloudFiles(ERIN));
    }

    @Test
    public void withOpeningInTheCloudOnTheTextAttachmentsPageSavesItIntoTheAccountsCloud() throws Exception {
        // the configuration opens documents in the cloud; the cloud app on the device opens text files
        host.signIn(ERIN, "erin-pass");
        openInTheCloud("text/plain");
        CommonReadActivity reader = host.openMail("Photos");
        AttachmentGalleryActivity viewer = openAttach(reader, "album");
        // the page offers the cloud's save once the file is loaded, with no error on the way
        Button save = viewer.getAttachHolder().getFragment().requireView().findViewById(com.fly.app.mail.R.id.save_to_cloud_btn);
        TestMailHost.idleUntil(save::isShown);
        assertFalse(ShadowToast.showedToast(host.app.getString(com.fly.app.mail.R.string.error_file_saving)));
        save.performClick();
        TestMailHost.idleUntil(() -> host.server.cloudFiles(ERIN).equals(Arrays.asList("/Mail attachments/album.txt")));
    }

    @Test
    public void aPdfAttachmentShowsAsAPdfAndWithOpeningInTheCloudOnItsPageOffersTheCloud() throws Exception {
        Map<String, Object> mail = new LinkedHashMap<>(Map.of("id", "e-2", "thread_id", "t-e2", "folder", 0L,
                "from", "Bob <bob@example.test>", "to", ERIN, "subject", "Club rules", "date", 1765541000L,
                "body_text", "The rules are attached.", "body_html", "<p>The rules are attached.</p>"));
        mail.put("attaches", Arrays.asList(Map.of("id", "e-2;1", "name", "rules.pdf", "content_type", "application/pdf",
                "text", "%PDF-1.4\n%%EOF\n")));
        host.server.deliver(ERIN, mail);
        host.signIn(ERIN, "erin-pass");
        openInTheCloud("application/pdf");
        CommonReadActivity reader = host.openMail("Club rules");
        AttachmentGalleryActivity viewer = openAttach(reader, "rules");
        // the row and the page draw the pdf icon (not the extension's text); the page offers the cloud once the file is in
        RecyclerView list = reader.getMailViewFragment().getView().findViewById(com.fly.app.mail.R.id.attachments_gallery);
        ImageView icon = list.getChildAt(0).findViewById(com.fly.app.mail.R.id.attachment_icon);
        assertTrue(icon.isShown());
        assertEquals(com.fly.app.mail.R.drawable.attach_type_pdf, shadowOf(icon.getDrawable()).getCreatedFromResId());
        View page = viewer.getAttachHolder().getFragment().requireView();
        ImageView type = page.findViewById(com.fly.app.mail.R.id.attachment_icon);
        assertEquals(com.fly.app.mail.R.drawable.attach_type_pdf, shadowOf(type.getDrawable()).getCreatedFromResId());
        Button save = page.findViewById(com.fly.app.mail.R.id.save_to_cloud_btn);
        TestMailHost.idleUntil(save::isShown);
    }

    @Test
    public void anAccountWithoutACloudIsRefusedAndOfferedARetry() throws Exception {
        // alice's mailbox has no cloud at the server: nothing is saved, the mail view offers to try again
        host.signIn();
        CommonReadActivity reader = host.openMail("Report attached");
        TestMailHost.idleUntil(() -> reader.getMailViewFragment().getMessageContent() != null);
        shadowOf(reader).clickMenuItem(com.fly.app.mail.R.id.toolbar_mailview_action_save_to_cloud);
        TestMailHost.idleUntil(() -> TestMailHost.findText(reader.getWindow().getDecorView(), "The files could not be saved to the cloud"));
    }

    @Test
    public void theOpenedMailsLinkedFilesTakeTheirIdsFromTheFileStorage() throws Exception {
        // the letter lists its big files by name and size; the mail view asks the file storage for the group's files
        host.signIn(ERIN, "erin-pass");
        CommonReadActivity reader = host.openMail("Photos");
        RecyclerView list = reader.getMailViewFragment().getView().findViewById(com.fly.app.mail.R.id.attachments_gallery);
        TestMailHost.idleUntil(() -> ((BaseAttachmentsAdapter) list.getAdapter()).getItems().stream().filter(AttachLink.class::isInstance)
                .map(link -> ((AttachLink) link).getFileId()).collect(Collectors.toList()).equals(Arrays.asList(7001L, 7002L)));
    }

    @Test
    public void thePicturesPageDrawsThePictureAndItsSaveAsWritesItIntoTheDocumentThePickerReturns() throws Exception {
        host.signIn();
        CommonReadActivity reader = host.openMail("Report attached");
        AttachmentGalleryActivity viewer = openAttach(reader, "chart");
        ImageFragment page = (ImageFragment) viewer.getAttachHolder().getFragment();
        TestMailHost.idleUntil(page::hasBitmap);
        assertTrue(page.requireView().findViewById(com.fly.app.mail.R.id.image).isShown());
        assertTrue(TestMailHost.texts(page.requireView()).contains("chart.png\n"));
        // the picture's long tap: its menu's "save as" opens the system's document picker, named for the file
        page.requireView().findViewById(com.fly.app.mail.R.id.image).performLongClick();
        TestMailHost.idle();
        TestMailHost.clickRow(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(),
                host.app.getString(com.fly.app.mail.R.string.action_image_save_as));
        TestMailHost.idle();
        ShadowActivity.IntentForResult picker = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("chart.png", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        // the picker answers with the document the user made: it gets the file's bytes
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fchart.png");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(host.app.getContentResolver()).registerOutputStream(document, saved);
        shadowOf(viewer).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
        TestMailHost.idleUntil(() -> saved.size() > 0);
        File data = host.app.getCacheDir().getParentFile().getParentFile();
        assertArrayEquals(Files.readAllBytes(find(data, "chart.png").toPath()), saved.toByteArray());
    }

    /** The configuration opens documents in the cloud, and the cloud app on the device opens files of the type. */
    private void openInTheCloud(String type) throws Exception {
        TestMailHost.overrideSettings(host.app, "{\"cloud\": {\"enable_opening_pdf_in_cloud\": true}}");
        TestMailHost.idleUntil(() -> ConfigurationRepository.from(host.app).getConfiguration().getAttachmentsConfig()
                .isOpeningPdfInCloudEnabled());
        ComponentName cloud = new ComponentName("ru.pelraro.cloud", "ru.pelraro.cloud.Viewer");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(cloud);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, type);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(cloud, filter);
    }

    /** A tap on the attachment's row in the mail's attachment list: its viewer, once it has had time to load. */
    private static AttachmentGalleryActivity openAttach(CommonReadActivity reader, String name) throws Exception {
        View row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            TestMailHost.idleAndLayout(reader);
            RecyclerView list = reader.getMailViewFragment().getView().findViewById(com.fly.app.mail.R.id.attachments_gallery);
            for (int c = 0; c < list.getChildCount(); c++) {
                row = TestMailHost.texts(list.getChildAt(c)).startsWith(name + "\n") ? list.getChildAt(c) : row;
            }
        }
        row.performClick();
        Intent open = TestMailHost.awaitStartedActivity(reader);
        assertEquals(AttachmentGalleryActivity.class.getName(), open.getComponent().getClassName());
        AttachmentGalleryActivity viewer = Robolectric.buildActivity(AttachmentGalleryActivity.class, open).setup().get();
        TestMailHost.idle();
        return viewer;
    }

    private static File find(File dir, String name) throws IOException {
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            return files.filter(p -> p.getFileName().toString().equals(name)).map(Path::toFile).findFirst().orElse(null);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
