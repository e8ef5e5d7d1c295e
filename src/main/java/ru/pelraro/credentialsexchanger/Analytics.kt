package ru.pelraro.credentialsexchanger

/**
 * Аналитика обмена данными между аккаунтами
 */
interface Analytics {
    /**
     * Клик на кнопку авторизации аккаунта из окна выбора
     * @param bindType - тип привязки
     */
    fun clickedLoginAccountOnChoiceFragment(bindType: String)

    /**
     * Клик на кнопку авторизации в окне привязки аккаунта
     * @param bindType - тип привязки
     */
    fun clickedLoginOnBindFragment(bindType: String)

    /**
     * Клик на кнопку регистрации в окне привязки аккаунта
     * @param bindType - тип привязки
     */
    fun clickedSignupOnBindFragment(bindType: String)

    /**
     * Клик на кнопку авторизации с другим аккаунтом в окне выбора
     * @param bindType - тип привязки
     */
    fun clickedLoginOtherAccountOnChoiceFragment(bindType: String)

    /**
     * Клик на кнопку разблокировки аккаунта
     * @param bindType - тип привязки
     */
    fun clickedUnblockAccountOnChoiceFragment(bindType: String)

    /**
     * Клик на кнопку перехода в настройки аккаунта
     * @param bindType - тип привязки
     */
    fun clickedSettingsAccountOnChoiceFragment(bindType: String)

    /**
     * Клик на кнопку регистрации нового аккаунта в окне выбора
     * @param bindType - тип привязки
     */
    fun clickedSignupOnChoiceFragment(bindType: String)

    /**
     * Отображение окна выбора аккаунтов для привязки
     * @param bindType - тип привязки
     */
    fun openedChoiceFragment(bindType: String)

    /**
     * Отображение окна привязки аккаунта
     * @param bindType - тип привязки
     */
    fun openedBindFragment(bindType: String)

    /**
     * Клик на кнопку "Назад" в окне привязки аккаунтов
     * @param bindType - тип привязки
     */
    fun clickedBackOnBindFragment(bindType: String)

    /**
     * Информация об успешной авторизации для обмена данными
     */
    fun getVkAuthSuccess()

    /**
     * Информация о неуспешной авторизации для обмена данными
     */
    fun getVkAuthFail()

    /**
     * Информация об успешной авторизации для обмена данными
     */
    fun getMailAuthSuccess()

    /**
     * Информация о неуспешной авторизации для обмена данными
     */
    fun getMailAuthFail()

    /**
     * Вызов авторизации из экрана логина или регистрации
     * @param screen - экран, с которого вызвана авторизация
     */
    fun startedVkAuth(screen: String)

    /**
     * Информация об успешной авторизации в ЕСИА для обмена данными
     */
    fun esiaAuthSuccess()

    /**
     * Информация о неуспешной авторизации в ЕСИА для обмена данными
     */
    fun esiaAuthFail(error: String)

    /**
     * Информация об успешной привязке текущего аккаунта
     */
    fun bindCurrentAccountSuccess()

    /**
     * Информация о неуспешной привязке текущего аккаунта
     */
    fun bindCurrentAccountFail()

    /**
     * Информация об успешной привязке нового аккаунта
     */
    fun bindNewAccountSuccess()

    /**
     * Информация о неуспешной привязке нового аккаунта
     */
    fun bindNewAccountFail()
}
