package ru.pelraro.calleridentification

/**
 * Declares a body-less interface that types can implement as a marker.
 */
interface QueryRequest
