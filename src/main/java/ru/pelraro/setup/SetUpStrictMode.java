/*
 * Holds a StrictMode thread-violation listener that decides which violations to tolerate. The
 * listener renders the violation's stack trace as a string and searches it for known call-site
 * substrings, using a separate list for each violation type. A violation that matches nothing is
 * logged at info level and thrown inside a RuntimeException. setUp is empty, so this step by
 * itself installs no policy and no listener.
 */
package ru.pelraro.setup;

import android.os.StrictMode;
import android.os.strictmode.CustomViolation;
import android.os.strictmode.DiskReadViolation;
import android.os.strictmode.DiskWriteViolation;
import android.os.strictmode.ResourceMismatchViolation;
import android.os.strictmode.UnbufferedIoViolation;
import android.os.strictmode.Violation;

import androidx.annotation.RequiresApi;

import ru.pelraro.MailApplication;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SetUpStrictMode")
class SetUpStrictMode implements SetUp {
    /**
     * Used only to print the stack trace of a violation that is not excluded.
     */
    private static final Log LOG = Log.getLog(SetUpStrictMode.class);

    /**
     * Installs nothing; calling this step has no effect.
     */
    @Override
    public void setUp(MailApplication application) {
    }

    /**
     * Lets each reported thread violation either pass silently or raise an exception, depending on
     * its type and the call sites in its stack trace.
     */
    @RequiresApi
    private static class PenaltyDeathListener implements StrictMode.OnThreadViolationListener {
        @Override
        public void onThreadViolation(Violation v) {
            // The whole trace, including the qualified class and method names of every frame, is
            // matched as plain text. An entry therefore matches any frame whose name contains it;
            // for example, "java.io.File" also matches frames in java.io.FileInputStream.
            String vv = android.util.Log.getStackTraceString(v);
            // Stays false unless one branch below finds a listed substring. A violation of any
            // type other than the four checked keeps it false and is always thrown.
            boolean exclude = false;
            // Disk reads and writes are allowed for the listed call sites. Broad entries such as
            // "java.io.File" and "ru.pelraro.filemanager" already cover many of the narrower ones.
            if (v instanceof DiskReadViolation || v instanceof DiskWriteViolation) {
                // Disk reads and writes share one list. The checks are joined with OR and are
                // case-sensitive, so a single matching substring anywhere in the trace is enough,
                // and the order of the entries does not change the result.
                if (vv.contains("SharedPreference")
                        || vv.contains("accounts.AccountsDb")
                        || vv.contains("getExternalCacheDir")
                        || vv.contains("android.accounts.AccountManager.getPassword")
                        || vv.contains("com.google.android.gms")
                        || vv.contains("loaders.AsyncExecutor.<init>")
                        || vv.contains("ru.pelraro.widget.PhoneEditor.<init>")
                        || vv.contains("com.android.webview.chromium.WebViewDatabaseAdapter.clearHttpAuthUsernamePassword")
                        || vv.contains("ru.pelraro.ui.fragments.mailbox.newmail.HtmlBodyFactory.getNewBodyHtml")
                        || vv.contains("ru.pelraro.ui.writemail.SharingActivity")
                        || vv.contains("ru.pelraro.ui.fragments.settings.GetPhotoFromCamera.getPhoto")
                        || vv.contains("ru.pelraro.filemanager.GalleryActivity.onOptionsItemSelected")
                        || vv.contains("ru.pelraro.filemanager.GalleryActivity.onCreate")
                        || vv.contains("ru.pelraro.filemanager.GalleryMediaFragment.onItemClick")
                        || vv.contains("ru.pelraro.ui.MailFileBrowserActivity")
                        || vv.contains("ru.pelraro.filemanager")
                        || vv.contains("ru.pelraro.ui.fragments.mailbox.newmail.NewMailFragment")
                        || vv.contains("com.android.server.clipboard.ClipboardService")
                        || vv.contains("io.fabric.sdk.android")
                        || vv.contains("com.facebook.appevents")
                        || vv.contains("com.android.server.pm.PackageManagerService.setComponentEnabledSetting")
                        || vv.contains("android.app.ApplicationPackageManager.setComponentEnabledSetting")
                        || vv.contains("ru.pelraro.TestingConfigurationRepository")
                        || vv.contains("ru.pelraro.logic.cmd.prefetch")
                        || vv.contains("java.io.File.length")
                        || vv.contains("java.io.File.canRead")
                        || vv.contains("ru.pelraro.ui.fragments.settings.PushSettingsActivity.onActivityResult")
                        || vv.contains("java.io.File")
                        || vv.contains("com.facebook.internal")
                        || vv.contains("ru.pelraro.ui.fragments.mailbox.MailViewFragment")
                        || vv.contains("com.android.providers.downloads.DownloadProvider.insert")
                        || vv.contains("android.content.ContentProviderNative.onTransact")
                        || vv.contains("ru.pelraro.dynamicfeature.marusia.DynamicFeatureMarusiaProvider")
                        || vv.contains("ru.pelraro.search.marusia.AssistantCoreCreator")
                        || vv.contains("ru.pelraro.ui.fragments.mailbox.ShareAllAttachesEvent")
                        || vv.contains("ru.pelraro.logic.share.CloudFilePickerStub")
                        || vv.contains("android.icu.impl.ICUBinary")
                        || vv.contains("ru.pelraro.ui.fragments.mailbox.newmail.filepicker")
                        || vv.contains("com.mailru.automation")
                        || vv.contains("ru.pelraro.search.electroscope.kws.")
                        || vv.contains("cn.zalrilin.breakpad.NativeBreakpad")
                        || vv.contains("ru.pelraro.search.assistant.")
                        || vv.contains("ru.pelraro.MailApplicationUiTest.setUpApplication")
                        || vv.contains("ru.pelraro.logic.content.impl.MockDataManager.withMockMailApplication")
                        || vv.contains("ru.pelraro.ui.addressbook.AddressBookPermissionTest")
                        || vv.contains("ru.ok.android.externcalls.sdk.ConversationFactory")
                        || vv.contains("com.facebook.testing")
                        || vv.contains("com.vk.toggle.internal.ToggleManager")
                        || vv.contains("android.accounts.AccountManager.setPassword")
                        || vv.contains("android.preference.PreferenceManager")
                ) {
                    exclude = true;
                }
            } else if (v instanceof CustomViolation) {
                // Custom violations are tolerated only when one of these two prefixes appears in
                // the trace.
                if (vv.contains("com.google.android.gms")
                        || vv.contains("com.facebook.testing")) {
                    exclude = true;
                }
            } else if (v instanceof ResourceMismatchViolation) {
                // Resource mismatch violations are tolerated only when this one class appears in
                // the trace.
                if(vv.contains("ru.pelraro.calls.ui.animation.AnchorBottomSheetBehavior")) {
                    exclude = true;
                }
            } else if (v instanceof UnbufferedIoViolation) {
                // Unbuffered I/O is tolerated only when this one clipboard monitor class appears
                // in the trace.
                if (vv.contains("com.android.server.clipboard.HostClipboardMonitor")) {
                    exclude = true;
                }
            }

            // Every violation that is not excluded is logged before the throw, so its trace
            // reaches the log even if the exception is caught further up.
            if (!exclude) {
                LOG.i(vv);
                // The violation is kept as the cause, so the original StrictMode stack stays
                // attached to the thrown exception.
                throw new RuntimeException("StrictMode ThreadPolicy violation. You must perform task in the background thread.", v);
            }
        }
    }
}
