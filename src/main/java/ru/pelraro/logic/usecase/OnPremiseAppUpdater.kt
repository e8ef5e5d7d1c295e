/*
 * Downloads the on-premise APK through the system DownloadManager and opens the package installer
 * once that download completes. downloadApk checks or requests storage permission and then calls
 * enqueueDownload. enqueueDownload validates the URL and the network, registers a completion
 * receiver and enqueues the file. The receiver matches the broadcast against the stored downloadId
 * and calls installDownloadedApk, which unregisters the receiver before launching the install
 * intent. fileName and downloadId carry state from the enqueue step to the install step.
 */
package ru.pelraro.logic.usecase

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import java.io.File
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.share.MailFileProvider
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.permissions.PermissionInteractorFactory
import ru.pelraro.util.reporter.AppReporter
import ru.pelraro.utils.DynamicHostProviderSharedPreferences
import ru.pelraro.utils.NetworkUtils

internal class OnPremiseAppUpdater(private val activity: FragmentActivity) {

    /**
     * The last path segment of the APK URL. It is set in enqueueDownload and reused to find the
     * downloaded file at install time.
     */
    private var fileName: String? = null

    /**
     * Stays -1 until a download is enqueued. Completion broadcasts for any other id are ignored.
     */
    private var downloadId: Long = -1L

    private fun installDownloadedApk() {
        // Unregistered first, so later completion broadcasts do not reach install again.
        activity.unregisterReceiver(attachmentDownloadCompleteReceive)
        val apkFile = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        // Nothing is launched when the file is missing.
        if (apkFile.exists()) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // On the provider path the flags are replaced by the read-grant flag and only the
                // URI is set. Otherwise a file URI is set together with the APK MIME type.
                if (SdkUtils.isFileProviderRequired()) {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    data = MailFileProvider.getUri(activity, apkFile)
                } else {
                    setDataAndType(Uri.parse("file://" + apkFile.absolutePath), "application/vnd.android.package-archive")
                }
            }
            activity.startActivity(intent)
        }
    }

    private val attachmentDownloadCompleteReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                // -1 is the default when the extra is absent, and the check below rejects it.
                val completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (completedId != -1L && completedId == downloadId) {
                    installDownloadedApk()
                }
            }
        }
    }

    private fun registerDownloadReceiver() {
        activity.registerReceiver(attachmentDownloadCompleteReceive, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    private fun enqueueDownload() {

        // The link-update entry holds the URL of the current on-premise APK.
        val apkUrl = DynamicHostProviderSharedPreferences(activity).getLinkUpdate()
        val reporter = AppReporter.getInstance(activity).createBuilder()
        if (apkUrl == null) {
            reporter.setFormattedText(R.string.error_file_loading_with_description, "mailapp.apk").setDefaultAction().show()
            return
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            reporter.setTextRes(R.string.no_connection).show()
            return
        }
        // Without a DownloadManager the method returns and shows no message.
        val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                ?: return
        // Registered before enqueueing, so a completion that arrives quickly is not missed.
        registerDownloadReceiver()
        val apkUri = Uri.parse(apkUrl)
        fileName = apkUri.lastPathSegment
        val apkFile = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        // An older file with the same name is removed, so the new download is saved at the path
        // installDownloadedApk looks up.
        if (apkFile.exists()) {
            apkFile.delete()
        }
        downloadId = downloadManager.enqueue(DownloadManager.Request(apkUri)
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity,
                        Environment.DIRECTORY_DOWNLOADS,
                        fileName))

        reporter.setTextRes(R.string.loading).setDefaultAction().setDismissible().show()
    }

    fun downloadApk() {
        // Without the permission, enqueueDownload runs only after the request is granted.
        if (Permission.WRITE_EXTERNAL_STORAGE.isGranted(activity)) {
            enqueueDownload()
        } else {
            val application = activity.application
            val interactorObtainer = InteractorObtainers.forActivity(activity)

           PermissionInteractorFactory(application, interactorObtainer).createPermissionInteractor().requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                onGranted { enqueueDownload() }
            }
        }
    }
}
