package ru.pelraro.appmetricstracker.api.sender

/**
 * Called once per event. The params may be null when an event carries no parameters.
 */
interface EventTracker {

    /**
     * Метод, в который будет передавать событие с метриками.
     *
     * @param eventParams - сами метрики, можно использовать как параметры события, но не обязательно.
     */
    fun trackEvent(name: String, eventParams: Map<String, String>?)
}
