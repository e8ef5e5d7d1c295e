package ru.pelraro.logic.repository.strategy

/**
 * Names the mail list request for analytics: a refresh of the first page or a further page.
 */
class StrategyEventEvaluator {
    fun buildRequestEvent(isRefresh: Boolean): String = if (isRefresh) "Refresh" else "GetMore"
}
