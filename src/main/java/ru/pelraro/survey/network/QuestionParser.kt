package ru.pelraro.survey.network

/**
 * Marker type with no members.
 */
interface QuestionParser
