package ru.pelraro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.fly.app.mail.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;
import ru.pelraro.TestMailHost;
import ru.pelraro.ui.fragments.settings.threads.MailGroupingChangeLocalStorage;
import ru.pelraro.AppStartTest;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.network.ShadowFirebaseInstanceId;
import ru.pelraro.pin.PinChangeActivity;
import ru.pelraro.pin.PinValidateActivity;
import ru.pelraro.ui.NewFilterActivity;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.settings.ProtectionSettingsActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.logic.pushfilters.PushFilterItem;
import ru.pelraro.util.push.gcm.MailFirebaseMessagingService;

/** The settings screens the accounts menu opens: a setting changed there is kept and read where the app uses it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFirebaseInstanceId.class})
public class SettingsScreensTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private TestMailHost host;
    private Application app;

    @Before
    public void signIn() throws Exception {
        HostAndroidKeyStore.install();
        host = TestMailHost.start();
        app = host.app;
        host.awaitDataManager();
        host.signIn();
    }

    @After
    public void stopServer() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        host.stop();
    }

    @Test
    public void aPinSetInTheSettingsIsAskedForWhenTheAppComesBackAndAWrongOneIsRefused() throws Exception {
        SlideStackActivity mailbox = openMailbox();
        Activity appSettings = open(tapOption(mailbox, R.string.app_settings_title));
        clickText(appSettings.getWindow().getDecorView(), app.getString(R.string.pin_protection));
        ProtectionSettingsActivity protection = (ProtectionSettingsActivity) open(shadowOf(appSettings).getNextStartedActivity());

        // "set PIN": the PIN screen asks for it twice
        clickPreference(protection, "app_protection_pin_enable");
        Intent setPin = shadowOf(protection).getNextStartedActivityForResult().intent;
        PinChangeActivity pinScreen = (PinChangeActivity) open(setPin);
        enterPin(pinScreen, "1357");
        enterPin(pinScreen, "1357");
        // saving waits up to five seconds for the credentials client, as on a device without Google services
        for (int i = 0; i < 10 && !pinScreen.isFinishing(); i++) {
            TestMailHost.idle();
        }
        TestMailHost.idleUntil(pinScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pinScreen).getResultCode());
        shadowOf(protection).receiveResult(setPin, Activity.RESULT_OK, null);
        assertTrue(((CheckBoxPreference) protection.findPreference("app_protection_pin_enable")).isChecked());
        assertTrue(ProtectionSettingsActivity.isPinEnabled(app));

        // the app leaves the screen and comes back after the lock timeout (a minute): the PIN screen is started
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started before
        }
        opened.get(0).start().resume();
        Intent validate = shadowOf(mailbox).getNextStartedActivity();
        assertEquals(PinValidateActivity.class.getName(), validate.getComponent().getClassName());
        PinValidateActivity validation = (PinValidateActivity) open(validate);
        enterPin(validation, "2468");
        assertFalse(validation.isFinishing());
        enterPin(validation, "1357");
        TestMailHost.idleUntil(validation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(validation).getResultCode());
    }

    @Test
    public void aSoundSwitchedOffInTheSoundSettingsIsNotPlayed() throws Exception {
        // the default configuration enables the five sounds: the application settings list the sound row, its screen a switch each
        Intent sound = soundSettings();
        PreferenceActivity sounds = (PreferenceActivity) open(sound);
        assertEquals(app.getString(R.string.mapp_set_sound), sounds.getTitle().toString());
        assertEquals(5, sounds.getPreferenceScreen().getPreferenceCount());
        clickPreference(sounds, "sound_send_mail");
        assertFalse(((ru.pelraro.util.sound.PreferenceSound) ru.pelraro.util.sound.Sounds.getSendSound()).isEnabledByUser(app));
        assertEquals(null, ru.pelraro.util.sound.Sounds.getSendSound().setUp(app));
        assertTrue(((ru.pelraro.util.sound.PreferenceSound) ru.pelraro.util.sound.Sounds.getErrorSound()).isEnabledByUser(app));
        assertFalse(((CheckBoxPreference) ((PreferenceActivity) open(sound)).findPreference("sound_send_mail")).isChecked());
    }

    @Test
    public void theSoundSettingsListOnlyTheSoundsTheConfigurationEnables() throws Exception {
        TestMailHost.overrideSettings(app, "{\"enabled_sounds\": [\"error\", \"send\"]}");
        TestMailHost.idleUntil(() -> ru.pelraro.config.ConfigurationRepository.from(app).getConfiguration().getEnabledSoundKeys().size() == 2);
        android.preference.PreferenceScreen sounds = ((PreferenceActivity) open(soundSettings())).getPreferenceScreen();
        assertEquals(2, sounds.getPreferenceCount());
        assertEquals("sound_error", sounds.getPreference(0).getKey());
        assertEquals("sound_send_mail", sounds.getPreference(1).getKey());
    }

    @Test
    public void twoFactorSignInTurnedOnInTheSignInTypeSettingsHasTheAccountSignInByACode() throws Exception {
        TestMailHost.overrideSettings(app, "{\"auth_type_preference_enabled\": true}");
        TestMailHost.idleUntil(() -> ru.pelraro.config.ConfigurationRepository.from(app).getConfiguration().isAuthTypeChangeEnabled());
        Activity security = open(tapOption(openMailbox(), R.string.login_and_security));
        clickText(security.getWindow().getDecorView(), app.getString(R.string.settings_auth_type_title));
        Intent authType = shadowOf(security).getNextStartedActivity();
        PreferenceActivity screen = (PreferenceActivity) open(authType);
        clickPreference(screen, "auth_type_two_factor");
        TestMailHost.idleUntil(() -> ((CheckBoxPreference) screen.findPreference("auth_type_two_factor")).isChecked());
        // the stand-in's auth info, which the sign-in reads, now asks the account for a one-time code
        assertEquals("push", (Object) accountsAtServer().get(TestMailHost.LOGIN).get("auth_type"));
        assertTrue(((CheckBoxPreference) ((PreferenceActivity) open(authType)).findPreference("auth_type_two_factor")).isChecked());
    }

    /** The application settings' sound row, tapped from the accounts menu: the screen it starts. */
    private Intent soundSettings() throws InterruptedException {
        Activity appSettings = open(tapOption(openMailbox(), R.string.app_settings_title));
        clickText(appSettings.getWindow().getDecorView(), app.getString(R.string.mapp_set_sound));
        return shadowOf(appSettings).getNextStartedActivity();
    }

    @Test
    public void theSignatureSetInTheSettingsIsShownAgainAndGoesUnderANewMail() throws Exception {
        SlideStackActivity mailbox = openMailbox();
        PreferenceActivity personal = (PreferenceActivity) open(tapOption(mailbox, R.string.contactlistmenu_personal_data));
        clickPreference(personal, "prefs_key_signature");
        Intent signatures = shadowOf(personal).getNextStartedActivity();
        PreferenceActivity screen = (PreferenceActivity) open(signatures);
        String key = "prefs_key_signature_" + TestMailHost.LOGIN;
        clickPreference(screen, key);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("Alice, from the stand-in");
        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestMailHost.idle();

        // opened again, the screen shows the stored signature
        PreferenceActivity again = (PreferenceActivity) open(signatures);
        assertEquals("Alice, from the stand-in", again.findPreference(key).getSummary().toString());
        // the mailbox's "write" opens a new mail whose body holds it under the signature delimiter
        Intent write = WriteActivity.createIntentForResource(mailbox, R.string.action_new_mail).addCategory(Intent.CATEGORY_DEFAULT);
        write.setClassName(app, app.getPackageManager().resolveActivity(write, 0).activityInfo.name);
        WriteActivity compose = (WriteActivity) open(write);
        View body = compose.getSupportFragmentManager().findFragmentByTag("write_fragment").requireView().findViewById(R.id.mailbox_create_new_body);
        assertEquals("\n\n--\nAlice, from the stand-in", ((TextView) body).getText().toString());
    }

    @Test
    public void theMailboxSettingsListTheServersFiltersOneIsCreatedEditedAndDeletedAndOneWithoutSenderIsNotSaved() throws Exception {
        SlideStackActivity mailbox = openMailbox();
        PreferenceActivity mailSettings = (PreferenceActivity) open(tapOption(mailbox, R.string.contactlistmenu_mailbox_settings));
        clickPreference(mailSettings, "prefs_key_filters");
        Activity filters = open(shadowOf(mailSettings).getNextStartedActivity());
        ListView list = filters.findViewById(R.id.listView);
        TestMailHost.idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(List.of("news@example.test"), filterSenders(list));

        // "add": the new filter's screen; without a sender nothing is saved
        tapBarAction(filters, R.string.add_filter);
        Intent add = shadowOf(filters).getNextStartedActivity();
        assertEquals(app.getString(R.string.action_add_filter), add.getAction());
        androidx.fragment.app.FragmentActivity newFilter = (androidx.fragment.app.FragmentActivity) open(add.setClass(app, NewFilterActivity.class));
        assertTrue(shadowOf(newFilter).clickMenuItem(R.id.toolbar_action_save_filter));
        TestMailHost.idle();
        assertEquals(1, filtersAtServer().size());
        assertFalse(newFilter.isFinishing());
        // a sender typed, the folder "Work" picked in the folder picker: the new filter is saved and listed
        android.widget.AutoCompleteTextView from = ((ru.pelraro.ui.fragments.mailbox.newmail.CompoundLetterView) newFilter.findViewById(R.id.from)).getEditText();
        from.setText("carol@example.test");
        from.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        newFilter.findViewById(R.id.moveTo).performClick();
        TestMailHost.idle();
        TestMailHost.clickRow(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView(), "Work");
        TestMailHost.idle();
        assertEquals("Work", ((TextView) newFilter.findViewById(R.id.folder)).getText().toString());
        tapBarAction(newFilter, R.string.save);
        TestMailHost.idleUntil(newFilter::isFinishing);
        assertEquals(List.of("carol@example.test"), filtersAtServer().get(1).get("from"));
        assertEquals(1L, ((Number) filtersAtServer().get(1).get("folder")).longValue());
        opened.get(opened.size() - 2).pause().resume();
        TestMailHost.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(List.of("news@example.test", "carol@example.test"), filterSenders(list));

        // the listed filter's edit button: its screen shows the filter; marking its mail unread is saved at the server
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(filters).getNextStartedActivity();
        assertEquals(app.getString(R.string.action_edit_filter), edit.getAction());
        androidx.fragment.app.FragmentActivity editFilter = (androidx.fragment.app.FragmentActivity) open(edit.setClass(app, NewFilterActivity.class));
        CheckBox markAsRead = editFilter.findViewById(R.id.mark_as_read);
        TestMailHost.idleUntil(markAsRead::isChecked);
        editFilter.findViewById(R.id.mark_as_read_container).performClick();
        TestMailHost.idleUntil(() -> !markAsRead.isChecked());
        assertTrue(shadowOf(editFilter).clickMenuItem(R.id.toolbar_action_save_filter));
        TestMailHost.idleUntil(editFilter::isFinishing);
        assertEquals(2, filtersAtServer().size());
        assertEquals(false, filtersAtServer().get(1).get("mark_read"));
        assertEquals(List.of("news@example.test"), filtersAtServer().get(1).get("from"));
        // the filter keeps its folders, and the reloaded list shows its new actions
        assertEquals("[0]", String.valueOf(filtersAtServer().get(1).get("folders")));
        opened.get(opened.size() - 2).pause().resume();
        String moveToSpam = app.getString(R.string.move_to) + " Spam";
        TestMailHost.idleUntil(() -> moveToSpam.equals(filterAction(list, "news@example.test")));

        // the created filter's delete button, confirmed: the filter is gone at the server and from the list
        list.getAdapter().getView(filterSenders(list).indexOf("carol@example.test"), null, list).findViewById(R.id.delete).performClick();
        TestMailHost.idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestMailHost.idleUntil(() -> app.getString(R.string.delete_filter_status_ok).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        TestMailHost.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, filtersAtServer().size());
        assertEquals(List.of("news@example.test"), filterSenders(list));
    }

    @Test
    public void smartSortTurnedOnInTheAppearanceSettingsIsKeptAtTheServerAndInTheApp() throws Exception {
        // accounts menu -> appearance -> the threads row: the account's threads and smart sort checkboxes
        SlideStackActivity mailbox = openMailbox();
        Activity appearance = open(tapOption(mailbox, R.string.prefs_appearance_title));
        clickText(appearance.getWindow().getDecorView(), app.getString(R.string.prefs_threads_enabled));
        PreferenceActivity threads = (PreferenceActivity) open(shadowOf(appearance).getNextStartedActivity());
        String key = ThreadPreferenceActivity.getSmartSortKey(TestMailHost.LOGIN);
        clickPreference(threads, key);
        TestMailHost.idleUntil(() -> ((CheckBoxPreference) threads.findPreference(key)).isChecked());
        assertEquals(true, accountsAtServer().get(TestMailHost.LOGIN).get("user").get("metathreads_enabled"));
        assertTrue(ThreadPreferenceActivity.isMetaThreadOptionEnabledForCurrent(app));
    }

    @Test
    public void anAvatarUploadCancelledInTheNameAndAvatarSettingsHasTheAccountRefreshedFromTheServer() throws Exception {
        SlideStackActivity mailbox = openMailbox();
        PreferenceActivity personal = (PreferenceActivity) open(tapOption(mailbox, R.string.contactlistmenu_personal_data));
        clickPreference(personal, "prefs_key_name_and_avatar");
        Activity screen = open(shadowOf(personal).getNextStartedActivity());
        // the stand-in answers the upload once its progress shows (an answer before the screen took the progress would end it unseen)
        java.util.concurrent.CountDownLatch progressShown = new java.util.concurrent.CountDownLatch(1);
        holdRoute("api/v1/user/avatar/upload", progressShown);
        java.io.File photo = new java.io.File(app.getCacheDir(), "photo.png");
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        android.app.Dialog sourceDialog = pickAvatar(screen, photo);
        // meanwhile the account's type changes at the server
        accountsAtServer().get(TestMailHost.LOGIN).get("user").put("user_type", "vip");
        TestMailHost.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != sourceDialog);
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        progressShown.countDown();
        // the upload's progress, cancelled: the account is refreshed from the server
        ((android.app.AlertDialog) progress).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestMailHost.idleUntil(() -> "vip".equals(android.accounts.AccountManager.get(app)
                .getUserData(new android.accounts.Account(TestMailHost.LOGIN, "com.fly.app.mail"), "account_key_user_type")));
    }

    @Test
    public void anAvatarUploadedInTheNameAndAvatarSettingsIsTheAccountsPictureAtTheServerAndOnTheScreen() throws Exception {
        // the account's picture at the stand-in's avatar host is red; the accounts drawer and the name and avatar screen show it
        Map<String, Object> avatars = ReflectionHelpers.getField(host.server, "avatars");
        avatars.put(TestMailHost.LOGIN, java.util.Base64.getEncoder().encodeToString(png(0xC62828)));
        SlideStackActivity mailbox = openMailbox();
        PreferenceActivity personal = (PreferenceActivity) open(tapOption(mailbox, R.string.contactlistmenu_personal_data));
        TestMailHost.idleUntil(() -> centreColour(drawerAvatar(mailbox)) == 0xFFC62828);
        clickPreference(personal, "prefs_key_name_and_avatar");
        Activity screen = open(shadowOf(personal).getNextStartedActivity());
        android.widget.ImageView avatar = screen.findViewById(R.id.account_avatar);
        TestMailHost.idleUntil(() -> centreColour(avatar) == 0xFFC62828);
        // a blue photo uploaded: the stand-in keeps its bytes as the account's picture, the screen shows it
        byte[] blue = png(0x1565C0);
        java.io.File photo = new java.io.File(app.getCacheDir(), "photo.png");
        java.nio.file.Files.write(photo.toPath(), blue);
        pickAvatar(screen, photo);
        TestMailHost.idleUntil(() -> centreColour(avatar) == 0xFF1565C0);
        assertEquals(java.util.Base64.getEncoder().encodeToString(blue), avatars.get(TestMailHost.LOGIN));
        // back in the mailbox, the accounts drawer's row of the account shows it too
        opened.get(0).pause().resume();
        TestMailHost.idleUntil(() -> centreColour(drawerAvatar(mailbox)) == 0xFF1565C0);
    }

    /** The avatar view in the mailbox's accounts drawer row of the account, laid out; null for no row. */
    private static android.widget.ImageView drawerAvatar(SlideStackActivity mailbox) {
        androidx.recyclerview.widget.RecyclerView accounts = mailbox.getSupportFragmentManager().findFragmentByTag("account_drawer")
                .requireView().findViewById(R.id.accounts_recycler);
        accounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        accounts.layout(0, 0, 1080, accounts.getMeasuredHeight());
        for (int i = 0; i < accounts.getChildCount(); i++) {
            if (TestMailHost.LOGIN.equals(accounts.getChildAt(i).getTag(R.id.tag_account_login))) {
                return accounts.getChildAt(i).findViewById(R.id.account_avatar);
            }
        }
        return null;
    }

    /** A 48 px square PNG of the colour. */
    private static byte[] png(int rgb) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) {
            image.setRGB(i % 48, i / 48, rgb);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The colour in the middle of the picture the avatar view shows (the one it fades in), 0 for none yet. */
    private static int centreColour(android.widget.ImageView avatar) {
        android.graphics.drawable.Drawable shown = avatar == null ? null : avatar.getDrawable() instanceof ru.pelraro.imageloader.TransitionRoundDrawable
                ? ((ru.pelraro.imageloader.TransitionRoundDrawable) avatar.getDrawable()).getToDrawable() : avatar.getDrawable();
        android.graphics.Bitmap picture = shown instanceof ru.pelraro.imageloader.RoundDrawable ? ((ru.pelraro.imageloader.RoundDrawable) shown).getBitmap()
                : shown instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) shown).getBitmap() : null;
        return picture == null ? 0 : picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theSenderNameShownInTheNameAndAvatarSettingsIsChangedThereAndAtTheServer() throws Exception {
        SlideStackActivity mailbox = openMailbox();
        android.accounts.Account account = new android.accounts.Account(TestMailHost.LOGIN, "com.fly.app.mail");
        TestMailHost.idleUntil(() -> android.accounts.AccountManager.get(app).getUserData(account, "account_key_first_name") != null);
        PreferenceActivity personal = (PreferenceActivity) open(tapOption(mailbox, R.string.contactlistmenu_personal_data));
        clickPreference(personal, "prefs_key_name_and_avatar");
        Activity screen = open(shadowOf(personal).getNextStartedActivity());
        TestMailHost.idle();
        // the toolbar on top; "Change photo" under it, whole, also with the no-picture avatar drawn (the window's own layout)
        List<View> changePhoto = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), v -> v instanceof TextView
                && app.getString(R.string.change_avatar_label).contentEquals(((TextView) v).getText()), changePhoto);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(changePhoto.get(0).getGlobalVisibleRect(shown) && shown.height() == changePhoto.get(0).getHeight());
        assertTrue(shown.top >= topOf(screen.findViewById(R.id.toolbar)) + screen.findViewById(R.id.toolbar).getHeight());
        // the account's names as the server has them
        assertEquals("Alice", ((TextView) screen.findViewById(R.id.account_first_name)).getText().toString());
        assertEquals("Walker", ((TextView) screen.findViewById(R.id.account_last_name)).getText().toString());
        View edit = screen.findViewById(R.id.account_first_name_icon);
        assertTrue(edit.isShown() && edit.getHeight() > 0);
        edit.performClick();
        TestMailHost.idle();
        ru.pelraro.ui.dialogs.AccountChangeNameDialog dialog = (ru.pelraro.ui.dialogs.AccountChangeNameDialog)
                ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("tag_change_name_dialog");
        ((EditText) dialog.getDialog().findViewById(R.id.text)).setText("Alicia");
        ((android.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestMailHost.idleUntil(() -> "Alicia".equals(((Map<?, ?>) accountsAtServer().get(TestMailHost.LOGIN).get("user")).get("first_name")));
        // the change's answer has come back to the screen: the new name stays
        TestMailHost.idle();
        assertEquals("Alicia", android.accounts.AccountManager.get(app).getUserData(account, "account_key_first_name"));
    }

    @Test
    public void theAboutScreenOfTheInformationSettingsHasItsToolbarOnTopAndItsBackArrowClosesIt() throws Exception {
        SlideStackActivity mailbox = openMailbox();
        PreferenceActivity information = (PreferenceActivity) open(tapOption(mailbox, R.string.mapp_settings_information));
        clickPreference(information, "prefs_key_about");
        Activity about = open(shadowOf(information).getNextStartedActivity());
        TestMailHost.idleAndLayout(about);
        ru.pelraro.ui.CustomToolbar toolbar = about.findViewById(R.id.toolbar);
        assertTrue(topOf(toolbar) + toolbar.getHeight() <= topOf(about.findViewById(R.id.legal_information)));
        // the back arrow, shown, closes the screen
        assertTrue(toolbar.getNavigationView().isShown() && toolbar.getNavigationView().getHeight() > 0);
        toolbar.getNavigationView().performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void personalDataProcessingDeniedInTheAppearanceSettingsIsKeptAtTheServerAndShownAgain() throws Exception {
        // the configuration lets the user deny the processing: appearance -> personal data processing
        TestMailHost.overrideSettings(app, "{\"personal_data_processing_denial_visible\": true}");
        TestMailHost.idleUntil(() -> ru.pelraro.config.ConfigurationRepository.from(app).getConfiguration().isMailLinkWebVersionDisabled());
        SlideStackActivity mailbox = openMailbox();
        Activity appearance = open(tapOption(mailbox, R.string.prefs_appearance_title));
        String row = app.getString(R.string.settings_personal_data_processing_title);
        clickText(appearance.getWindow().getDecorView(), row);
        Activity processing = open(shadowOf(appearance).getNextStartedActivity());
        CheckBox deny = TestMailHost.find(processing.getWindow().getDecorView(), CheckBox.class);
        assertFalse(deny.isChecked());
        deny.performClick();
        TestMailHost.idleUntil(() -> Boolean.TRUE.equals(accountsAtServer().get(TestMailHost.LOGIN).get("user").get("deny_personal_data_processing")));
        // opened again, the screen shows the account's processing denied
        clickText(appearance.getWindow().getDecorView(), row);
        Activity again = open(shadowOf(appearance).getNextStartedActivity());
        CheckBox denied = TestMailHost.find(again.getWindow().getDecorView(), CheckBox.class);
        assertTrue(denied.isChecked());
        // with the server out of reach the change fails: the checkbox falls back to the kept denial
        host.server.stop();
        denied.performClick();
        TestMailHost.idleUntil(() -> TestMailHost.find(again.getWindow().getDecorView(), CheckBox.class).isChecked());
        assertTrue(CommonDataManager.from(app).listProfiles().get(0).isDenyPersonalDataProcessing());
    }

    @Test
    public void threadsTurnedOffInTheAppearanceSettingsAreOffAtTheServerAndTheInboxListsSingleMails() throws Exception {
        SlideStackActivity mailbox = openMailbox();
        androidx.recyclerview.widget.RecyclerView list = ((ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment) mailbox.getSupportFragmentManager()
                .findFragmentByTag("navigation_drawer_mails")).getRecyclerView();
        TestMailHost.idleUntil(() -> shows(list, "Re: Lunch on Friday"));
        Activity appearance = open(tapOption(mailbox, R.string.prefs_appearance_title));
        clickText(appearance.getWindow().getDecorView(), app.getString(R.string.prefs_threads_enabled));
        PreferenceActivity threads = (PreferenceActivity) open(shadowOf(appearance).getNextStartedActivity());
        String key = ThreadPreferenceActivity.getThreadsKey(TestMailHost.LOGIN);
        assertTrue(((CheckBoxPreference) threads.findPreference(key)).isChecked());
        clickPreference(threads, key);
        TestMailHost.idleUntil(() -> !((CheckBoxPreference) threads.findPreference(key)).isChecked());
        assertFalse(ThreadPreferenceActivity.isThreadsEnabledForCurrent(app));
        // the account's threads helper (the seed's only one) is off at the server
        TestMailHost.idleUntil(() -> Boolean.FALSE.equals(helperAtServer().get("state")));
        // the change is saved at the server; the user pulls the inbox once the list's reload that the change started is
        // done (sent before the server had the change, it may still list the old form)
        TestMailHost.idleUntil(() -> new MailGroupingChangeLocalStorage(app).isEnabled(TestMailHost.LOGIN));
        TestMailHost.idle();
        TestMailHost.pullToRefresh(mailbox);
        // the inbox lists its mails one by one: the first mail of the lunch thread, not the thread's last reply
        TestMailHost.idleUntil(() -> shows(list, "Lunch on Friday") && shows(list, "Report attached") && !shows(list, "Re: Lunch on Friday"));
        // threads turned on again: the helper is on at the server, and the pulled inbox lists the lunch thread by its last reply
        clickPreference(threads, key);
        TestMailHost.idleUntil(() -> Boolean.TRUE.equals(helperAtServer().get("state"))
                && android.text.TextUtils.isEmpty(threads.findPreference(key).getSummary()));
        TestMailHost.idle();
        TestMailHost.pullToRefresh(mailbox);
        TestMailHost.idleUntil(() -> shows(list, "Re: Lunch on Friday") && shows(list, "Report attached") && !shows(list, "Lunch on Friday"));
    }

    private static boolean shows(androidx.recyclerview.widget.RecyclerView list, String subject) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return TestMailHost.findRow(list, R.id.subject, subject) != null;
    }

    private static List<String> filterSenders(ListView list) {
        List<String> senders = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            senders.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.filter)).getText().toString());
        }
        return senders;
    }

    /** The actions the row of the filter with this sender shows. */
    private static String filterAction(ListView list, String sender) {
        View row = list.getAdapter().getView(filterSenders(list).indexOf(sender), null, list);
        return ((TextView) row.findViewById(com.vk.superapp.R.id.action)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private List<java.util.Map<String, Object>> filtersAtServer() {
        return (List<java.util.Map<String, Object>>) (Object) accountsAtServer().get(TestMailHost.LOGIN).get("filters");
    }

    @SuppressWarnings("unchecked")
    private java.util.Map<String, Object> helperAtServer() {
        return ((List<java.util.Map<String, Object>>) (Object) accountsAtServer().get(TestMailHost.LOGIN).get("helpers")).get(0);
    }

    /** The account's avatar on the name and avatar screen, a photo from the gallery: the test plays the gallery's and the
     * crop screen's answers (the photo, as cropped). Returns the photo sources' dialog. */
    private android.app.Dialog pickAvatar(Activity screen, java.io.File photo) throws InterruptedException {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestMailHost.idleAndLayout(screen);
        screen.findViewById(R.id.account_avatar).performClick();
        TestMailHost.idle();
        android.app.Dialog sourceDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView sources = ((android.app.AlertDialog) sourceDialog).getListView();
        for (int i = 0; i < sources.getCount(); i++) {
            if (sources.getItemAtPosition(i) == ru.pelraro.ui.fragments.settings.ChoosePhotoActions.GALLERY) {
                sources.performItemClick(null, i, i);
            }
        }
        TestMailHost.idle();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent()
                .putExtra("EXT_FILE_SET", new java.util.LinkedHashSet<>(List.of(photo.getPath()))));
        TestMailHost.idle();
        Intent crop = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("extra_file_path", photo.getPath()));
        return sourceDialog;
    }

    /** The stand-in's route for the path answers once the latch is down (at most 30 s later). */
    private void holdRoute(String path, java.util.concurrent.CountDownLatch latch) throws ClassNotFoundException {
        Map<String, Object> routes = ReflectionHelpers.getField(host.server, "routes");
        Object route = routes.get(path);
        Class<?> type = Class.forName(host.server.getClass().getName() + "$Route", false, host.server.getClass().getClassLoader());
        routes.put(path, java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            latch.await(30, java.util.concurrent.TimeUnit.SECONDS);
            method.setAccessible(true);
            return method.invoke(route, args);
        }));
    }

    private java.util.Map<String, java.util.Map<String, java.util.Map<String, Object>>> accountsAtServer() {
        return org.robolectric.util.ReflectionHelpers.getField(host.server, "accounts");
    }

    @Test
    @Config(shadows = AppStartTest.AuthenticatorCallingAccountManager.class)
    public void theAccountDeletedWithTheCodeSentToItsPhoneIsGoneAndTheLauncherShowsSignIn() throws Exception {
        // personal data settings -> delete account -> "delete" -> the code the stand-in sent to the account's phone
        SlideStackActivity mailbox = openMailbox();
        TestMailHost.idleUntil(() -> !storedMails().isEmpty());
        PreferenceActivity personal = (PreferenceActivity) open(tapOption(mailbox, R.string.contactlistmenu_personal_data));
        clickPreference(personal, "prefs_key_delete_account");
        Activity deletion = open(shadowOf(personal).getNextStartedActivity());
        deletion.findViewById(R.id.delete_account_btn).performClick();
        TestMailHost.idle();
        // "delete" in the dialog that asks again, which names the account it deletes
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String asked = TestMailHost.texts(confirm.getWindow().getDecorView());
        assertTrue(asked, asked.contains(TestMailHost.LOGIN));
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestMailHost.idleUntil(() -> host.server.sentCode(TestMailHost.LOGIN) != null);
        TestMailHost.idle();

        // a wrong code: its bar shows at the bottom of the screen
        String code = host.server.sentCode(TestMailHost.LOGIN);
        ((EditText) deletion.findViewById(R.id.code_text)).setText(code.equals("000000") ? "111111" : "000000");
        String failed = app.getString(R.string.unable_to_complete_request);
        TestMailHost.idleUntil(() -> TestMailHost.findText(deletion.getWindow().getDecorView(), failed));
        TestMailHost.idleAndLayout(deletion);
        List<View> bar = new ArrayList<>();
        collect(deletion.getWindow().getDecorView(), v -> v instanceof TextView && failed.contentEquals(((TextView) v).getText()), bar);
        assertTrue(topOf(bar.get(0)) > 1920 * 3 / 4);
        // the code from the phone's message
        ((EditText) deletion.findViewById(R.id.code_text)).setText(code);
        TestMailHost.idleUntil(deletion::isFinishing);
        assertFalse(host.server.hasAccount(TestMailHost.LOGIN));
        // the account's profile is gone from the app
        TestMailHost.idleUntil(() -> CommonDataManager.getInstance(app).listProfiles().isEmpty());
        // and so is its system account
        TestMailHost.idleUntil(() -> android.accounts.AccountManager.get(app).getAccounts().length == 0);
        // and so is its stored mail (the data manager's clearAccountData)
        TestMailHost.idleUntil(() -> storedMails().isEmpty());
        // with no account left the launcher opens sign-in
        Intent launcher = shadowOf(deletion).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        Intent next = TestMailHost.awaitStartedActivity(open(launcher));
        assertEquals("ru.pelraro.auth.LOGIN", next.getAction());
    }

    @Test
    public void aNewPhoneConfirmedByTheCodesSentToBothPhonesIsTheAccountsPhoneAtTheServerAndAWrongCodeIsRefused() throws Exception {
        // personal data settings -> phone: the account's phone as the server has it -> "change": a code to that phone
        SlideStackActivity mailbox = openMailbox();
        android.accounts.Account account = new android.accounts.Account(TestMailHost.LOGIN, "com.fly.app.mail");
        TestMailHost.idleUntil(() -> android.accounts.AccountManager.get(app).getUserData(account, "phone_number") != null);
        PreferenceActivity personal = (PreferenceActivity) open(tapOption(mailbox, R.string.contactlistmenu_personal_data));
        clickPreference(personal, "prefs_key_phone");
        Activity phone = open(shadowOf(personal).getNextStartedActivity());
        assertEquals("+7 916 123-45-67", ((TextView) phone.findViewById(R.id.account_phone)).getText().toString());
        phone.findViewById(R.id.change_phone_button).performClick();
        TestMailHost.idleUntil(() -> host.server.sentCode(TestMailHost.LOGIN) != null);
        String code = host.server.sentCode(TestMailHost.LOGIN);
        // a wrong code is refused: the field is emptied for the code again
        enterCode(phone, code.equals("000000") ? "111111" : "000000");
        TestMailHost.idleUntil(() -> ((EditText) phone.findViewById(R.id.code_text)).length() == 0);
        enterCode(phone, code);
        // the new phone: a code to it, which makes it the account's phone
        TestMailHost.idleUntil(() -> phone.findViewById(R.id.code_text) == null);
        ((EditText) phone.findViewById(R.id.phone)).setText("+1 650 253 0000");
        phone.findViewById(R.id.change_phone_button).performClick();
        TestMailHost.idleUntil(() -> !code.equals(host.server.sentCode(TestMailHost.LOGIN)));
        enterCode(phone, host.server.sentCode(TestMailHost.LOGIN));
        TestMailHost.idleUntil(phone::isFinishing);
        assertEquals("+16502530000", ((Map<?, ?>) accountsAtServer().get(TestMailHost.LOGIN).get("user")).get("phone"));
        assertEquals("+16502530000", android.accounts.AccountManager.get(app).getUserData(account, "phone_number"));
    }

    private static void enterCode(Activity phone, String code) throws InterruptedException {
        TestMailHost.idleUntil(() -> phone.findViewById(R.id.code_text) != null);
        ((EditText) phone.findViewById(R.id.code_text)).setText(code);
        TestMailHost.idle();
    }

    @Test
    public void aSoundChosenInTheNotificationSettingsIsTheSoundOfNewMailNotifications() throws Exception {
        Activity appSettings = open(tapOption(openMailbox(), R.string.app_settings_title));
        clickText(appSettings.getWindow().getDecorView(), app.getString(R.string.mapp_set_notif));
        Intent screen = shadowOf(appSettings).getNextStartedActivity();
        PreferenceActivity notifications = (PreferenceActivity) open(screen);
        // "Silent" picked from the sound's list: a new mail's notification comes on a channel without sound
        clickPreference(notifications, "push_sound");
        TestMailHost.clickRow(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView(), "Silent");
        TestMailHost.idle();
        assertEquals("Silent", notifications.findPreference("push_sound").getSummary().toString());
        assertEquals(android.net.Uri.EMPTY, announcedSound("a-22"));
        // "Choose from device": the ringtone picker's answer is the sound of the next one
        while (shadowOf(notifications).getNextStartedActivityForResult() != null) {
            // the screens started before
        }
        clickPreference(notifications, "push_sound");
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        TestMailHost.idle();
        Intent picker = shadowOf(notifications).getNextStartedActivityForResult().intent;
        assertEquals(android.media.RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        java.io.File chime = new java.io.File(app.getCacheDir(), "chime.ogg");
        java.nio.file.Files.write(chime.toPath(), new byte[]{1, 2, 3});
        shadowOf(notifications).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI, android.net.Uri.fromFile(chime)));
        android.net.Uri sound = announcedSound("a-23");
        assertTrue(java.util.Arrays.equals(new byte[]{1, 2, 3}, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(sound.getPath()))));
        // the screen opened again names the kept sound
        assertEquals("chime.ogg", ((PreferenceActivity) open(screen)).findPreference("push_sound").getSummary().toString());
    }

    @Test
    public void notificationsTurnedOffInTheNotificationSettingsAreOffAndThePushSettingsAreSentAgain() throws Exception {
        // notifications allowed: the switch is on
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        Activity appSettings = open(tapOption(openMailbox(), R.string.app_settings_title));
        clickText(appSettings.getWindow().getDecorView(), app.getString(R.string.mapp_set_notif));
        Activity notifications = open(shadowOf(appSettings).getNextStartedActivity());
        // the push settings sent at the start asked the system for the offline sync once
        android.accounts.Account account = new android.accounts.Account(TestMailHost.LOGIN, "com.fly.app.mail");
        TestMailHost.idleUntil(() -> ShadowContentResolver.getStatus(account, "com.fly.app.mail.offline") != null);
        int sent = ShadowContentResolver.getStatus(account, "com.fly.app.mail.offline").syncRequests;
        Map<String, ?> atServer = accountsAtServer().get(TestMailHost.LOGIN);
        atServer.remove("push_excluded_folders");
        View toggle = notifications.findViewById(R.id.switch_widget);
        assertTrue(((android.widget.CompoundButton) toggle).isChecked());
        // the switch tapped at its thumb, off: the app reads it off, and the push settings of the accounts are sent again (the offline sync asked for)
        TestMailHost.idleAndLayout(notifications);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            notifications.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, toggle.getRight() - toggle.getHeight(), topOf(toggle) + toggle.getHeight() / 2f, 0));
        }
        TestMailHost.idle();
        assertFalse(ru.pelraro.ui.fragments.settings.BaseSettingsActivity.isPushEnabled(app));
        TestMailHost.idleUntil(() -> ShadowContentResolver.getStatus(account, "com.fly.app.mail.offline").syncRequests > sent);
        // the system runs that sync: the account's push folders reach the stand-in, its settings are synced and no sync is asked for again
        int asked = ShadowContentResolver.getStatus(account, "com.fly.app.mail.offline").syncRequests;
        TestMailHost.runWork(app);
        TestMailHost.runSync(ru.pelraro.logic.sync.OfflineSyncService.class, "com.fly.app.mail.offline",
                ShadowContentResolver.getStatus(account, "com.fly.app.mail.offline").syncExtras);
        TestMailHost.idleUntil(this::settingsSynced);
        assertEquals(new ArrayList<>(), atServer.get("push_excluded_folders"));
        assertEquals(asked, ShadowContentResolver.getStatus(account, "com.fly.app.mail.offline").syncRequests);
    }

    private boolean settingsSynced() {
        try {
            return ru.pelraro.data.dao.GlobalContentDaoProvider.<ru.pelraro.data.entities.MailboxProfile, String>getDao(app, ru.pelraro.data.entities.MailboxProfile.class)
                    .queryBuilder().where().idEq(TestMailHost.LOGIN).and().eq(ru.pelraro.data.entities.MailboxProfile.COL_NAME_SETTINGS_SYNCED, true).countOf() == 1;
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    /** A new mail's push at the stand-in, handed to the app: the sound of the channel its notification comes on. */
    private android.net.Uri announcedSound(String id) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Map<String, String> push = host.server.deliver(TestMailHost.LOGIN, mail(id, 0L, "Tickets")).get(0);
        MailFirebaseMessagingService service = Robolectric.buildService(MailFirebaseMessagingService.class).create().get();
        new Thread(() -> service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(push).build())).start();
        TestMailHost.idleUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        return manager.getNotificationChannel(shadowOf(manager).getAllNotifications().get(0).getChannelId()).getSound();
    }

    @Test
    public void aFolderWhosePushIsOffInTheSettingsGetsNoNotification() throws Exception {
        SlideStackActivity mailbox = openMailbox();
        Activity appSettings = open(tapOption(mailbox, R.string.app_settings_title));
        clickText(appSettings.getWindow().getDecorView(), app.getString(R.string.mapp_set_notif));
        PreferenceActivity notifications = (PreferenceActivity) open(shadowOf(appSettings).getNextStartedActivity());
        clickPreference(notifications, "push_filtration_folder_screen");
        PreferenceActivity folders = (PreferenceActivity) open(shadowOf(notifications).getNextStartedActivity());
        // filtering by folder on: only the inbox keeps its push, which the push server (the stand-in) is told
        folders.findViewById(R.id.switch_layout).performClick();
        TestMailHost.idleUntil(() -> pushExcluded().contains(1L) && !pushExcluded().contains(0L));
        assertTrue(host.server.deliver(TestMailHost.LOGIN, mail("a-20", 1L, "Work plan")).isEmpty());
        // the "Work" row tapped: its push is on again
        ListView list = folders.getListView();
        TestMailHost.idleUntil(() -> workRow(list) >= 0 && !((PushFilterItem) list.getItemAtPosition(workRow(list))).getState());
        list.performItemClick(null, workRow(list), 0);
        TestMailHost.idleUntil(() -> !pushExcluded().contains(1L));
        Map<String, String> push = host.server.deliver(TestMailHost.LOGIN, mail("a-21", 1L, "Work plan, again")).get(0);
        MailFirebaseMessagingService service = Robolectric.buildService(MailFirebaseMessagingService.class).create().get();
        Thread transport = new Thread(() -> service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(push).build()));
        transport.start();
        NotificationManager manager = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        TestMailHost.idleUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals("Work plan, again", shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The list's "Work" row once the list shows it, else -1. */
    private static int workRow(ListView list) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof PushFilterItem && "Work".equals(((PushFilterItem) list.getItemAtPosition(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    private List<Object> pushExcluded() {
        Map<String, Map<String, Object>> accounts = ReflectionHelpers.getField(host.server, "accounts");
        synchronized (host.server) {
            return new ArrayList<>((List<Object>) accounts.get(TestMailHost.LOGIN).getOrDefault("push_excluded_folders", new ArrayList<>()));
        }
    }

    private static Map<String, Object> mail(String id, long folder, String subject) {
        Map<String, Object> mail = new java.util.LinkedHashMap<>();
        mail.put("id", id);
        mail.put("thread_id", "t-" + id);
        mail.put("folder", folder);
        mail.put("from", "Dave <dave@example.test>");
        mail.put("subject", subject);
        mail.put("date", System.currentTimeMillis() / 1000);
        mail.put("unread", true);
        return mail;
    }

    private java.util.List<ru.pelraro.data.entities.MailMessage> storedMails() {
        try {
            return ru.pelraro.data.dao.GlobalContentDaoProvider.<ru.pelraro.data.entities.MailMessage, Integer>getDao(app,
                    ru.pelraro.data.entities.MailMessage.class).queryForEq("account", TestMailHost.LOGIN);
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    private Activity open(Intent intent) throws InterruptedException {
        assertNotNull(intent);
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        TestMailHost.idle();
        return controller.get();
    }

    private static void enterPin(Activity pinScreen, String pin) throws InterruptedException {
        List<View> found = new ArrayList<>();
        collect(pinScreen.getWindow().getDecorView(), v -> v.getId() == ru.pelraro.Authenticator.R.id.pin_input && v.isShown(), found);
        ((EditText) found.get(found.size() - 1)).setText(pin);
        TestMailHost.idle();
    }

    /** Taps the preference with the key on its screen's list. */
    private static void clickPreference(PreferenceActivity screen, String key) throws InterruptedException {
        ListAdapter rows = screen.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == screen.findPreference(key)) {
                screen.getPreferenceScreen().onItemClick(null, null, i, 0);
                TestMailHost.idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    private static void clickText(View root, String text) throws InterruptedException {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
        assertFalse("no " + text, found.isEmpty());
        View row = found.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        TestMailHost.idle();
    }

    /** Taps the action of this title shown in the screen's toolbar (not under its overflow button). */
    private static void tapBarAction(Activity screen, int title) throws InterruptedException {
        TestMailHost.idleAndLayout(screen);
        clickText(TestMailHost.find(screen.getWindow().getDecorView(), androidx.appcompat.widget.ActionMenuView.class), screen.getString(title));
    }

    /** The view's top edge in its window. */
    private static int topOf(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static void collect(View view, java.util.function.Predicate<View> match, List<View> into) {
        if (match.test(view)) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, into);
            }
        }
    }

    /** Taps the launcher and opens the screen it starts, the mailbox of the signed-in account. */
    private SlideStackActivity openMailbox() throws InterruptedException {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, new Intent(app, SplashScreenActivity.class)).setup();
        Intent next = TestMailHost.awaitStartedActivity(splash.get());
        splash.pause().stop().destroy();
        return (SlideStackActivity) open(next);
    }

    /** Taps the accounts drawer's option with the label; returns the screen it starts. */
    private Intent tapOption(SlideStackActivity mailbox, int label) throws InterruptedException {
        return TestMailHost.tapOption(mailbox, app.getString(label));
    }
}
