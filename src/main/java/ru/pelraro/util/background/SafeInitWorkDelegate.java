package ru.pelraro.util.background;

import android.content.Context;

import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Помогает безопасно выполнить работу с данными на старте приложения.
 * Дождавшись инициализации всех необходимых компонентов приложения
 */
public class SafeInitWorkDelegate {

    private final boolean enabled;

    public SafeInitWorkDelegate(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns runNow() at once when disabled or already initialized; otherwise registers
     * onDataReady and returns runDeferred().
     */
    public <R> R runWhenInitialized(Context context, final WorkHandler<R> handler) {
        if (!enabled) {
            return handler.runNow();
        }

        CommonDataManager dataManager = CommonDataManager.getInstance(context);
        if (dataManager.isInitialized()) {
            return handler.runNow();
        }
        dataManager.addSuccessObserver(new SuccessObserver<Object>() {
            @Override
            public void onDone(Object o) {
                handler.onDataReady();
            }
        });
        return handler.runDeferred();
    }


    public interface WorkHandler<R> {

        /**
         * Колбэк вызываемый при инициализации базы данных
         */
        void onDataReady();

        /**
         * Вызывается если база данных уже была проинициализированно
         */
        R runNow();

        /**
         * Результат, возвращаемый пока база данных ещё не проинициализирована
         */
        R runDeferred();
    }
}
