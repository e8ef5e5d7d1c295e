/*
 * Runs the behaviour behind each plate button: the caller picks a constant and calls `execute`
 * with the clicked plate and a `FragmentActivity`, and each constant overrides the abstract
 * `execute` with its own steps. Each step either hands off to a manager or helper, shows a
 * fragment (a confirm dialog or a promo sheet), or starts another activity. Only
 * `MARK_ALL_AS_READ` and `SET_CHILDBOX_PASSWORD` read the plate itself. The constants share no
 * fields of their own; any shared data lives in the singletons and `Locator` services they reach
 * through the activity.
 */
package ru.pelraro.logic.plates

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.fly.app.mail.R
import ru.pelraro.addressbook.backup.SystemContactsBackuperFactory
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.karma.KarmaManager
import ru.pelraro.logic.usecase.OnPremiseAppUpdater
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.permissions.PermissionInteractorFactory
import ru.pelraro.portal.PortalManager
import ru.pelraro.search.portalwidget.PortalWidget
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.MarkAllAsReadDialog
import ru.pelraro.ui.fragments.adapter.PlateStatePreference
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.ui.promosheet.PortalPromoSheet
import ru.pelraro.ui.webview.SetPassForChildboxActivity
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.log.Log
import ru.pelraro.utils.Locator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

