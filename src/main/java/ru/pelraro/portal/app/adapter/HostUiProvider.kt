package ru.pelraro.portal.app.adapter

/**
 * Class that provides ui components for application-hosts
 */
interface HostUiProvider
