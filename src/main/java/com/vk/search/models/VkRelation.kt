package com.vk.search.models

import android.content.Context
import com.vk.search.R

/** The relationship statuses people search filters by; [id] is the value sent with the search. */
enum class VkRelation(@JvmField val id: Int, private val maleName: Int, private val femaleName: Int) {
    NONE(0, R.string.vk_relation_none, R.string.vk_relation_none),
    SINGLE(1, R.string.vk_relation_single_m, R.string.vk_relation_single_f),
    IN_RELATIONSHIP(2, R.string.vk_relation_in_relationship_m, R.string.vk_relation_in_relationship_f),
    MARRIED(3, R.string.vk_relation_married_m, R.string.vk_relation_married_f);

    /** The name in the male form when [male], else in the female form. */
    fun getName(context: Context, male: Boolean): String = context.getString(if (male) maleName else femaleName)
}
