/*
 * Parses a counter block (a counter, a title and a subtitle, each optional) from JSON and carries
 * it across processes as a Parcelable. Parsing takes a root Style parsed beforehand, which
 * supplies the layout order and the text style for each of the three parts. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.vk.superapp.ui.uniwidgets.blocks

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.vk.superapp.api.dto.widgets.actions.WebAction

import org.json.JSONObject

class CounterBlock(
    val order: Order,
    val counter: TextBlock?,
    val titleBlock: TextBlock? = null,
    val descBlock: TextBlock? = null,
    val action: WebAction?
) : BaseBlock {

    enum class Order(private val value: String) {
        CLASSIC("classic"), CENTERED("centered"), INVERSE("inverse");

        companion object {
            /**
             * Matches against the JSON value rather than the enum name, and any unknown string
             * falls back to CLASSIC, e.g. "grid" gives CLASSIC while "inverse" gives INVERSE.
             */
            fun parse(string: String): Order {
                return values().firstOrNull { it.value == string } ?: CLASSIC
            }
        }
    }

    data class Style(
        val order: Order,
        val counterStyle: TextBlock.Style,
        val titleStyle: TextBlock.Style,
        val descStyle: TextBlock.Style
    ) {
        companion object {
            /**
             * The "order" key is required and getString throws if it is absent, while the three
             * style objects use optJSONObject and may reach TextBlock.Style.parse as null.
             */
            fun parse(json: JSONObject): Style {
                return Style(
                    order = Order.parse(json.getString("order")),
                    counterStyle = TextBlock.Style.parse(json.optJSONObject("counter")),
                    titleStyle = TextBlock.Style.parse(json.optJSONObject("title")),
                    descStyle = TextBlock.Style.parse(json.optJSONObject("subtitle"))
                )
            }
        }
    }

    @SuppressLint("ParcelCreator")
    companion object CREATOR : Parcelable.Creator<CounterBlock> {
        /**
         * Each part comes from the "value" of its own JSON object and takes the matching style
         * from rootStyle, so items that share a root style look alike.
         */
        fun parse(json: JSONObject, rootStyle: Style): CounterBlock? {
            val counter = json.optJSONObject("counter")?.getString("value")
                ?.let { TextBlock(it, rootStyle.counterStyle) }
            val title = json.optJSONObject("title")?.getString("value")
                ?.let { TextBlock(it, rootStyle.titleStyle) }
            val desc = json.optJSONObject("subtitle")?.getString("value")
                ?.let { TextBlock(it, rootStyle.descStyle) }

            // A block with no counter, no title and no subtitle has nothing to show, so the caller
            // gets null instead of an empty block.
            if (counter == null && title == null && desc == null) {
                return null
            }
            val action = json.optJSONObject("action")?.let { WebAction.parse(it) }
            return CounterBlock(
                order = rootStyle.order,
                counter = counter,
                titleBlock = title,
                descBlock = desc,
                action = action
            )
        }

        override fun createFromParcel(parcel: Parcel): CounterBlock {
            return CounterBlock(parcel)
        }

        override fun newArray(size: Int): Array<CounterBlock?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order is stored by enum name (e.g. "CENTERED"), not by its JSON value, so valueOf is
     * used here instead of Order.parse.
     */
    constructor(parcel: Parcel) : this(
        Order.valueOf(parcel.readString()!!),
        parcel.readParcelable(TextBlock::class.java.classLoader),
        parcel.readParcelable(TextBlock::class.java.classLoader),
        parcel.readParcelable(TextBlock::class.java.classLoader),
        parcel.readParcelable(WebAction::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order.name)
        parcel.writeParcelable(counter, flags)
        parcel.writeParcelable(titleBlock, flags)
        parcel.writeParcelable(descBlock, flags)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
