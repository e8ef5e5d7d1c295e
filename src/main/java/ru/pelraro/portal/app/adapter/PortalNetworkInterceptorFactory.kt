package ru.pelraro.portal.app.adapter

interface PortalNetworkInterceptorFactory
