package ru.pelraro.util;

import android.content.Context;

/**
 * Класс, определяющий необходимо ли проводить обновление данных приложения
 */
public interface ApplicationUpgradeChecker {

    /**
     * Нужно ли проводить обновление данных для хранения в приложении (в БД/SharedPreferences и пр)
     * @return true если необходимо обновить данные более старой версии, согласно которой хранятся данные
     * в приложении, на текущую
     */
    boolean isUpgradeNeeded(Context context);

}
