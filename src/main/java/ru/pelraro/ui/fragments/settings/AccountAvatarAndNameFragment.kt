/*
 * Runs the settings screen where each mailbox profile's first name, last name and avatar can be
 * edited, using a UserProfilePresenter that loads profiles and performs the changes and reports
 * back through the View callbacks. Name edits go from an adapter callback to
 * AccountChangeNameDialog, come back through onRequestResult and are sent by onNameInputResult.
 * Avatar edits take a longer path: source dialog, then presenter.selectAvatarSource, then
 * showAvatarSourceChoice, then camera, gallery or another app, then sendFile or sendUri, then
 * CropAvatarActivity, then CROP_AVATAR, then sendAvatar, ending in showLoadProgress and
 * showAvatarChanged. The chosen mailboxProfile and the camera photoFilePath are shared across
 * these steps and saved in the instance state, so they outlive recreation while external
 * activities are open.
 */
package ru.pelraro.ui.fragments.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.FragmentActivity

import com.fly.app.mail.R

import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet

import kotlin.jvm.JvmStatic

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.util.DomainUtils
import ru.pelraro.data.cmd.server.ChangeAvatarCommand
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.ChangeAvatarError
import ru.pelraro.logic.content.PermissionAccess
import ru.pelraro.logic.content.ProgressDetachable
import ru.pelraro.logic.profile.ChangeAvatarResult
import ru.pelraro.logic.share.impl.IntentProcessorFactory
import ru.pelraro.permissions.PermissionHost
import ru.pelraro.registration.validator.NameValidator
import ru.pelraro.registration.validator.SurnameValidator
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.snackbar.SnackbarUpdaterImpl
import ru.pelraro.ui.CropAvatarActivity
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.dialogs.AccountChangeNameDialog
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.ui.fragments.utils.UriChecker
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator
import ru.pelraro.ui.settings.ChooseAccountActivity
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl
import ru.pelraro.uikit.dialog.ProgressDialog
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.util.reporter.AppReporter
import ru.pelraro.utils.ContextResourceProvider
import ru.pelraro.utils.NetworkUtils
import ru.pelraro.utils.ResourceProvider
import ru.pelraro.utils.resize.FileInputStreamWrapper
import ru.pelraro.utils.resize.InputStreamWrapper
import ru.pelraro.utils.resize.UriInputStreamWrapper
import ru.pelraro.utils.safeutils.PackageManagerUtil
import ru.pelraro.widget.FileSendingProgressDialog

@LogConfig(logTag = "AccountAvatarAndNameFragment", logLevel = Level.D)
class AccountAvatarAndNameFragment : AbstractAccessFragment(), PhotoActionInterface, SnackbarUpdater, UserProfilePresenter.View {
    /**
     * Created in setupAccountsList during onCreateView; until then it is null, so every use goes
     * through a safe call.
     */
    private var accountsAdapter: AccountsAndNamesAdapter? = null
    private var snackbarUpdater: SnackbarUpdaterImpl? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionHost: PermissionHost
    /**
     * Created in onCreateView, so the View callbacks and request handlers are no-ops on the
     * presenter before the view exists.
     */
    private var presenter: UserProfilePresenter? = null

    /**
     * The profile whose avatar is being changed: set when an avatar source is picked, then read by
     * sendAvatar for the login and by domain for analytics.
     */
    private var mailboxProfile: MailboxProfile? = null
    /**
     * Filled by the presenter through setPhotoFilePath and read back when the TAKE_PHOTO result
     * arrives.
     */
    private var photoFilePath: String? = null

    /**
     * Null when the hosting activity's intent has no account_login extra; calls requireActivity,
     * so it must only be read while attached, which reloadProfiles checks.
     */
    private val accountLoginFromIntent: String?
        get() = with(requireActivity().intent) {
            return if (hasExtra("account_login")) {
                getStringExtra("account_login")
            } else {
                null
            }
        }
    /**
     * Null when there is no profile, its login is null or the login is blank; otherwise the login
     * is passed through DomainUtils.getDomain for analytics.
     */
    private val domain: String?
        get() = mailboxProfile?.login?.let { if (it.isNotBlank()) DomainUtils.getDomain(it) else null }

    private fun onAvatarSourceSelected(directAction: ChoosePhotoActions, profile: MailboxProfile) {
        // Stored before the presenter acts so that the later sendAvatar call can read the login of
        // this profile.
        mailboxProfile = profile
        presenter?.selectAvatarSource(directAction)
    }

