/*
 * Function object that returns an interactor whose item list is always empty.
 */
package ru.pelraro.settings.screen

public object SettingsScreenApplyEnumClosure : () -> PredefinedSettingsInteractor<*> {
    override fun invoke(): PredefinedSettingsInteractor<*> =
        PredefinedSettingsInteractor(emptyArray<Enum<*>>().toList())
}