enum class CustomPlateButtonAction {
    MARK_ALL_AS_READ {
        // Tag under which the confirm dialog is added, so the fragment manager can find it again
        // by that tag.
        private val TAG_MARK_ALL_AS_READ: String = "mark_all_as_read_confirm"

        // Looks the folder up in the mail cache and returns its unread count, or 0 when the folder
        // is not cached, so the dialog always gets a number.
        private fun getUnreadCount(dm: CommonDataManager, folderId: Long): Int {
            val folder = dm.getMailCache().getFoldersCache().getFolder(folderId)
            return folder?.unreadMessagesCount ?: 0
        }

        override fun execute(plate: Plate, activity: FragmentActivity) {
            val fm: FragmentManager = activity.getSupportFragmentManager()
            val dm = CommonDataManager.getInstance(activity)
            val folderId: Long = dm.foldersManager.defaultFolderId
            val totalUnreadMess = getUnreadCount(dm, folderId)
            // Resets the stored state of the clicked plate, keyed by its id, before the confirm
            // dialog is shown.
            PlateStatePreference(activity.applicationContext, plate.id).reset()
            val dialog = MarkAllAsReadDialog.newInstance(folderId, plate, totalUnreadMess)
            dialog.setRequestCode2(RequestCode.MARK_ALL_AS_READ)
            // `commitAllowingStateLoss` lets the dialog be added even after the activity has saved
            // its state, instead of throwing; the trade-off is that the transaction can be lost if
            // that state is later restored.
            fm.beginTransaction().add(dialog, TAG_MARK_ALL_AS_READ).commitAllowingStateLoss()
        }
    },
    POSTPONE {
        override fun execute(plate: Plate, activity: FragmentActivity) {
            // do nothing now
        }
    },
    ENABLE_META_THREADS {
        override fun execute(plate: Plate, activity: FragmentActivity) {
            ThreadPreferenceActivity.enableMetaThreads(activity.applicationContext)
        }
    },
    UNSUBSCRIBE_WORST {
        override fun execute(plate: Plate, activity: FragmentActivity) {
            KarmaManager.from(activity.applicationContext).unsubscribeCurrentSender()
        }
    },
    KEEP_NEWS_LETTER_SENDER {
        override fun execute(plate: Plate, activity: FragmentActivity) {
            KarmaManager.from(activity.applicationContext).whitelistCurrentSender()
        }
    },
    ENABLE_DARK_THEME {
        private fun restartApp(activity: FragmentActivity) {
            val intent = Intent(activity, SplashScreenActivity::class.java)
            // CLEAR_TASK together with NEW_TASK makes the splash screen the only activity left,
            // so every screen is rebuilt with the new theme.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The splash activity opens with a fade-in, and the current screen leaves with a
            // fade-out.
            activity.startActivity(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(
                    activity,
                    R.anim.fade_in,
                    R.anim.fade_out
                ).toBundle()
            )
            activity.finish()
        }

        override fun execute(plate: Plate, activity: FragmentActivity) {
            // The helper is built from the activity before `restartApp` finishes that activity.
            val changer = DarkThemeUtils(activity);
            // `startActivity` and `finish` both return at once, so `enableDarkTheme` still runs in
            // this same call, before the splash screen is created.
            restartApp(activity)
            changer.enableDarkTheme()
        }
    },
    ENABLE_TO_MYSELF_METATHREAD {
        override fun execute(plate: Plate, activity: FragmentActivity) {
            ThreadPreferenceActivity.enableToMyself(activity)
        }
    },
    PIN_APP_WIDGET {
        // `@TargetApi(26)` only silences lint for API 26 calls and adds no version check at run
        // time, so this must only be reached on API 26 or later.
        @TargetApi(26)
        override fun execute(plate: Plate, activity: FragmentActivity) {
            PortalWidget.sendWidgetIntent(activity)
        }
    },
    ENABLE_UPLOAD_CONTACTS {
        // Looks up the backuper factory through `Locator`, creates a backuper and runs the backup.
        fun backupContacts(context: Context) {
            Locator.locate(context, SystemContactsBackuperFactory::class.java).create().performBackup()
        }

        override fun execute(plate: Plate, activity: FragmentActivity) {
            // With `READ_CONTACTS` already granted, the backup runs at once. Otherwise the
            // permission is requested, and the backup runs only inside the granted callback; this
            // block sets no handler for a denial.
            if (Permission.READ_CONTACTS.isGranted(activity)) {
                backupContacts(activity)
            } else {
                PermissionInteractorFactory(
                    activity.application,
                    InteractorObtainers.forActivity(activity)
                ).createPermissionInteractor().requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS)) {
                    granted {
                        backupContacts(activity)
                    }
                }
            }
        }
    },
    UPDATE_ONPREMISE {
        override fun execute(plate: Plate, activity: FragmentActivity) {
            OnPremiseAppUpdater(activity).downloadApk();
        }
    },
    CHOOSE_THEME {
        override fun execute(plate: Plate, activity: FragmentActivity) {
            SettingsNavigator.openThemePicker(activity).navigate();
        }
    },
    ADD_SSL_CERTIFICATES {
        override fun execute(plate: Plate, activity: FragmentActivity) {
            // Hands the certificate install request to the `SSLCertificatesManager` found through
            // `Locator`, passing the activity.
            Locator.locate(activity, SSLCertificatesManager::class.java).
                    requestInstallCertificates(activity)
        }
    },
    ACTIVATE_PORTAL {
        override fun execute(plate: Plate, activity: FragmentActivity) {
            val portalManager = Locator.from(activity).locate(PortalManager::class.java)
            // Nothing happens when the portal is already loaded. In service mode, a promo sheet is
            // added to `bottom_sheet_container` on the back stack, so Back removes it; otherwise
            // portal mode is turned on directly.
            if (!portalManager.isPortalLoaded) {
                if (portalManager.isServiceModeEnabled) {
                    activity.supportFragmentManager.beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.bottom_sheet_container, PortalPromoSheet(), null)
                        .commit()
                } else {
                    portalManager.activatePortalMode()
                }
            }
        }
    },
    SET_CHILDBOX_PASSWORD {
        // Logger for the child-mode plate click traces.
        val LOG: Log = Log.getLog(javaClass)
        override fun execute(plate: Plate, activity: FragmentActivity) {
            // Only the two disable-child-mode plate ids report an analytics click with their
            // reason (`parent` or `age`) and log it. Any other id goes straight to launching the
            // password screen.
            when (plate.id) {
                "DISABLE_CHILDMODE_PARENT" -> {
                    MailAppDependencies.analytics(activity).onClickDisableChildModePlate("parent")
                    LOG.d("DisableChildMode Plate clicked. Reason = parent")
                }
                "DISABLE_CHILDMODE_AGE" -> {
                    MailAppDependencies.analytics(activity).onClickDisableChildModePlate("age")
                    LOG.d("DisableChildMode Plate clicked. Reason = age")
                }
            }
            val intent = Intent(activity, SetPassForChildboxActivity::class.java)
            // Uses the link URL from the plate's primary button payload. If any link in that chain
            // is null, it falls back to the URL in the string resource.
            val url =
                plate.customInfo?.primaryButton?.mPayload?.link?.url
                    ?: activity.getString(R.string.set_childbox_password_url)
            intent.putExtra("extra_url", url)
            // The last sync token is sent to the screen as the `account_login` extra.
            val login = CommonDataManager.getInstance(activity).getLastSyncToken()
            intent.putExtra("account_login", login)
            // Started for result with `SET_CHILDBOX_PASS_SUCCESS`, so the calling activity gets
            // the outcome under that request code.
            activity.startActivityForResult(intent, RequestCode.SET_CHILDBOX_PASS_SUCCESS.id())
        }
    };

    /**
     * Each constant must supply its own action here.
     */
    abstract fun execute(plate: Plate, activity: FragmentActivity)
}