    private fun onCroppedAvatar(resultPath: String?) {
        // A null, empty or whitespace-only path from the crop screen shows a failure snackbar and
        // uploads nothing.
        if (resultPath.isNullOrBlank()) {
            AbstractErrorReporter.getInstance(requireContext())
                .createBuilder()
                .withMessage(R.string.avatar_operation_fail)
                .withUpdater(this)
                .show()
        } else {
            sendAvatar(resultPath)
        }
    }

    /**
     * Only the first element the set's iterator yields is used, and any others are ignored. A null
     * or empty set, or a detached fragment, does nothing.
     */
    private fun onGalleryFilesSelected(files: HashSet<String>?, bytesSizes: HashMap<String, Long>?) {
        val activity: FragmentActivity? = activity
        if (activity != null && files != null && files.isNotEmpty()) {
            val dataToSend = files.iterator().next()
            if (TextUtils.isEmpty(dataToSend)) {
                return
            }

            // A string that resolves to an existing URI is sent as a URI; anything else is treated
            // as a plain file path.
            if (UriChecker.isUriExisting(activity, dataToSend)) {
                // A URI with no entry in the size map is sent with size 0.
                val dataSize = bytesSizes?.get(dataToSend) ?: 0L
                sendUri(dataToSend, dataSize)
            } else {
                sendFile(dataToSend)
            }
        }
    }

