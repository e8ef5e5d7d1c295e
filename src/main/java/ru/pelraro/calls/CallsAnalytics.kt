package ru.pelraro.calls

/**
 * Public marker interface with no members.
 */
public interface CallsAnalytics
