package com.vk.superapp.api.dto.identity

import androidx.annotation.StringDef
import com.vk.core.serialize.Serializer
import org.json.JSONObject

/**
 * Объект адреса, email или телефона.
 * cardId — идентификатор адреса, email или телефона.
 * type — тип поля, принимает значение address, email или phone.
 * identityLabel — информация о типе контактных данных.
 * title — заголовок карточки.
 * subTitle — текст карточки.
 * getJSON() — json с данными карточки.
 */
abstract class WebIdentityCard : Serializer.StreamParcelableAdapter() {

    abstract val cardId: Int

    /**
     * Limited to EMAIL, PHONE or ADDRESS by the source-retained StringDef below. This is not
     * checked at run time.
     */
    @Type
    abstract val type: String
    abstract val identityLabel: WebIdentityLabel
    abstract val title: String
    abstract val subTitle: String
    abstract fun getJSON(): JSONObject

    companion object {
        const val EMAIL = "email"
        const val PHONE = "phone"
        const val ADDRESS = "address"

        const val SELECTED_EMAIL_ID = "identity_selected_email_id"
        const val SELECTED_PHONE_ID = "identity_selected_phone_id"
        const val SELECTED_ADDRESS_ID = "identity_selected_address_id"

        @StringDef(
            WebIdentityCard.EMAIL,
            WebIdentityCard.PHONE,
            WebIdentityCard.ADDRESS
        )
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }

    /**
     * Cards compare by cardId alone, so cards of different types with equal ids count as equal.
     * hashCode returns cardId to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        val card = other as? WebIdentityCard ?: return false

        return card.cardId == cardId
    }

    override fun hashCode(): Int {
        return cardId
    }

    /**
     * Prints getJSON output, so only the fields a subclass puts there appear.
     */
    override fun toString(): String {
        return getJSON().toString()
    }
}
