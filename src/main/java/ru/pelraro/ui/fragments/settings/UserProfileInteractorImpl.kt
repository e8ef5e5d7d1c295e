/*
 * Carries out the profile-screen operations on top of DataManager, UserProfileManager,
 * PermissionManager and the account manager, and publishes most outcomes by setting a value on one
 * of its DataChannels. Name and avatar changes run inside execute from Interactor. The avatar
 * change also keeps its launched Job, so cancelAvatarUpdate can stop it. Account reads and writes
 * use an Account built from the login and one fixed account type string.
 */
package ru.pelraro.ui.fragments.settings

import android.accounts.Account
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.profile.ChangeAvatarResult
import ru.pelraro.logic.profile.UserProfileManager
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.permissions.PermissionManager

class UserProfileInteractorImpl(private val userProfileManager: UserProfileManager,
                                private val dataManager: DataManager,
                                private val permissionManager: PermissionManager,
                                private val accountManager: AccountManagerWrapper) : Interactor(), UserProfileInteractor {
    override val loadState: DataChannel<UserProfileInteractor.LoadState> = stateChannel()
    override val avatarResult: DataChannel<ChangeAvatarResult> = dataChannel()
    override val nameChangeResult: DataChannel<UserProfileInteractor.ChangeNameResult> = dataChannel()
    override val featureState: DataChannel<Boolean> = dataChannel()
    override val photoActions: DataChannel<ChoosePhotoActions> = dataChannel()
    override val profiles: DataChannel<List<MailboxProfile>> = dataChannel()

    /**
     * Holds the most recently launched avatar upload. Each changeAvatar call overwrites it, so
     * cancelAvatarUpdate reaches only the latest one.
     */
    private var changeAvatarJob: Job? = null

    /**
     * Publishes the action at once when it needs no permissions or hasPermissions reports them
     * held. Otherwise it requests them and publishes only from onGranted, so without a grant
     * nothing is published.
     */
    override fun selectAvatarSource(action: ChoosePhotoActions) {
        val permissions = Permission.permissionsToNames(action.mPermissions)
        if (permissions.isEmpty()) {
            photoActions.setValue(action)
            return
        }
        if (permissionManager.hasPermissions(*permissions)) {
            photoActions.setValue(action)
        } else {
            permissionManager.request(permissions) { onGranted { photoActions.setValue(action) } }
        }
    }

    /**
     * Only the callback handed to processContext sets featureState to true, for the first listed
     * profile whose context has httpOnlyFive enabled. If no profile has it, nothing is emitted.
     */
    override fun checkMailFeature() {
        val callback = DataManager.Callback<DataManager.OnCompleteListener> { featureState.setValue(true) }

        val profiles = dataManager.listProfiles()
        for (profile in profiles) {
            val mailboxContext = BaseMailboxContext(profile)
            if (mailboxContext.isFeatureEnabled(MailFeature.httpOnlyFive)) {
                dataManager.processContext(mailboxContext, callback)
                break
            }
        }
    }

    override fun loadProfiles(login: String?) {
        // With a login, publishes a one-element list holding whatever findProfileByLogin returns;
        // without one, publishes every listed profile.
        val profiles = if (login != null) {
            listOf(dataManager.findProfileByLogin(login))
        } else {
            dataManager.listProfiles()
        }
        this.profiles.setValue(profiles)
    }

    /**
     * Replaces the edited name and reads the other name from the account manager, putting that
     * other name in both its current and previous slots. For example, renaming first name Ann to
     * Anna with stored last name Lee gives AccountInfo(login, Anna, Lee, Ann, Lee). Any other
     * valueKey returns without doing anything.
     */
    override fun changeName(login: String, valueKey: String, value: String, prevValue: String?) {
        val account = Account(login, "com.fly.app.mail")

        val accountInfo = when (valueKey) {
            "account_key_first_name" -> {
                val userData = accountManager.getUserData(account, "account_key_last_name")
                AccountInfo(
                        login,
                        value,
                        userData,
                        prevValue,
                        userData
                )
            }
            "account_key_last_name" -> {
                val userData = accountManager.getUserData(account, "account_key_first_name")
                AccountInfo(
                        login,
                        userData,
                        value,
                        userData,
                        prevValue
                )
            }
            else -> return
        }
        changeName(accountInfo)
    }

    private fun changeName(accountInfo: AccountInfo) {
        // Runs the rename inside execute and publishes its isSuccess together with the AccountInfo
        // built by the caller.
        execute {
            nameChangeResult.setValue(
                    UserProfileInteractor.ChangeNameResult(
                            isSuccess = userProfileManager.changeName(accountInfo.login, accountInfo.firstName, accountInfo.lastName).isSuccess,
                            accountInfo = accountInfo
                    ))
        }
    }

    override fun cancelAvatarUpdate() {
        changeAvatarJob?.cancel()
    }

    /**
     * Writes straight to the account manager, without execute and without publishing any result.
     */
    override fun setUserData(login: String?, key: String, value: String?) {
        accountManager.setUserData(Account(login, "com.fly.app.mail"), key, value)
    }

    /**
     * Launches the upload inside execute and stores its Job for cancellation. It posts
     * InProgress(0, 0) before any real progress arrives, and sets Finished on loadState before
     * setting avatarResult.
     */
    override fun changeAvatar(login: String, filePath: String) {
        execute {
            changeAvatarJob = launch {
                postLoadProgress(0, 0)
                val result = userProfileManager.changeAvatar(login, filePath) { postLoadProgress(it.progress, it.totalSize) }
                loadState.setValue(UserProfileInteractor.LoadState.Finished)
                avatarResult.setValue(result)
            }
        }
    }

    /**
     * Wraps the progress pair in InProgress on loadState, both for the initial zero values and for
     * each progress callback from changeAvatar.
     */
    private fun postLoadProgress(progress: Long, totalSize: Long) {
        loadState.setValue(UserProfileInteractor.LoadState.InProgress(progress, totalSize))
    }
}
