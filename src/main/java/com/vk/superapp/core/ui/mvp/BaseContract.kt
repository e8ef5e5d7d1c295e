package com.vk.superapp.core.ui.mvp

/**
 * Базовый интерфейс MVP контракта.
 * Используется для описания общих методов, которые должен реализовать любой представитель presenter'а.
 */
@Deprecated("")
interface BaseContract {

    interface Presenter {
        fun onCreate() {}
        fun onResume() {}
        fun onPause() {}
        fun onDestroy() {}
    }

    interface View<out P : Presenter> {
        var presenter: @UnsafeVariance P?
    }

}
