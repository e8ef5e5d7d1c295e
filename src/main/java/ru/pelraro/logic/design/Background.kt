/*
 * Singleton place whose location string selects images tagged "background".
 */
package ru.pelraro.logic.design

object Background : Place("background")
