package com.vk.api.generated.classifieds.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Vacancy contact info.
 *
 * @param vacancyId - Vacancy id
 */
@Parcelize
public data class ClassifiedsWorkiContactDto(
    @SerializedName("vacancy_id")
    public val vacancyId: String
) : Parcelable
