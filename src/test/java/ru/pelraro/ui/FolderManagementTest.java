package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.fly.app.mail.R;

import ru.pelraro.TestMailHost;
import ru.pelraro.logic.sync.PrefetcherSyncService;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.ui.fragments.adapter.OptionsAdapter;
import ru.pelraro.ui.fragments.settings.mailbox.MailSettingsActivity;
import ru.pelraro.ui.settings.FoldersSettingsActivity;

/**
 * From the mailbox's accounts drawer, the mailbox settings' folders row opens the folder list, where a
 * folder is created (its last row), renamed (a tap) and deleted (a long tap), at the server stand-in and in the
 * list; an empty name is refused, and so is one another folder has, the message naming it. A created
 * folder renamed there shows once, under its new name, in the folders drawer (after Inbox). The
 * folders drawer, kept open, shows the new unread count and the new folder the mail sync brings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class FolderManagementTest {

    private TestMailHost host;
    private SlideStackActivity mailbox;

    @Before
    public void setUp() throws Exception {
        host = TestMailHost.start().signIn();
        host.awaitDataManager();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aFolderIsCreatedRenamedAndDeletedFromTheFolderSettings() throws Exception {
        ListView folders = openFolderSettings();

        // the last row asks for a name: an empty one is refused, the dialog stays and nothing changes at the server
        folders.performItemClick(null, folders.getCount() - 1, 0);
        TestMailHost.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        enter(dialog, "");
        assertTrue(dialog.isShowing());
        assertEquals(7, folderList().size());
        // so is a name another folder has, and the message names it
        enter(dialog, "Work");
        assertTrue(dialog.isShowing());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Work"));
        enter(dialog, "Projects");
        await(() -> folderNamed("Projects") != null && shown(folders, "Projects"));

        // a tap on its row renames it
        folders.performItemClick(null, position(folders, "Projects"), 0);
        TestMailHost.idle();
        enter((AlertDialog) ShadowDialog.getLatestDialog(), "Plans");
        await(() -> folderNamed("Plans") != null && shown(folders, "Plans") && !shown(folders, "Projects"));
        assertNull(folderNamed("Projects"));

        // a long tap deletes it, once confirmed
        folders.getOnItemLongClickListener().onItemLongClick(folders, null, position(folders, "Plans"), 0);
        TestMailHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> folderNamed("Plans") == null && !shown(folders, "Plans"));
        assertTrue(shown(folders, "Work"));
        // a long tap on the new-folder row deletes nothing
        assertFalse(folders.getOnItemLongClickListener().onItemLongClick(folders, null, folders.getCount() - 1, 0));
    }

    @Test
    public void aRenamedFolderShowsOnceUnderItsNewNameInTheFoldersDrawer() throws Exception {
        ListView folders = openFolderSettings();
        // a folder created there, then renamed
        folders.performItemClick(null, folders.getCount() - 1, 0);
        TestMailHost.idle();
        enter((AlertDialog) ShadowDialog.getLatestDialog(), "Projects");
        await(() -> folderNamed("Projects") != null && shown(folders, "Projects"));
        folders.performItemClick(null, position(folders, "Projects"), 0);
        TestMailHost.idle();
        enter((AlertDialog) ShadowDialog.getLatestDialog(), "Plans");
        await(() -> folderNamed("Plans") != null && shown(folders, "Plans"));
        // the mailbox the settings were opened from, and a freshly opened one: after Inbox, as the server lists it
        assertEquals("Inbox\nPlans", drawerFolders(mailbox));
        SlideStackActivity fresh = Robolectric.buildActivity(SlideStackActivity.class,
                TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        TestMailHost.idle();
        assertEquals("Inbox\nPlans", drawerFolders(fresh));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theOpenFoldersDrawerFollowsANewMailAndANewFolder() throws Exception {
        mailbox = Robolectric.buildActivity(SlideStackActivity.class,
                TestMailHost.awaitStartedActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get())).setup().get();
        TestMailHost.idle();
        TextView inbox = TestMailHost.folderRow(mailbox, "Inbox").findViewById(R.id.counter);
        assertEquals("1", inbox.getText().toString());
        // while it stays open, a new unread mail and a new folder at the stand-in come in with the mail content sync
        Fragment drawer = mailbox.getSupportFragmentManager().findFragmentByTag("folders_drawer");
        Map<String, Object> mail = new java.util.HashMap<>(Map.of("id", "a-9", "thread_id", "t-a9", "folder", 0L,
                "from", "Dave <dave@example.test>", "to", TestMailHost.LOGIN, "subject", "Tickets", "unread", true,
                "date", System.currentTimeMillis() / 1000, "body_text", "Row five.", "body_html", "<p>Row five.</p>"));
        synchronized (host.server) {
            Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
            ((List<Object>) accounts.get(TestMailHost.LOGIN).get("messages")).add(mail);
            folderList().add(new java.util.HashMap<>(Map.of("id", 2L, "name", "Plans")));
        }
        android.accounts.Account account = new android.accounts.Account(TestMailHost.LOGIN, "com.fly.app.mail");
        ReflectionHelpers.setStaticField(PrefetcherSyncService.class, "syncAdapter", null);
        TestMailHost.runSync(PrefetcherSyncService.class, "com.fly.app.mail.content",
                ShadowContentResolver.getStatus(account, "com.fly.app.mail.content").syncExtras);
        RecyclerView list = drawer.requireView().findViewById(R.id.folder_list);
        await(() -> {
            layOut(list);
            View row = TestMailHost.findRow(list, R.id.text, "Inbox");
            return row != null && "2".equals(((TextView) row.findViewById(R.id.counter)).getText().toString())
                    && TestMailHost.findRow(list, R.id.text, "Plans") != null;
        });
        assertSame(drawer, mailbox.getSupportFragmentManager().findFragmentByTag("folders_drawer"));
    }

    /** The rows of the folders drawer that show Inbox or the folder's old or new name, one a line. */
    private static String drawerFolders(SlideStackActivity activity) throws InterruptedException {
        View list = (View) TestMailHost.folderRow(activity, "Inbox").getParent();
        StringBuilder names = new StringBuilder();
        for (String line : TestMailHost.texts(list).split("\n")) {
            if (line.equals("Inbox") || line.equals("Projects") || line.equals("Plans")) {
                names.append(names.length() == 0 ? "" : "\n").append(line);
            }
        }
        return names.toString();
    }

    /** The launcher, the mailbox, its accounts drawer's mailbox settings row, and there the folders row. */
    private ListView openFolderSettings() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        mailbox = Robolectric.buildActivity(SlideStackActivity.class,
                TestMailHost.awaitStartedActivity(splash)).setup().get();
        TestMailHost.idle();
        mailbox.handleHomePressed();
        TestMailHost.idle();
        RecyclerView drawer = mailbox.getSupportFragmentManager().findFragmentByTag("folders_drawer").requireView()
                .findViewById(R.id.folder_list);
        layOut(drawer);
        drawer.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestMailHost.idle();
        ListView options = mailbox.getSupportFragmentManager().findFragmentByTag("account_drawer").requireView()
                .findViewById(R.id.account_settings_list);
        layOut(options);
        String label = host.app.getString(R.string.contactlistmenu_mailbox_settings);
        for (int i = 0; i < options.getCount(); i++) {
            Object item = options.getItemAtPosition(i);
            if (item instanceof OptionsAdapter.OptionItemInfo && label.equals(((OptionsAdapter.OptionItemInfo) item).getLabel())) {
                options.performItemClick(options.getChildAt(i - options.getFirstVisiblePosition()), i, options.getItemIdAtPosition(i));
            }
        }
        Intent settings = shadowOf(mailbox).getNextStartedActivity();
        assertEquals(MailSettingsActivity.class.getName(), settings.getComponent().getClassName());
        MailSettingsActivity mailSettings = Robolectric.buildActivity(MailSettingsActivity.class, settings).setup().get();
        mailSettings.getListView().performItemClick(null, 0, 0);
        Intent foldersIntent = shadowOf(mailSettings).getNextStartedActivity();
        assertEquals(FoldersSettingsActivity.class.getName(), foldersIntent.getComponent().getClassName());
        FoldersSettingsActivity foldersSettings = Robolectric.buildActivity(FoldersSettingsActivity.class, foldersIntent).setup().get();
        TestMailHost.idle();
        Fragment fragment = foldersSettings.getSupportFragmentManager().findFragmentByTag("folders_settings");
        ListView folders = (ListView) fragment.requireView();
        await(() -> shown(folders, "Work"));
        return folders;
    }

    private static void enter(AlertDialog dialog, String name) throws InterruptedException {
        ((EditText) dialog.findViewById(R.id.text)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestMailHost.idle();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(String.valueOf(list.getItemAtPosition(i)).trim())) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static boolean shown(ListView list, String name) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TextView && name.equals(((TextView) list.getChildAt(i)).getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // bounded in time, not in rounds: the first test of a new JVM is slow to load the app's classes
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            TestMailHost.idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Alice's folders at the server stand-in. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> folderList() {
        Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
        return (List<Map<String, Object>>) accounts.get(TestMailHost.LOGIN).get("folders");
    }

    private Map<String, Object> folderNamed(String name) {
        for (Map<String, Object> folder : folderList()) {
            if (name.equals(folder.get("name"))) {
                return folder;
            }
        }
        return null;
    }
}
