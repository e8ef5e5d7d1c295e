package com.vk.superapp.core.ui.mvp

import android.content.Context

/**
 * Базовый интерфейс MVP контракта.
 * Используется для описания общих методов, которые должен реализовать любой экран.
 */
@Deprecated("")
interface BaseScreenContract {

    /**
     * Базовый интерфейс screen presenter'а.
     */
    @Suppress("unused")
    interface Presenter: BaseContract.Presenter {

        /**
         * Метод вызывается один раз сразу после загрузки Activity/Fragment.
         * В этом методе presenter может ссылаться на View так же, как и во всех остальных методах
         */
        fun onViewCreated() {}

        /**
         * Метод вызывается, когда View (Activity/Fragment) становится видимым для пользователя.
         */
        fun onStart() {}

        /**
         * Метод вызывается, когда View (Activity/Fragment) больше не виден пользователю.
         */
        fun onStop() {}

        /**
         * Метод вызывается, когда View (Activity/Fragment) уничтожается.
         * В этом случае работа с view не возможна.
         */
        fun onDestroyView() {}

        /**
         * Метод вызывается, когда View (Activity/Fragment) уничтожается.
         * Метод только освобождает больше не используемые данные.
         */
        fun release() {}

        /**
         * Метод вызывается, когда производится нажатие на системную кнопку [Назад].
         * @return true - для оповещения системы о том, что событие обработано.
         */
        fun onBackPressed(): Boolean = false
    }

    /**
     * Базовый интерфейс screen view.
     */
    @Suppress("unused")
    interface View<out P: Presenter> : BaseContract.View<P> {

        /**
         * Возвращает текущий Context или null, если View недоступен.
         */
        val context: Context?
    }

}
