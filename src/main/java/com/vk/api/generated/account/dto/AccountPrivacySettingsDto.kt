/*
 * Describes one privacy setting: its key, title, current value, the categories it supports, its
 * section and type, optional category lists, optional nested settings of the same type and
 * optional descriptions. Gson maps the fields from JSON by the SerializedName keys, and the
 * Parcelable code writes and reads them in declaration order, which must match exactly. Non-null
 * lists are written with only a size header. Nullable lists get an extra leading int, where 0
 * means null. Nested items hold AccountPrivacySettingsDto values, so both writing and reading
 * recurse into this same class.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import app.util.ParcelListHeaderWriter
import app.util.ParcelListReader
import app.util.ParcelListWriter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @param key - key
 * @param title - title
 * @param value
 * @param supportedCategories - supported_categories
 * @param section - section
 * @param type - type
 * @param allCategories - all_categories
 * @param nestedItems - nested_items
 * @param parentCategories - parent_categories
 * @param description - description
 * @param nestedDescription - nested_description
 */
public data class AccountPrivacySettingsDto(
    @SerializedName("key")
    val key: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val `value`: AccountPrivacySettingValueDto,
    @SerializedName("supported_categories")
    val supportedCategories: List<AccountPrivacyValueDto>,
    @SerializedName("section")
    val section: String,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("all_categories")
    val allCategories: List<AccountPrivacyValueDto>? = null,
    @SerializedName("nested_items")
    val nestedItems: List<AccountPrivacySettingsDto>? = null,
    @SerializedName("parent_categories")
    val parentCategories: List<AccountPrivacyValueDto>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("nested_description")
    val nestedDescription: String? = null,
) : Parcelable {
    /**
     * Field order here is the wire format: key, title, value, supportedCategories, section, type,
     * the three nullable lists and then the two descriptions. createFromParcel reads in the same
     * sequence.
     */
    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        // value goes through writeParcelable, unlike the list elements, so the reader must supply
        // a class loader to restore it.
        parcel.writeParcelable(value, flags)
        // supportedCategories is non-null, so it gets no null marker. The reader reads its size
        // directly, without a preceding 0/1 flag.
        val iterator = ParcelListHeaderWriter.writeHeaderAndIterator(supportedCategories, parcel)
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(parcel, flags)
        }
        parcel.writeString(section)
        // TypeDto is a Parcelize enum, which writes the constant's name. The reader calls
        // TypeDto.valueOf on that string, so LIST must arrive as "LIST", not as its JSON value
        // "list".
        type.writeToParcel(parcel, flags)
        // As with the other nullable lists, a single 0 stands for null. The non-null branch passes
        // marker 1 so the reader can tell it apart from null.
        if (allCategories == null) {
            parcel.writeInt(0)
        } else {
            val iterator = ParcelListWriter.writeSizeAndIterator(parcel, 1, allCategories)
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, flags)
            }
        }
        if (nestedItems == null) {
            parcel.writeInt(0)
        } else {
            // Each nested setting writes its whole field sequence recursively, so a child's lists
            // and strings are laid out inline between its parent's fields.
            val iterator = ParcelListWriter.writeSizeAndIterator(parcel, 1, nestedItems)
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, flags)
            }
        }
        if (parentCategories == null) {
            parcel.writeInt(0)
        } else {
            val iterator = ParcelListWriter.writeSizeAndIterator(parcel, 1, parentCategories)
            while (iterator.hasNext()) {
                iterator.next().writeToParcel(parcel, flags)
            }
        }
        // The descriptions are nullable and written last. readString returns null for them without
        // a !! check.
        parcel.writeString(description)
        parcel.writeString(nestedDescription)
    }

    public override fun describeContents(): Int = 0

    /**
     * Each constant carries two spellings: the lowercase value used in JSON through
     * SerializedName, and the uppercase constant name that crosses the Parcel.
     */
    @Parcelize
    public enum class TypeDto(
        public val `value`: String,
    ) : Parcelable {
        @SerializedName("list")
        LIST("list"),
        @SerializedName("binary")
        BINARY("binary"),
    }

    public companion object {
        /**
         * Android finds a Parcelable's static CREATOR field by reflection, and JvmField exposes it
         * as a plain static field.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<AccountPrivacySettingsDto> = object :
                Parcelable.Creator<AccountPrivacySettingsDto> {
            // Kotlin evaluates constructor arguments left to right, so the reads run in the same
            // order as writeToParcel. The !! on key, title, value, section and type fails with a
            // NullPointerException if the Parcel held null there.
            public override fun createFromParcel(input: Parcel): AccountPrivacySettingsDto =
                AccountPrivacySettingsDto(
                    input.readString()!!,
                    input.readString()!!,
                    input.readParcelable<AccountPrivacySettingValueDto>(
                        AccountPrivacySettingsDto::class.java.classLoader
                    )!!,
                    input.readInt().let { size ->
                        ArrayList<AccountPrivacyValueDto>(size).also {
                            // appendFromParcel returns the next index and the loop stops only when
                            // it equals size. For size 3 the index moves 0, 1, 2, 3, adding three
                            // elements built by AccountPrivacyValueDto.CREATOR.
                            var index = 0
                            while (index != size) {
                                index = ParcelListReader.appendFromParcel(AccountPrivacyValueDto.CREATOR, input, it, index, 1)
                            }
                        }
                    },
                    input.readString()!!,
                    TypeDto.valueOf(input.readString()!!),
                    if (input.readInt() == 0) {
                        null
                    } else {
                        input.readInt().let { size ->
                            ArrayList<AccountPrivacyValueDto>(size).also {
                                var index = 0
                                while (index != size) {
                                    index = ParcelListReader.appendFromParcel(AccountPrivacyValueDto.CREATOR, input, it, index, 1)
                                }
                            }
                        }
                    },
                    if (input.readInt() == 0) {
                        null
                    } else {
                        input.readInt().let { size ->
                            ArrayList<AccountPrivacySettingsDto>(size).also {
                                var index = 0
                                while (index != size) {
                                    // This list is restored through this class's own CREATOR,
                                    // recursing once per nested level.
                                    index = ParcelListReader.appendFromParcel(AccountPrivacySettingsDto.CREATOR, input, it, index, 1)
                                }
                            }
                        }
                    },
                    if (input.readInt() == 0) {
                        null
                    } else {
                        input.readInt().let { size ->
                            ArrayList<AccountPrivacyValueDto>(size).also {
                                var index = 0
                                while (index != size) {
                                    index = ParcelListReader.appendFromParcel(AccountPrivacyValueDto.CREATOR, input, it, index, 1)
                                }
                            }
                        }
                    },
                    input.readString(),
                    input.readString(),
                )

            // The array is created empty, filled with nulls, and sized for the Parcel framework to
            // populate.
            public override fun newArray(size: Int): Array<AccountPrivacySettingsDto?> =
                arrayOfNulls(size)
        }
    }
}
