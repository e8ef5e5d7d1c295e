package ru.pelraro.ui.vk.presenter

import ru.pelraro.logic.content.VkCountersInfo

interface VkSectionPresenter {

    interface View {
        fun showCounter(vkCountersInfo: VkCountersInfo)
        fun highlightSection()
        fun hideSection()
        fun showSection()
    }

    fun onShown()

    fun onSectionClicked()
}
