/*
 * Declares the profile-screen operations and the DataChannels that carry their outcomes. Callers
 * invoke a method such as changeName or changeAvatar, then observe the matching channel instead of
 * receiving a return value.
 */
package ru.pelraro.ui.fragments.settings

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.profile.ChangeAvatarResult
import ru.pelraro.march.channel.DataChannel

interface UserProfileInteractor {
    val loadState: DataChannel<LoadState>
    val featureState: DataChannel<Boolean>
    val photoActions: DataChannel<ChoosePhotoActions>
    val avatarResult: DataChannel<ChangeAvatarResult>
    val nameChangeResult: DataChannel<ChangeNameResult>
    val profiles: DataChannel<List<MailboxProfile>>

    fun selectAvatarSource(action: ChoosePhotoActions)
    fun cancelAvatarUpdate()

    fun loadProfiles(login: String?)

    fun changeName(login: String, valueKey: String, value: String, prevValue: String?)
    fun changeAvatar(login: String, filePath: String)
    fun setUserData(login: String?, key: String, value: String?)

    fun checkMailFeature()

    data class ChangeNameResult(val isSuccess: Boolean, val accountInfo: AccountInfo)

    /**
     * Tracks the avatar upload: InProgress carries the progress and the total size, and Finished
     * ends the sequence.
     */
    sealed class LoadState {
        object Finished : LoadState()
        data class InProgress(val progress: Long, val totalSize: Long) : LoadState()
    }
}
