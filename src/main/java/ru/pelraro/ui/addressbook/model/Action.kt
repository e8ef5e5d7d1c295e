package ru.pelraro.ui.addressbook.model

import com.fly.app.mail.R
import java.io.Serializable

/**
 * What the contact card lets the user do with the contact; [analyiticEvent] names it in analytics,
 * [titleRes] on screen.
 */
sealed class Action(val analyiticEvent: String, val titleRes: Int) : Serializable {
    object WriteEmail : Action("WriteEmail", R.string.contact_card_action_write)
    object ExtraWriteEmail : Action("ExtraWriteEmail", R.string.contact_card_action_write)
    object CopyEmail : Action("CopyEmail", R.string.contact_card_action_copy_email)
    object Call : Action("Call", R.string.contact_card_action_call)
    object VideoCall : Action("VideoCall", R.string.contact_card_action_video_call)
    object ShowLetters : Action("ShowLetters", R.string.contact_card_action_letters)
    object ShowFiles : Action("ShowFiles", R.string.contact_card_action_files)
    object AddFilter : Action("AddFilter", R.string.contact_card_action_filter)
    object SaveContact : Action("SaveContact", R.string.contact_card_action_save)
    object More : Action("More", R.string.contact_card_action_more)
    class CopyPhone(val phone: String) : Action("CopyPhone", R.string.contact_card_action_copy_phone)
    class PhoneCall(val phone: String) : Action("PhoneCall", R.string.contact_card_action_phone_call)
}
