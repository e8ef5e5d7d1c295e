/*
 * Drives a sign-up profile screen where the user enters a name, gender, birthday and avatar, and
 * decides when the continue button may be pressed. Edits from the view's change streams are copied
 * into `profileData` at once, and `checkData` re-locks or unlocks the button after each one. After
 * a 300 ms pause, name edits trigger a server gender guess and birthday edits trigger server
 * birthday validation. Continue sends the name for a server check, then hands an
 * `EnterProfileData` to `signUpStrategy`. Three prediction and validation flags survive through
 * the saved-state `Bundle`; the form values themselves do not.
 */
package com.vk.auth.entername

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.entername.EnterProfileContract.BirthdayErrorType
import com.vk.auth.entername.EnterProfileContract.FieldTypes
import com.vk.auth.entername.EnterProfileContract.NameErrorType
import com.vk.auth.entername.EnterProfileContract.Presenter
import com.vk.auth.entername.EnterProfileContract.ProfileData
import com.vk.auth.entername.EnterProfileContract.ProfileData.Companion.STUB
import com.vk.auth.entername.EnterProfileContract.View
import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isTooOldError
import com.vk.auth.utils.isTooYoungError
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.api.models.VkGender
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * `requiredNameType` decides which name fields are validated, checked and forwarded. `needGender`
 * and `needBirthday` decide whether those fields can block the continue button.
 */
