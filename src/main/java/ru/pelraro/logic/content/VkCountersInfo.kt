package ru.pelraro.logic.content

/**
 * New message count of the linked social account for the side menu; -1 while unknown.
 */
class VkCountersInfo {
    var messageCount: Int = -1
}
