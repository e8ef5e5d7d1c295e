package ru.pelraro.analytics

/** Settings of a performance metric report; its senders pass it on unread. */
class AnalyticConfig