open class EnterProfilePresenter(
    savedState: Bundle?,
    private val requiredNameType: RequiredNameType,
    needGender: Boolean,
    needBirthday: Boolean,
) : BaseAuthPresenter<View>(), Presenter {

    /**
     * Only built in `onGenderSelected`, as the error value handed to
     * `statSender.onGenderPredictionFail` when the user overrides a predicted gender.
     */
    class GenderPredictionFail : IllegalStateException()

    override val authScreen: AuthStatSender.Screen
        get() = AuthStatSender.Screen.NAME

    private val genderRequired = needGender
    private val birthdayRequired = needBirthday

    /**
     * Replaced with a copy on every edit rather than mutated, and starts as `STUB`.
     */
    private var profileData: ProfileData = STUB
    /**
     * All three flags fall back to false when there is no saved state or the key is absent.
     */
    private var genderPredicted = savedState?.getBoolean(BUNDLE_GENDER_PREDICTED) ?: false
    private var genderSelectedByUser = savedState?.getBoolean(BUNDLE_GENDER_SELECTED_BY_USER) ?: false
    private var birthdayChecked = savedState?.getBoolean(BUNDLE_BIRTHDAY_CHECKED) ?: false
    /**
     * Holds only the gender-guess subscriptions, so a successful continue can cancel guesses still
     * in flight without touching the other subscriptions.
     */
    private val disposables = CompositeDisposable().also { disposeOnDestroy(it) }

    /**
     * Filled in `attachView` with the prefilled fields. `checkData` treats a locked first name,
     * last name or birthday as valid even when blank. `GENDER` is recorded here but `checkData`
     * does not consult it.
     */
    private var lockedFields = setOf<FieldTypes>()

    /**
     * The three parts are combined with AND. Example: with `FIRST_AND_LAST_NAME`, first name
     * "Ann", a blank last name and no locks, `nameValid` is false. A required birthday passes only
     * if it is not `STUB` and `birthdayChecked` is true, unless the birthday is locked.
     */
    protected open fun checkData(): Boolean {
        val blockFirstName = lockedFields.contains(FieldTypes.FIRST_NAME)
        val blockLastName = lockedFields.contains(FieldTypes.LAST_NAME)
        val blockBirthday = lockedFields.contains(FieldTypes.BIRTHDAY)

        val nameValid = when (requiredNameType) {
            RequiredNameType.WITHOUT_NAME -> true
            RequiredNameType.FIRST_AND_LAST_NAME -> {
                if (profileData.firstName.isBlank() && !blockFirstName) false
                else !(profileData.lastName.isBlank() && !blockLastName)
            }
            RequiredNameType.FULL_NAME -> !(profileData.firstName.isBlank() && !blockFirstName)
        }
        val genderValid = !(genderRequired && profileData.gender == VkGender.UNDEFINED)
        val birthdayValid = !(birthdayRequired && (profileData.birthday == SimpleDate.STUB || !birthdayChecked) && !blockBirthday)

        return nameValid && genderValid && birthdayValid
    }

    /**
     * Lets the base class consume the result first. The avatar request code is always reported as
     * handled, even when cancelled, but only `RESULT_OK` stores the returned URI, which is null if
     * the extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (super.onActivityResult(requestCode, resultCode, data)) return true
        when (requestCode) {
            AVATAR_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val output = data?.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
                    profileData = profileData.copy(avatarUri = output)
                    view?.lockContinueButton(!checkData())
                    view?.setProfileData(profileData)
                }
                return true
            }
        }
        return false
    }

    override fun onAvatarClick(fragment: Fragment) {
        // The last argument tells the picker whether an avatar is already set.
        signUpRouter.openAvatarPicker(fragment, AVATAR_REQUEST_CODE, profileData.avatarUri != null)
        statSender.onClick(authScreen, AuthStatSender.Status.DEFAULT, AuthStatSender.Element.AVATAR_BUTTON)
    }

    /**
     * The fields are copied before the async check, so edits made while it runs do not change what
     * is forwarded on success.
     */
    override fun onContinueClick() {
        val firstEnteredName = profileData.firstName
        val lastEnteredName = profileData.lastName
        val gender = profileData.gender
        val avatarUri = profileData.avatarUri
        val birthday = profileData.birthday

        val observable = getCheckNameObservable()
            .checkSubCode()
            .doOnNext { statSender.onScreenSuccess(authScreen) }
            .doOnError { statSender.onScreenFail(authScreen, it) }

        val disposable = observable
            .withProgress()
            .subscribe(
                {
                    // Cancels pending gender guesses so a late guess cannot change the gender
                    // after the name has been accepted.
                    disposables.clear()
                    if (genderPredicted) {
                        RegistrationFunnel.onSexDetected()
                        statSender.onGenderPredictionSuccess(authScreen)
                    }
                    onNameVerified(firstEnteredName, lastEnteredName, gender, birthday, avatarUri)
                },
                {
                    // IO failures are counted as loading errors in the funnel; every other failure
                    // is counted as an incorrect name.
                    if (VkAuthErrorsUtils.isIOError(it)) {
                        RegistrationFunnel.onScreenLoadingError()
                    } else {
                        RegistrationFunnel.onIncorrectName()
                    }
                    // API error code 100 gets its own name-too-short message; other errors get a
                    // detailed message built from the app context.
                    if (it is VKApiExecutionException && it.code == CODE_NAME_TOO_SHORT) {
                        view?.showError(NameErrorType.NAME_TOO_SHORT)
                    } else {
                        val errorType = VkAuthErrorsUtils.getDetailedError(appContext, it)
                        view?.showError(errorType)
                    }
                }
            )
        disposeOnDestroy(disposable)
    }

    /**
     * Only the first user pick that differs from a predicted gender is reported as a prediction
     * failure. After that, `genderSelectedByUser` stays true, so later picks neither report again
     * nor get overwritten by new guesses.
     */
    override fun onGenderSelected(clickedGender: VkGender) {
        if (genderPredicted && !genderSelectedByUser && profileData.gender != clickedGender) {
            statSender.onGenderPredictionFail(authScreen, GenderPredictionFail())
            genderPredicted = false
        }
        genderSelectedByUser = true

        profileData = profileData.copy(gender = clickedGender)
        view?.lockContinueButton(!checkData())
        view?.setProfileData(profileData)
    }

    /**
     * Fields the name type does not use are passed as null. With `FULL_NAME`, first "Ann" and last
     * "Lee" become "Ann Lee", while `getCheckNameObservable` sent "Lee Ann" for the check.
     */
    open fun onNameVerified(firstEnteredName: String, lastEnteredName: String, gender: VkGender, birthday: SimpleDate, avatarUri: Uri?) {
        val (firstName, lastName, fullName) = when (requiredNameType) {
            RequiredNameType.WITHOUT_NAME -> Triple(null, null, null)
            RequiredNameType.FIRST_AND_LAST_NAME -> Triple(firstEnteredName, lastEnteredName, null)
            RequiredNameType.FULL_NAME -> Triple(null, null, "$firstEnteredName $lastEnteredName")
        }
        signUpStrategy.onNameEnteredInternal(EnterProfileData(
            fullName = fullName,
            firstName = firstName,
            lastName = lastName,
            avatarUri = avatarUri,
            gender = gender,
            birthday = birthday
        ), authActionsDelegate)
    }

    /**
     * Saves only the flags; the form values are not written here.
     */
    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        outState.putBoolean(BUNDLE_GENDER_PREDICTED, genderPredicted)
        outState.putBoolean(BUNDLE_GENDER_SELECTED_BY_USER, genderSelectedByUser)
        outState.putBoolean(BUNDLE_BIRTHDAY_CHECKED, birthdayChecked)
    }

    /**
     * Each stream updates `profileData` and the button on every emission, but the slower server
     * work waits for a 300 ms pause. The name streams switch back to the main thread after
     * `debounce`, which emits on the computation scheduler by default.
     */
    override fun attachView(view: View) {
        super.attachView(view)

        view.firstNameChangeEvents()
                .doOnNext {
                    profileData = profileData.copy(firstName = it)
                    this.view?.lockContinueButton(!checkData())
                }
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    predictGender()
                }
                .also { disposeOnDestroy(it) }

        view.lastNameChangeEvents()
                .doOnNext {
                    profileData = profileData.copy(lastName = it)
                    this.view?.lockContinueButton(!checkData())
                }
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    predictGender()
                }
                .also { disposeOnDestroy(it) }

        view.birthdayChangeEvents()
                .doOnNext {
                    // Any new date invalidates the earlier validation, so continue stays locked
                    // until `validateBirthday` succeeds for this date.
                    birthdayChecked = false
                    profileData = profileData.copy(birthday = it)
                    this.view?.lockContinueButton(!checkData())
                }
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe { simpleDate ->
                    validateBirthday(simpleDate)
                }
                .also { disposeOnDestroy(it) }

        // Each field already present in the incomplete-fields model is shown and locked. A missing
        // birthday or date part becomes -1 before the comparison with `SimpleDate.STUB`.
        val blockedData = mutableSetOf<FieldTypes>()
        val model = signUpData.signUpIncompleteFieldsModel
        val firstName = model?.firstName.orEmpty()
        val lastName = model?.lastName.orEmpty()
        val gender = model?.gender ?: VkGender.UNDEFINED
        val birthday = model?.birthday.let {
            SimpleDate(it?.day ?: -1, it?.month ?: -1, it?.year ?: -1)
        }

        var profile = STUB
        if (firstName.isNotBlank()) {
            profile = profile.copy(firstName = firstName)
            blockedData.add(FieldTypes.FIRST_NAME)
        }
        if (lastName.isNotBlank()) {
            profile = profile.copy(lastName = lastName)
            blockedData.add(FieldTypes.LAST_NAME)
        }
        if (gender != VkGender.UNDEFINED) {
            profile = profile.copy(gender = gender)
            blockedData.add(FieldTypes.GENDER)
        }
        if (birthday != SimpleDate.STUB) {
            profile = profile.copy(birthday = birthday)
            blockedData.add(FieldTypes.BIRTHDAY)
        }
        this.view?.setProfileData(profile)
        // Called with the birthday even when none was prefilled.
        this.view?.onBirthdayVerified(profile.birthday)
        this.view?.lockFields(blockedData)
        lockedFields = blockedData
        // Continue always starts locked; it unlocks only through the change handlers.
        view.lockContinueButton(true)
    }

    /**
     * Does nothing unless a gender is required, the user has not picked one, and the name type
     * uses names. With both names empty, the gender is reset to `UNDEFINED`; otherwise the server
     * is asked to guess.
     */
    private fun predictGender() {
        val firstName = profileData.firstName
        val lastName = profileData.lastName
        val name = firstName.isNotEmpty() || lastName.isNotEmpty()
        if (genderRequired && !genderSelectedByUser && !name && requiredNameType != RequiredNameType.WITHOUT_NAME) {
            genderPredicted = true
            profileData = profileData.copy(gender = VkGender.UNDEFINED)
            view?.lockContinueButton(!checkData())
            view?.setProfileData(profileData)
        } else if (genderRequired && !genderSelectedByUser && requiredNameType != RequiredNameType.WITHOUT_NAME) {
            // Failed guesses become `UNDEFINED`, so an error never reaches the subscriber.
            val disposable = superappApi.utils.guessUserSex(firstName, lastName).checkSubCode()
                    .onErrorReturn { VkGender.UNDEFINED }
                    .subscribe {
                        // Checked again because the user may pick a gender while the request is
                        // running.
                        if (!genderSelectedByUser) {
                            genderPredicted = true
                            profileData = profileData.copy(gender = it)
                            view?.lockContinueButton(!checkData())
                            view?.setProfileData(profileData)
                        }
                    }
            // Tracked in `disposables` so `onContinueClick` can cancel it.
            disposables.add(disposable)
        }
    }

    /**
     * The date is sent as its `toString` form. On error the flag stays false and the button keeps
     * the locked state set when the date changed.
     */
    private fun validateBirthday(date: SimpleDate) {
        val disposable = superappApi.account.validateBirthday(date.toString()).subscribe(
                {
                    birthdayChecked = true
                    view?.onBirthdayVerified(date)
                    view?.lockContinueButton(!checkData())
                },
                {
                    birthdayChecked = false
                    val birthdayError = when {
                        it.isTooOldError() -> BirthdayErrorType.TOO_OLD
                        it.isTooYoungError() -> BirthdayErrorType.TOO_YOUNG
                        else -> BirthdayErrorType.INCORRECT_DATE
                    }
                    view?.showError(birthdayError)
                })
        disposeOnDestroy(disposable)
    }

    /**
     * `WITHOUT_NAME` skips the network and succeeds at once. `FULL_NAME` sends last name first,
     * joined by a space.
     */
    private fun getCheckNameObservable(): Observable<Boolean> = when (requiredNameType) {
        RequiredNameType.WITHOUT_NAME -> Observable.just(true)
        RequiredNameType.FIRST_AND_LAST_NAME -> superappApi.utils.checkName(profileData.firstName, profileData.lastName)
        RequiredNameType.FULL_NAME -> superappApi.utils.checkName("${profileData.lastName} ${profileData.firstName}")
    }

    companion object {

        /**
         * Keys for the three flags written in `onSaveState` and read in the constructor.
         */
        private const val BUNDLE_GENDER_PREDICTED = "genderWasPredicted"
        private const val BUNDLE_GENDER_SELECTED_BY_USER = "genderWasSelectedByUser"
        private const val BUNDLE_BIRTHDAY_CHECKED = "birthdayWasChecked"

        /**
         * Passed to the avatar picker and matched in `onActivityResult`.
         */
        private const val AVATAR_REQUEST_CODE = 13

        /**
         * Compared with `VKApiExecutionException.code` in `onContinueClick` to show
         * `NAME_TOO_SHORT`.
         */
        private const val CODE_NAME_TOO_SHORT = 100
    }

}
