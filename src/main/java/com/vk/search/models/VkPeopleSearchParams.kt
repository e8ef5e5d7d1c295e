package com.vk.search.models

/**
 * The filters of a people search: [gender] (0 any, 1 female, 2 male), the age range ([ageFrom],
 * [ageTo]; 0 is no limit) and the relationship status.
 */
class VkPeopleSearchParams {
    var gender: Int = 0
    var ageFrom: Int = 0
    var ageTo: Int = 0
    var relationships: VkRelation = DEFAULT_RELATIONSHIPS

    companion object {
        val DEFAULT_RELATIONSHIPS = VkRelation.NONE
    }
}
