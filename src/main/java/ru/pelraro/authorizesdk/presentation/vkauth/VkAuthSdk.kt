package ru.pelraro.authorizesdk.presentation.vkauth

/**
 * Implemented by the host activity; the VK ID login fragment calls it from onCreate only when its
 * activity implements this interface.
 */
interface VkAuthSdk {

    /**
     * Подготовка vk connect SDK
     *
     * @see VkMainLoginScreenFragmentSDK
     */
    fun prepareVkSignInDelegate()
}
