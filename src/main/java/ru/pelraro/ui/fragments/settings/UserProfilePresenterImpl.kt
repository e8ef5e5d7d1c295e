package ru.pelraro.ui.fragments.settings

import ru.pelraro.interactor.InteractorFactory

/**
 * Relays the profile interactor's channels to the view; every command goes straight to the
 * interactor.
 */
class UserProfilePresenterImpl(
    private val view: UserProfilePresenter.View,
    interactorFactory: InteractorFactory
) : UserProfilePresenter {

    private val interactor: UserProfileInteractor = interactorFactory.userProfileInteractor

    init {
        // Registered in the constructor, so the view must be ready when the presenter is created.
        interactor.loadState.observeValues { state ->
            when (state) {
                is UserProfileInteractor.LoadState.InProgress -> view.showLoadProgress(state.progress, state.totalSize)
                UserProfileInteractor.LoadState.Finished -> view.hideLoadProgress()
            }
        }
        interactor.featureState.observeValues { enabled ->
            if (enabled) {
                view.showMailFeature()
            }
        }
        interactor.photoActions.observeValues { view.showAvatarSourceChoice(it) }
        interactor.avatarResult.observeValues { view.showAvatarChanged(it) }
        interactor.nameChangeResult.observeValues { result ->
            // showNameChanged is the view's answer to a change that failed: it restores the previous names
            if (result.isSuccess) {
                view.showAccountInfo(result.accountInfo)
            } else {
                view.showNameChanged(result.accountInfo)
            }
        }
        interactor.profiles.observeValues { view.showProfiles(it) }
    }

    override fun refreshMailFeatures() = interactor.checkMailFeature()

    override fun loadProfiles(login: String?) = interactor.loadProfiles(login)

    override fun selectAvatarSource(action: ChoosePhotoActions) = interactor.selectAvatarSource(action)

    override fun cancelAvatarUpdate() = interactor.cancelAvatarUpdate()

    override fun changeName(login: String, valueKey: String, value: String, prevValue: String?) =
        interactor.changeName(login, valueKey, value, prevValue)

    override fun changeAvatar(login: String, filePath: String) = interactor.changeAvatar(login, filePath)

    override fun setUserData(login: String?, key: String, value: String?) = interactor.setUserData(login, key, value)
}
