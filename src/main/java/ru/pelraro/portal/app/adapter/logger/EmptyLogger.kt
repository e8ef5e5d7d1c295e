package ru.pelraro.portal.app.adapter.logger

/**
 * Logger that drops every message.
 */
class EmptyLogger : Logger
