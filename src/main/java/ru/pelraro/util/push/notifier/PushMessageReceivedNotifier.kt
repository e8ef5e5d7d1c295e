package ru.pelraro.util.push.notifier

import ru.pelraro.util.push.PushType

/**
 * Сервис уведомления о полученных пушах.
 */
interface PushMessageReceivedNotifier {

    /**
     * Добавить слушатель
     * @param listener реализация слушателя
     * @param pushType тип пуша за которым нужно наблюдать
     * @param filterDuplicates удаляет повторно присылаемые дублирующие пуши
     */
    fun addListener(listener: Listener, pushType: PushType, filterDuplicates: Boolean)

    /**
     * Удалить слушатель
     * @param listener реализация слушателя
     * @param pushType тип пуша за которым нужно наблюдать
     */
    fun removeListener(listener: Listener, pushType: PushType)

    /**
     * Сообщить о пуше с данными.
     * @param data данные пуша в виде мапы пар ключ : значение.
     * @param from отправитель.
     */
    fun onMessageReceived(data: Map<String, String>, pushType: PushType, from: String?)

    /**
     * Callback for pushes of the type it was registered for with addListener; data holds the push
     * payload as key-value pairs and from may be null.
     */
    interface Listener {
        fun onMessageReceived(data: Map<String, String>, from: String?)
    }
}
