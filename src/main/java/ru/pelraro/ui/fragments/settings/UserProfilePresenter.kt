/*
 * Declares the presenter operations for the profile settings screen, which match the interactor's
 * methods one for one apart from refreshMailFeatures. It also declares the View callbacks the
 * presenter drives, named for the results the interactor publishes: load progress, avatar and name
 * changes, profile lists and the mail feature.
 */
package ru.pelraro.ui.fragments.settings

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.profile.ChangeAvatarResult

interface UserProfilePresenter {
    fun refreshMailFeatures()
    fun loadProfiles(login: String?)
    fun selectAvatarSource(action: ChoosePhotoActions)
    fun cancelAvatarUpdate()
    fun changeName(login: String, valueKey: String, value: String, prevValue: String?)
    fun changeAvatar(login: String, filePath: String)
    fun setUserData(login: String?, key: String, value: String?)

    /**
     * Receives display updates; showLoadProgress and hideLoadProgress take the same progress pair
     * and end that LoadState carries.
     */
    interface View {
        fun showAccountInfo(accountInfo: AccountInfo)
        fun showAvatarChanged(result: ChangeAvatarResult)
        fun hideLoadProgress()
        fun showProfiles(profiles: List<MailboxProfile>)
        fun showLoadProgress(progress: Long, totalSize: Long)
        fun showMailFeature()
        fun showAvatarSourceChoice(action: ChoosePhotoActions)
        fun showNameChanged(accountInfo: AccountInfo)
    }
}
