/*
 * Groups profile interest sections into one Parcelable object, each section an optional titled
 * entry under its own JSON key. Absent keys leave a section null, so callers must handle any
 * section missing.
 */
package com.vk.api.generated.account.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parceling code from the constructor properties. All nine sections default
 * to null, so an instance can be created with only the sections at hand.
 */
@Parcelize
public data class AccountUserSettingsInterestsDto(
    @SerializedName("activities")
    public val activities: AccountUserSettingsInterestDto? = null,
    @SerializedName("interests")
    public val interests: AccountUserSettingsInterestDto? = null,
    @SerializedName("music")
    public val music: AccountUserSettingsInterestDto? = null,
    @SerializedName("tv")
    public val tv: AccountUserSettingsInterestDto? = null,
    @SerializedName("movies")
    public val movies: AccountUserSettingsInterestDto? = null,
    @SerializedName("books")
    public val books: AccountUserSettingsInterestDto? = null,
    @SerializedName("games")
    public val games: AccountUserSettingsInterestDto? = null,
    @SerializedName("quotes")
    public val quotes: AccountUserSettingsInterestDto? = null,
    @SerializedName("about")
    public val about: AccountUserSettingsInterestDto? = null,
) : Parcelable
