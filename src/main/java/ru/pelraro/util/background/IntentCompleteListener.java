package ru.pelraro.util.background;

/**
 * Callback для оповещения сервисных объектов об окончании работы сервиса
 */
public interface IntentCompleteListener {
    /**
     * Called once the intent was handled or the caller can no longer wait.
     */
    void onComplete();
}
