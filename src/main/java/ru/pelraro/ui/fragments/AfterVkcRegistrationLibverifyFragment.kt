/*
 * Shows the sign-up form after a VK or ESIA social sign-in and fills it with the profile fields
 * already known. newInstance packs the token, known fields, card mode and bind type into
 * arguments. onCreateView reads them back, and in the compact card it hides the standard name,
 * birthday and gender inputs in favour of a summary box. bindFieldValues prefers the fields from
 * the arguments, fills the summary, avatar and phone according to the bind type, and locks login
 * and domain when both are known. In the compact card, validation checks only the email.
 */
package ru.pelraro.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.RequestOptions
import com.fly.app.mail.R
import com.vk.auth.main.VkClientAuthLib
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger.SocialBindType
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.imageloader.RoundedImageView
import ru.pelraro.registration.request.SocialAuthKnownFields
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(
    logTag = "RegistrationMailRuVkcFragment",
    logLevel = Level.V
)
class AfterVkcRegistrationLibverifyFragment : RegistrationLibverifyFragment() {

    private val views = mutableMapOf<Int, View>()
    /**
     * Read from arguments in onCreateView; when non-null, its fieldValues replace whatever values
     * the caller hands to bindFieldValues.
     */
    private var knownFields: SocialAuthKnownFields? = null