    /**
     * Returns silently when data, the login or the new name is missing; the previous name may be
     * null. When offline it shows an error and changes nothing.
     */
    private fun onNameInputResult(requestCode: RequestCode, data: Intent?) {
        data ?: return
        val login = data.getStringExtra("arg_login") ?: return
        val newName = data.getStringExtra("arg_name") ?: return
        val prevName = data.getStringExtra("arg_prev_name")
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            AbstractErrorReporter.getInstance(requireContext())
                    .createBuilder()
                    .withMessage(R.string.changing_name_operation_fail)
                    .withUpdater(this)
                    .show()
            return
        }
        // The request code picks the stored key. The local value is written first so the list
        // shows the new name immediately; if the change fails, showNameChanged writes the previous
        // names back.
        when (requestCode) {
            RequestCode.INPUT_FIRST_NAME -> {
                presenter?.setUserData(login, "account_key_first_name", newName)
                presenter?.changeName(login, "account_key_first_name", newName, prevName)
            }

            RequestCode.INPUT_LAST_NAME -> {
                presenter?.setUserData(login, "account_key_last_name", newName)
                presenter?.changeName(login, "account_key_last_name", newName, prevName)
            }
            else -> return
        }
        // Only reached for the two name codes, because the else branch returns before it.
        refreshAdapter()
    }

    private fun reloadProfiles() {
        // Guarded because accountLoginFromIntent calls requireActivity, which throws when the
        // fragment is detached.
        if (isAdded) {
            val login = accountLoginFromIntent
            presenter?.loadProfiles(login)
        }
    }

    /**
     * One resource provider is shared by the validators created on each edit. The adapter is
     * assigned before reloadProfiles, so a showProfiles callback always finds an adapter to fill.
     */
    private fun setupAccountsList(accountsListView: ListView, listFooter: View) {
        val resourceProvider: ResourceProvider = ContextResourceProvider.create(requireActivity())
        accountsAdapter = AccountsAndNamesAdapter(requireActivity())
        reloadProfiles()
        accountsAdapter?.setAvatarClickedCallback(object : AccountsAndNamesAdapter.AvatarClickedCallback {
            override fun onFirstNameEdited(profile: MailboxProfile, firstName: String) {
                showChangeNameDialog(R.string.first_name_title, profile, firstName, RequestCode.INPUT_FIRST_NAME,
                        NameValidator(resourceProvider))
            }

            override fun onLastNameEdited(profile: MailboxProfile, lastName: String) {
                showChangeNameDialog(R.string.last_name_title, profile, lastName, RequestCode.INPUT_LAST_NAME,
                        SurnameValidator(resourceProvider))
            }

            override fun onAvatarClicked(profile: MailboxProfile) {
                openAvatarSourceDialog(profile)
            }
        })
        // The footer is added before the adapter is set, as older ListView versions reject
        // addFooterView after setAdapter.
        accountsListView.addFooterView(listFooter)
        accountsListView.adapter = accountsAdapter
    }

    private fun showChangeNameDialog(hintResId: Int, profile: MailboxProfile, name: String?,
                                     requestCode: RequestCode, validator: UserDataValidator<*>) {
        // A null name becomes an empty string. The dialog targets this fragment with the given
        // request code, so its result is expected back in onRequestResult.
        AccountChangeNameDialog.newInstance(hintResId, profile.login, name ?: "", validator).apply {
            setTargetFragmentWithCode(this@AccountAvatarAndNameFragment, requestCode)
            show(this@AccountAvatarAndNameFragment.requireActivity().supportFragmentManager, "tag_change_name_dialog")
        }
    }

    /**
     * Shows the message bound to the error's resId and logs the error's name together with the
     * current profile's domain.
     */
    private fun reportAvatarError(errorInfo: ChangeAvatarError) {
        AppReporter.getInstance(context)
            .createBuilder()
            .withMessage(errorInfo.resId)
            .withUpdater(this)
            .show()
        MailAppDependencies.analytics(context).settingsNameAvatarError(errorInfo.name, domain)
    }

    /**
     * commandName serves as the analytics error label; CONNECTION_ERROR passes "ChangeAvatar".
     */
    private fun reportAvatarTimeout(commandName: String) {
        AbstractErrorReporter.getInstance(requireContext())
                .createBuilder()
                .withMessage(R.string.avatar_operation_timeout)
                .withUpdater(this)
                .show()
        MailAppDependencies.analytics(context).settingsNameAvatarError(commandName, domain)
    }

    private fun onAvatarChanged() {
        refreshAdapter()
        MailAppDependencies.analytics(context).settingsNameAvatarAction("AvatarChanged")
    }

    private fun refreshAdapter() {
        if (isAdded) {
            accountsAdapter?.notifyDataSetChanged()
        }
    }

    override fun showAvatarSourceChoice(action: ChoosePhotoActions) {
        try {
            // A PermissionException from takePhoto is only logged, so the user sees no message
            // when permission is refused.
            action.takePhoto(this, this)
        } catch (exc: PermissionAccess.PermissionException) {
            log.w("takePhoto() PermissionException - $exc")
        }
    }

    /**
     * Called when a name change failed: both stored names are reset to their previous values. The
     * snackbar and the analytics event, whose error label is empty, need context, so they only
     * happen while attached.
     */
    override fun showNameChanged(accountInfo: AccountInfo) {
        presenter?.setUserData(accountInfo.login, "account_key_first_name", accountInfo.prevFirstName)
        presenter?.setUserData(accountInfo.login, "account_key_last_name", accountInfo.prevLastName)
        val isAdded = isAdded
        if (isAdded) {
            AppReporter.getInstance(context).createBuilder()
                    .withMessage(R.string.network_error)
                    .withLongDuration()
                    .withUpdater(this)
                    .show()
            MailAppDependencies.analytics(context).settingsNameAvatarError("", getDomainFromAccount(accountInfo))
        }
    }

    override fun showLoadProgress(progress: Long, totalSize: Long) {
        // The dialog is created lazily on the first progress callback. Its two-argument callback
        // asks the presenter to refresh mail features.
        if (progressDialog == null) {
            progressDialog = FileSendingProgressDialog(
                    activity, resources.getText(R.string.mailbox_sending_avatar).toString()
            ) { _, _ -> presenter?.refreshMailFeatures() }.apply { show() }
        }

        progressDialog?.apply {
            // The dialog takes Int values, so the Long byte counts are converted with toInt before
            // being set.
            setMax(totalSize.toInt())
            setProgress(progress.toInt())
        }
    }

    override fun showProfiles(profiles: List<MailboxProfile>) {
        // Replaces the whole account list and then redraws it.
        accountsAdapter?.setAccounts(profiles)
        accountsAdapter?.notifyDataSetChanged()
    }

    override fun showAccountInfo(accountInfo: AccountInfo) {
        refreshAdapter()
        // The first name is checked before the last name, so when both change only
        // "FirstNameChanged" is logged. Nothing is logged when neither changed.
        ChangeNameEvaluator().run {
            evaluate(accountInfo).also {
                if (!isUnchanged()) {
                    MailAppDependencies.analytics(context).settingsNameAvatarAction(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHost = PermissionHost(this)
        if (savedInstanceState != null) {
            // Restores the state written by onSaveInstanceState under the same keys.
            mailboxProfile = savedInstanceState.getSerializable("state_profile") as MailboxProfile?
            photoFilePath = savedInstanceState.getString("photo_file_path")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.account_avatar_name_fragment, container, false)
        val coordinatorLayout = rootView.findViewById<ViewGroup>(R.id.coordinator_layout)
        // Created before anything below can show a snackbar, because showParams, replace and
        // dismiss forward to it.
        snackbarUpdater = MailSnackbarUpdaterImpl(coordinatorLayout, inflater, context)
        setupToolbar(rootView)
        applyStatusBarConfiguration()
        val accountsList = rootView.findViewById<ListView>(R.id.accounts_list)
        val footerView = ChooseAccountActivity.createFooterView(activity, getString(R.string.change_avatar_label), 0)
        // The presenter comes first: setupAccountsList has it load the profiles the list shows.
        presenter = getPresenterFactory().createUserProfilePresenter(this)
        setupAccountsList(accountsList, footerView)
        MailAppDependencies.analytics(context).settingsNameAvatarView()
        // Cancels any pending avatar update each time the view is created.
        clearAvatarUpdate()
        return rootView
    }

    private fun setupToolbar(rootView: View) {
        val shadowView = rootView.findViewById<View>(R.id.action_bar_shadow)
        // The cast throws ClassCastException if the layout's toolbar is not a CustomToolbar.
        val toolbar = rootView.findViewById<View>(R.id.toolbar) as CustomToolbar
        toolbar.setTitle(R.string.name_and_avatar)
        toolbar.setNavigationIcon(
                ToolbarConfigurator()
                        .createToolbarManagerWithVisibility(requireActivity(), toolbar, shadowView)
                        .getConfiguration().getBackIcon()
        )
        // Back navigation finishes the whole host activity, not just this fragment.
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys must match those read in onCreate.
        outState.putSerializable("state_profile", mailboxProfile)
        outState.putString("photo_file_path", photoFilePath)
    }

    override fun hideLoadProgress() {
        progressDialog?.dismiss()
        // Cleared so that the next progress callback creates a fresh dialog.
        progressDialog = null
    }

    override fun setPhotoFilePath(filePath: String?) {
        this.photoFilePath = filePath
    }

    override fun showParams(params: SnackbarParams): Boolean {
        // Returns true even before onCreateView, when snackbarUpdater is still null and nothing is
        // displayed.
        snackbarUpdater?.display(params)
        return true
    }

    override fun replace(oldState: SnackbarParams, newState: SnackbarParams) {
        snackbarUpdater?.replace(oldState, newState)
    }

    override fun dismiss(params: SnackbarParams) {
        snackbarUpdater?.dismiss(params)
    }

    override fun showMailFeature() {
        reloadProfiles()
    }

    fun sendAvatar(filePath: String) {
        log.d("sendAvatar")
        // Offline, the user gets a message and the cropped file is not uploaded.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            AbstractErrorReporter.getInstance(requireContext())
                    .createBuilder()
                    .withMessage(R.string.send_avatar_restore_inet)
                    .withUpdater(this)
                    .show()
            return
        }
        // Nothing happens when no profile was chosen or its login is null.
        mailboxProfile?.login?.let { presenter?.changeAvatar(it, filePath) }
    }

    override fun showAvatarChanged(result: ChangeAvatarResult) {
        // CONNECTION_ERROR is the only result that shows the timeout message; any result not
        // listed here is ignored.
        when (result) {
            ChangeAvatarResult.SUCCESS -> onAvatarChanged()
            ChangeAvatarResult.NO_IMAGES_SEND -> reportAvatarError(ChangeAvatarError.NO_IMAGES_SEND)
            ChangeAvatarResult.AVATAR_FILE_SIZE_LIMIT_EXCEEDED ->
                reportAvatarError(ChangeAvatarError.AVATAR_FILE_SIZE_LIMIT_EXCEEDED)
            ChangeAvatarResult.AVATAR_IMAGE_SIZE_LIMIT_EXCEEDED ->
                reportAvatarError(ChangeAvatarError.AVATAR_IMAGE_SIZE_LIMIT_EXCEEDED)
            ChangeAvatarResult.PHOTO_TOO_SMALL -> reportAvatarError(ChangeAvatarError.PHOTO_TOO_SMALL)
            ChangeAvatarResult.UNKNOWN_FORMAT -> reportAvatarError(ChangeAvatarError.UNKNOWN_FORMAT)
            ChangeAvatarResult.CONNECTION_ERROR -> reportAvatarTimeout("ChangeAvatar")
            ChangeAvatarResult.UNKNOWN_ERROR -> reportAvatarError(ChangeAvatarError.UNKNOWN_ERROR)
            else -> {}
        }
    }

    override fun onRequestResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {
        log.d("onActivityResult requestCode=$requestCode resultCode= $resultCode")
        // The base class sees every result first; after that, any non-OK result is dropped for all
        // request codes.
        super.onRequestResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            RequestCode.SELECT_AVATAR_SOURCE -> {
                val selectedItem = if (data != null) {
                    data.getSerializableExtra("extra_item_click_action")
                } else {
                    null
                }

                val profile = if (data != null) {
                    data.getSerializableExtra("EXTRA_PROFILE")
                } else {
                    null
                }

                // A missing extra or one of the wrong type fails these checks, and the selection
                // is ignored.
                if (selectedItem is ChoosePhotoActions && profile is MailboxProfile) {
                    onAvatarSourceSelected(selectedItem, profile)
                }
            }

            RequestCode.TAKE_PHOTO -> {
                val fullPathToResource = photoFilePath
                // Uses the path stored before the camera was launched and restored after
                // recreation; a blank path is ignored.
                if (!fullPathToResource.isNullOrBlank()) {
                    sendFile(fullPathToResource)
                }
            }
            RequestCode.FILE_FROM_GALLERY_BROWSER -> {
                // A missing extra yields null here, which onGalleryFilesSelected treats as nothing
                // selected.
                val selectedFiles = (if (data != null) {
                    data.getSerializableExtra("EXT_FILE_SET")
                } else {
                    null
                }) as LinkedHashSet<String>?

                val bytesSizes = (if (data != null) {
                    data.getSerializableExtra("EXT_FILE_SET_SIZE")
                } else {
                    null
                }) as HashMap<String, Long>?

                onGalleryFilesSelected(selectedFiles, bytesSizes)
            }
            // Each attachment from the other app is routed back into sendUri or sendFile on this
            // fragment.
            RequestCode.FILE_FROM_ANOTHER_APP -> processActivityResult(data, requireActivity(), this)
            // With no data the path is null, so onCroppedAvatar shows the failure message.
            RequestCode.CROP_AVATAR -> onCroppedAvatar(if (data != null) {
                data.getStringExtra("extra_file_path")
            } else {
                null
            })
            RequestCode.INPUT_FIRST_NAME, RequestCode.INPUT_LAST_NAME -> onNameInputResult(requestCode, data)
            else -> {}
        }
    }

    override fun sendFile(path: String) {

        // Files and URIs both end at the crop screen, wrapped so the crop activity can open either
        // kind of source.
        startCropActivity(FileInputStreamWrapper(path))
    }

    override fun sendUri(uriString: String, size: Long) {
        startCropActivity(UriInputStreamWrapper(uriString, size))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Permission results go to PermissionHost, which was created in onCreate.
        permissionHost.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // Forwards avatar upload progress to the attached fragment
    private class AvatarProgressHandler constructor(fragment: AccountAvatarAndNameFragment?)
        : ProgressDetachable<AccountAvatarAndNameFragment?, ChangeAvatarCommand.ProgressData?>(fragment) {

        /**
         * Progress is dropped when no fragment is attached. With an attached target, progressData
         * must not be null, or the !! throws NullPointerException.
         */
        override fun onProgressUpdate(progressData: ChangeAvatarCommand.ProgressData?) {
            val target = progressTarget
            if (target != null) {
                target.setProgressValues(progressData!!.progress, progressData.totalSize)
            }
        }

        companion object {
            private const val serialVersionUID = -5891099423199282629L
        }
    }

    /**
     * Unlike domain, this uses the login in the callback data rather than the selected profile.
     */
    private fun getDomainFromAccount(accInfo: AccountInfo): String = DomainUtils.getDomain(accInfo.login)

    private fun clearAvatarUpdate() {
        // Tells the presenter to drop an avatar update that is still pending.
        presenter?.cancelAvatarUpdate()
    }

    private fun applyStatusBarConfiguration() {
        StatusBarConfigurator.applyDefault(requireActivity())
    }

    private fun openAvatarSourceDialog(profile: MailboxProfile) {
        log.d("changeAvatar" + profile)
        // The available actions depend on whether the device reports a camera and a front camera.
        val directActions = ChoosePhotoActions.getActions(hasCamera(requireContext()), hasFrontCamera(requireContext()))
        val frag = AvatarSourceDialog.newInstance(R.string.mapp_choose_photo, profile, *directActions).apply {
            // The dialog's choice returns through onRequestResult as SELECT_AVATAR_SOURCE,
            // carrying the action and the profile.
            setTargetFragment(this@AccountAvatarAndNameFragment, RequestCode.SELECT_AVATAR_SOURCE.id())
        }
        // commitAllowingStateLoss lets the dialog be added even after the state is saved, but then
        // it is not restored after recreation.
        requireActivity().supportFragmentManager
                .beginTransaction()
                .add(frag, "TAG_SELECT_AVATAR_COURCE")
                .commitAllowingStateLoss()
    }

    // Opens the crop screen for the picked image
    private fun startCropActivity(stream: InputStreamWrapper, fragment: AccountAvatarAndNameFragment = this) {
        val intent = Intent(fragment.activity, CropAvatarActivity::class.java).apply {
            putExtra("extra_input_stream_wrapper", stream)
        }
        // The crop screen's output path comes back as CROP_AVATAR and is handled by
        // onCroppedAvatar.
        fragment.startActivityWithCode(intent, RequestCode.CROP_AVATAR)
    }

    /**
     * Unlike showLoadProgress, this never creates a dialog, so updates arriving while none is
     * shown are dropped.
     */
    private fun setProgressValues(value: Long, max: Long) {
        progressDialog?.apply {
            setMax(max.toInt())
            setProgress(value.toInt())
        }
    }

    /**
     * Holds state: isUnchanged is only meaningful after evaluate, and it reflects the most recent
     * call.
     */
    class ChangeNameEvaluator {
        private var unchanged = false

        /**
         * Example: first name "Ann" changed from "Anna" with the last name unchanged returns
         * "FirstNameChanged" and leaves unchanged false. If both names equal their previous
         * values, it returns an empty string and unchanged becomes true.
         */
        fun evaluate(accountInfo: AccountInfo): String {
            unchanged = false
            if (accountInfo.firstName != accountInfo.prevFirstName) {
                return "FirstNameChanged"
            }

            if (accountInfo.lastName != accountInfo.prevLastName) {
                return "LastNameChanged"
            }

            unchanged = true
            return ""
        }

        fun isUnchanged() = unchanged
    }

    companion object {
        private val log = Log.getLog(AccountAvatarAndNameFragment::class.java)

        /**
         * Turns another app's result into mail attachments. Null data or an unprocessable intent
         * gives an empty list, so nothing is sent. Each attachment is sent, and each one starts
         * its own crop screen. An existing URI is preferred over the file path, and entries with
         * neither are skipped.
         */
        @JvmStatic
        fun processActivityResult(data: Intent?, context: Context, face: PhotoActionInterface) {
            val processor = IntentProcessorFactory.createMailProcessor(context)
            val intent = data?.let(processor::process)

            (intent?.attachments ?: emptyList()).forEach { entry ->
                if (!entry.uri.isNullOrEmpty() && UriChecker.isUriExisting(context, entry.uri)) {
                    face.sendUri(entry.uri, entry.fileSizeInBytes)
                } else if (!entry.filePath.isNullOrEmpty()) {
                    face.sendFile(entry.filePath)
                }
            }
        }

        /**
         * Returns false when the feature check cannot be performed, through withDefault(false).
         */
        @JvmStatic
        fun hasCamera(context: Context): Boolean {
            return PackageManagerUtil.createInitiator(context)
                    .hasSystemFeature("android.hardware.camera")
                    .withDefault(false)
                    .perform()
        }

        /**
         * Same check as hasCamera, but for the front-facing camera feature.
         */
        @JvmStatic
        fun hasFrontCamera(context: Context): Boolean {
            return PackageManagerUtil.createInitiator(context)
                    .hasSystemFeature("android.hardware.camera.front")
                    .withDefault(false)
                    .perform()
        }
    }
}
