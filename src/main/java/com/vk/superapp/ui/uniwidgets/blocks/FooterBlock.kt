/*
 * Defines the footer variants of a widget as a sealed hierarchy, an accent button and an avatar
 * stack, each tagged by its own TYPE string. Each variant's companion both parses it from JSON,
 * returning null when required parts are unusable, and acts as its Parcelable.Creator. In every
 * variant the type string is written to the parcel first, followed by the fields, and the parcel
 * constructor reads them back in that same order.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import parcels.ParcelReader

import android.os.Parcel
import android.os.Parcelable

import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects

import org.json.JSONObject

sealed class FooterBlock(open val type: String) : BaseBlock {
    /**
     * Accent button
     */
    data class FooterButton(
        override val type: String,
        val title: TextBlock,
        val action: WebAction,
    ) : FooterBlock(type) {
        companion object CREATOR : Parcelable.Creator<FooterButton> {
            const val TYPE = "accent_button"
            /**
             * Both the text and its style come from the same "title" object, and getJSONObject
             * throws if "title" or "action" is missing rather than returning null.
             */
            fun parse(json: JSONObject): FooterButton? {
                val title = json.getJSONObject("title").getString("value")
                val style = TextBlock.Style.parse(json.getJSONObject("title"))
                val actionString = json.getJSONObject("action")
                val action = WebAction.parse(actionString) ?: return null

                // An empty title, or an action that WebAction.parse cannot read, produces no
                // button instead of one with no label or no target.
                if (title?.isEmpty() != false) return null
                return FooterButton(
                    type = TYPE,
                    title = TextBlock(title, style),
                    action = action
                )
            }

            override fun createFromParcel(parcel: Parcel): FooterButton {
                return FooterButton(parcel)
            }

            override fun newArray(size: Int): Array<FooterButton?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeParcelable(title, flags)
            parcel.writeParcelable(action, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Read order here must mirror writeToParcel: type, then title, then action.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            ParcelReader.read(TextBlock::class.java, parcel),
            ParcelReader.read(WebAction::class.java, parcel)
        )
    }

    /**
     * Stack of avatars
     */
    data class FooterStack(
        override val type: String,
        val description: TextBlock,
        val avatarStackBlock: AvatarStackBlock
    ) : FooterBlock(type) {

        companion object CREATOR : Parcelable.Creator<FooterStack> {
            const val TYPE = "user_stack"
            /**
             * The description is a plain string shown in the secondary text color, while the
             * avatar stack is parsed from this same JSON using the shared widget objects, and a
             * missing stack drops the whole footer.
             */
            fun parse(json: JSONObject, objects: WidgetObjects): FooterStack? {
                val description = json.getString("description")
                val avatarStackBlock = AvatarStackBlock.parse(json, objects) ?: return null

                return FooterStack(
                    type = TYPE,
                    description = TextBlock(
                        text = description,
                        style = TextBlock.Style(color = WidgetColor.TEXT_SECONDARY)
                    ),
                    avatarStackBlock = avatarStackBlock
                )
            }

            override fun createFromParcel(parcel: Parcel): FooterStack {
                return FooterStack(parcel)
            }

            override fun newArray(size: Int): Array<FooterStack?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeParcelable(description, flags)
            parcel.writeParcelable(avatarStackBlock, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Read order here must mirror writeToParcel: type, then description, then the avatar
         * stack.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            ParcelReader.read(TextBlock::class.java, parcel),
            ParcelReader.read(AvatarStackBlock::class.java, parcel)
        )
    }
}
