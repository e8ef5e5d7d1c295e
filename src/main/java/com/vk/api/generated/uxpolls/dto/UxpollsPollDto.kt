package com.vk.api.generated.uxpolls.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Poll configuration object
 *
 * @param id Poll identifier
 * @param questions List of questions
 * @param triggers List of triggers
 * @param completionMessage Message shown after completion
 * @param initialHeight Initial height
 */
@Parcelize
data class UxpollsPollDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("questions")
    val questions: List<UxpollsQuestionDto>,
    @SerializedName("triggers")
    val triggers: List<String>,
    @SerializedName("completion_message")
    val completionMessage: String? = null,
    @SerializedName("initial_height")
    val initialHeight: Int? = null,
) : Parcelable
