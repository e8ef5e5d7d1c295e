package ru.pelraro.portal.app.adapter.notifications.handler

/**
 * Handles the portal apps' push notifications; registered in the "PortalApp" locator by PortalKit.
 */
interface PortalNotificationsHandler
