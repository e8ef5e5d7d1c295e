/*
 * Singleton object with no members.
 */
package ru.pelraro.portal.app.adapter

object AppId
