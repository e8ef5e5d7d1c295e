/*
 * Base answer pairing the answering step's id with its value.
 */
package ru.pelraro.survey

abstract class Answer(
    val stepId: Int,
    val value: Value
)
