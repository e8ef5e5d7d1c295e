/*
 * Callback that receives the resolved theme, whether custom or the default fallback.
 */
package ru.pelraro.logic.design

import ru.pelraro.portal.kit.theme.ThemeBean

interface ThemeLoaderListener {

    fun onThemeLoaded(bean: ThemeBean)

}
