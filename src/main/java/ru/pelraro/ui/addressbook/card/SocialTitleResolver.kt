/*
 * Turns a contact card's server-type key into a localized title. The table stores string resource
 * ids rather than text, so resolveTitle needs a Context to produce the final string, and any key
 * not in the table yields no title.
 */
package ru.pelraro.ui.addressbook.card

import android.content.Context
import com.fly.app.mail.R

class SocialTitleResolver {

    private val titlesByServerType: Map<String, Int> = mapOf(
        "other" to R.string.contact_card_title_other,
        "mra" to R.string.contact_card_title_mra,
        "icq" to R.string.contact_card_title_icq,
        "skype" to R.string.contact_card_title_skype,
        "gtalk" to R.string.contact_card_title_gtalk,
        "vk" to R.string.contact_card_title_vk,
        "ok" to R.string.contact_card_title_ok,
        "fb" to R.string.contact_card_title_fb,
        "twitter" to R.string.contact_card_title_twitter,
        "lj" to R.string.contact_card_title_lj,
        "linkedin" to R.string.contact_card_title_linkedin,
        "moikrug" to R.string.contact_card_title_moikrug,
        "wwww" to R.string.contact_card_title_website,
        "jabber" to R.string.contact_card_title_jabber,
        "my" to R.string.contact_card_title_my,
        "flickr" to R.string.contact_card_title_flickr,
        "myspace" to R.string.contact_card_title_myspace,
        "sinaweibo" to R.string.contact_card_title_sinaweibo,
        "applegamecenter" to R.string.contact_card_title_applegamecenter,
        "yahoo" to R.string.contact_card_title_yahoo,
        "msn" to R.string.contact_card_title_msn,
        "aim" to R.string.contact_card_title_aim,
        "qq" to R.string.contact_card_title_qq,
        "gadugadu" to R.string.contact_card_title_gadugadu
    )

    /**
     * A null serverType or an unlisted key returns null without touching resources. For example,
     * "skype" maps to contact_card_title_skype and returns that string as resolved by the given
     * context.
     */
    fun resolveTitle(context: Context, serverType: String?): String? = titlesByServerType[serverType]?.let {
        context.getString(it)
    }
}
