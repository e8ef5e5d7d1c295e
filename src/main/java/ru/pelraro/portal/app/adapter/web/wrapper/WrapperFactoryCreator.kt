package ru.pelraro.portal.app.adapter.web.wrapper

import ru.pelraro.portal.app.adapter.di.Portal

object WrapperFactoryCreator {

    @JvmStatic
    fun createFactory(appUniqueId: String): WrapperFactory {
        val logger = Portal.getLogger(appUniqueId)
        val analytics = Portal.getAnalytics(appUniqueId)
        return WrapperFactoryImpl(logger, analytics)
    }
}