    companion object {
        @JvmStatic
        fun newInstance(signupToken: String?, knownFields: SocialAuthKnownFields?, stdRegCard: Boolean, type: SocialBindType): Fragment {
            return AfterVkcRegistrationLibverifyFragment().apply {
                // These keys must match those read in onCreateView, isStdRegistrationCard and
                // getSocialBindType; the bind type is stored as its stringToken and turned back
                // into the enum by getSocialBindType.
                arguments = Bundle().apply {
                    putString("signup_token", signupToken)
                    putSerializable("known_fields", knownFields)
                    putBoolean("extra_std_registration_card", stdRegCard)
                    putString("social_bind_type_key", type.stringToken)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The compact card is used when the flag is false or absent; the standard card keeps every
        // input of the parent layout as it is.
        if (!isStdRegistrationCard() && view != null) {
            view.findViewById<View>(R.id.first_name_container).isGone = true
            view.findViewById<View>(R.id.second_name_container).isGone = true
            view.findViewById<View>(R.id.birthday_container).isGone = true
            view.findViewById<View>(R.id.gender_container).isGone = true

            view.findViewById<View>(R.id.bottom_main_reg_form_box).isGone = true
            view.findViewById<View>(R.id.vkc_reg_form_box).isVisible = true

            // In the compact card the next button is enabled directly here rather than left in its
            // initial state.
            view.findViewById<Button>(com.vk.superapp.R.id.next).isEnabled = true
        }

        arguments?.let {
            val token = it.getString("signup_token", "")
            // A missing or null "known_fields" entry leaves knownFields null.
            knownFields = it.getSerializable("known_fields") as SocialAuthKnownFields?
            if (!token.isNullOrBlank()) {
                accountData.signupPrepareToken = token
            }
        }

        setSocialRegistration(true)
        MailAppDependencies.analytics(context).onAfterVkRegOpened()
        return view
    }

    private fun isStdRegistrationCard(): Boolean {
        // With no arguments or no such key, this yields false, which selects the compact card.
        return arguments?.getBoolean("extra_std_registration_card", false) ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun clearViews() {
        views.clear()
    }

    override fun bindFieldValues(fieldValues: SocialAuthKnownFields.KnownFieldValues) {
        val vkcKnownFields = knownFields
        // If the arguments held known fields, the parameter is ignored; it is only the fallback
        // when they were absent.
        val knownFieldsValues = vkcKnownFields?.fieldValues ?: fieldValues
        super.bindFieldValues(knownFieldsValues)

        // The title is shown in both card modes because it is set before the early return below;
        // for ESIA only its text changes.
        val tvRegCreateVkId: TextView? = view?.findViewById(R.id.tvRegCreateVkIdTitle)
        tvRegCreateVkId?.isVisible = true
        val socialBindType = getSocialBindType()
        if (socialBindType == SocialBindType.ESIA && tvRegCreateVkId != null) {
            tvRegCreateVkId.text = requireContext().getString(R.string.esia_signup_title)
        }

        // The standard card stops here, so the summary texts, avatar, phone and login lock apply
        // only to the compact card.
        if (isStdRegistrationCard()) {
            return
        }

        // The name line joins the first and last name with a space and is written only when a
        // first name exists.
        if (!knownFieldsValues.firstName.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.vkc_reg_username)?.text =
                "${knownFieldsValues.firstName} ${knownFieldsValues.lastName}"
        }
        fillGender(knownFieldsValues)
        fillBirthday(knownFieldsValues)

        // VK takes the avatar (photo200, with a placeholder) and the phone from the VK profile;
        // ESIA shows the placeholder avatar and hides the phone row; any other type leaves these
        // views untouched.
        when (socialBindType) {
            SocialBindType.VK -> {
                view?.findViewById<RoundedImageView>(R.id.vkc_avatar_view)?.let { avatarView ->
                    Locator.from(context)
                        .locate(ImageLoaderRepository::class.java)
                        .defaultLoader
                        .loadWithOptions(
                            VkClientAuthLib.getProfileInfo()?.photo200,
                            BaseBitmapDownloadedCallback(avatarView),
                            RequestOptions()
                                .placeholder(R.drawable.ic_avatar_placeholder),
                            context,
                            null
                        )
                }

                VkClientAuthLib.getProfileInfo()?.phone?.let { phone ->
                    view?.findViewById<TextView>(R.id.vkc_reg_phone)?.text = phone
                }
            }
            SocialBindType.ESIA -> {
                view?.findViewById<RoundedImageView>(R.id.vkc_avatar_view)
                    ?.setImageResource(R.drawable.ic_avatar_placeholder)
                view?.findViewById<ViewGroup>(R.id.vkc_phone_container)
                    ?.isVisible = false
            }
            else -> {}
        }

        // Both parts are needed; for example, login "ivan" and domain "example.org" fill the field
        // with "ivan", set the domain to "@example.org", and disable both so the address cannot be
        // edited.
        if (!knownFieldsValues.login.isNullOrBlank() && !knownFieldsValues.domain.isNullOrBlank()) {
            loginView.setText(knownFieldsValues.login)
            setDomain("@${knownFieldsValues.domain}")
            loginView.isEnabled = false
            disableDomain()
        }
    }

    // Any token other than ESIA's is treated as VK
    private fun getSocialBindType(): SocialBindType {
        return when (arguments?.getString("social_bind_type_key")) {
            SocialBindType.ESIA.stringToken -> SocialBindType.ESIA
            SocialBindType.VK.stringToken -> SocialBindType.VK
            else -> SocialBindType.VK
        }
    }

    /**
     * Maps form field keys to the compact-card container ids; the password container comes from
     * com.vk.search.R rather than the app's own R.
     */
    override fun getFieldContainerIds(): Map<String, Int> = mapOf(
        "first_name" to R.id.vkc_full_name_container,
        "birthday" to R.id.vkc_birthday_container,
        "gender" to R.id.vkc_gender_container,
        "password" to com.vk.search.R.id.password_container,
        "phone" to R.id.vkc_phone_container
    )

    private fun fillGender(values: SocialAuthKnownFields.KnownFieldValues) {
        // A null or empty gender leaves the view unchanged; "w" and "f" both mean female, "m"
        // means male, and any other value writes an empty text.
        if (!values.gender.isNullOrEmpty()) {
            val genderText = when (values.gender) {
                "w", "f" -> getResources().getString(com.vk.search.R.string.vk_auth_sign_up_gender_female)
                "m" -> getResources().getString(com.vk.search.R.string.vk_auth_sign_up_gender_male)
                else -> ""
            }
            view?.findViewById<TextView>(R.id.vkc_reg_gender)?.text = genderText
        }
    }

    private fun fillBirthday(values: SocialAuthKnownFields.KnownFieldValues) {
        // Without a full birthday, the summary row is hidden and the standard birthday input that
        // onCreateView hid is shown again, so the date can be entered by hand.
        if (!values.birthday.isFilled()) {
            view?.findViewById<View>(R.id.vkc_birthday_container)?.isVisible = false
            view?.findViewById<View>(R.id.birthday_container)?.isVisible = true
        } else {
            // The stored month is 1-based while GregorianCalendar months start at 0, so 1990/3/15
            // becomes index 2 (March) and formats as "15 Mar 1990" in an English default locale.
            val date = GregorianCalendar(
                values.birthday.year,
                values.birthday.month - 1,
                values.birthday.day
            ).time
            val formattedDate = SimpleDateFormat("dd MMM yyyy").format(date)
            view?.findViewById<TextView>(R.id.vkc_reg_birth)?.text = formattedDate
        }
    }

    /**
     * In this flow phone verification is never required and the user agreement always counts as
     * accepted.
     */
    override fun isPhoneVerificationRequired(): Boolean = false

    override fun isUserAgreementCheckBoxChecked(): Boolean = true

    /**
     * In the compact card only the email check decides the result; an already existing email adds
     * an error message but does not change the returned value.
     */
    override fun isAccountDataValid(): Boolean {
        if (isStdRegistrationCard()) {
            return super.isAccountDataValid()
        }
        val result = mEmailCheck.checkValue()
        if (result) {
            mEmailRegView.setErrorVisible(false)
        } else {
            emailValidatorFailed()
        }

        if (mIsEmailExist) {
            errors.addError(getString(R.string.reg_err_email_already_exists))
        }
        return result
    }
}
