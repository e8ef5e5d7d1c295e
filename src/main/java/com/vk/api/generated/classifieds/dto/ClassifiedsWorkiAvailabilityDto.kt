package com.vk.api.generated.classifieds.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Vacancy availability description.
 *
 * @param remote - Remote work
 * @param noExperience - No experience
 * @param forMinors - Suitable for under 18
 * @param disabilities - Considering persons with disabilities
 * @param parttime - Partial employment
 * @param watch - Watch flag
 */
@Parcelize
public data class ClassifiedsWorkiAvailabilityDto(
    @SerializedName("remote")
    public val remote: Boolean,
    @SerializedName("no_experience")
    public val noExperience: Boolean,
    @SerializedName("for_minors")
    public val forMinors: Boolean,
    @SerializedName("disabilities")
    public val disabilities: Boolean,
    @SerializedName("parttime")
    public val parttime: Boolean,
    @SerializedName("watch")
    public val watch: Boolean
) : Parcelable
