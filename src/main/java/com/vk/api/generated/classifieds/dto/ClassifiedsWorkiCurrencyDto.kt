package com.vk.api.generated.classifieds.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Currency description.
 *
 * @param id - Currency id
 * @param name - Currency name
 * @param symbol - Currency name symbol
 */
@Parcelize
public data class ClassifiedsWorkiCurrencyDto(
    @SerializedName("id")
    public val id: Int,
    @SerializedName("name")
    public val name: String,
    @SerializedName("symbol")
    public val symbol: String? = null
) : Parcelable {
    /**
     * Combines all three constructor fields, so objects equal under the data class equals always
     * hash alike; e.g. id 5 starts the result at 5 before mixing.
     */
    public override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        // A null symbol adds 0 here, through Kotlin's nullable hashCode extension, so no exception
        // is thrown.
        result = 31 * result + symbol.hashCode()
        return result
    }
}
