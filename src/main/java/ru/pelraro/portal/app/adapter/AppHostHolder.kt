package ru.pelraro.portal.app.adapter

/**
 * Interface that should be provided by any [androidx.fragment.app.FragmentActivity]
 */
interface AppHostHolder {

    /**
     * @return [AppHost] implementation which responsible for providing fragments for [AppAdapter]
     */
    fun getAppHost(): AppHost
}
