/*
 * Holds whether a tertiary button is shown and its optional string resource, and writes both to a
 * Serializer stream and reads them back.
 */
package com.vk.auth.ui.tertiarybutton

import androidx.annotation.StringRes
import com.vk.core.serialize.Serializer

data class TertiaryButtonConfig(
    val show: Boolean,
    @StringRes val text: Int?
) : Serializer.StreamParcelableAdapter() {
    /**
     * The text-only form always sets show to true.
     */
    constructor(@StringRes text: Int) : this(true, text)

    /**
     * Fields are read in the same order serializeTo writes them: the boolean first, then the
     * optional int. Changing one order without the other breaks restoring.
     */
    private constructor(serializer: Serializer) : this(
        show = serializer.readBoolean(),
        text = serializer.readIntOpt()
    )

    override fun serializeTo(s: Serializer) {
        s.writeBoolean(show)
        s.writeIntOpt(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<TertiaryButtonConfig> {
            override fun createFromSerializer(s: Serializer): TertiaryButtonConfig? =
                TertiaryButtonConfig(s)

            override fun newArray(size: Int): Array<TertiaryButtonConfig?> = arrayOfNulls(size)
        }

        /** Скрытая кнопка без текста */
        val EMPTY: TertiaryButtonConfig =
            TertiaryButtonConfig(false, null)
    }
}
