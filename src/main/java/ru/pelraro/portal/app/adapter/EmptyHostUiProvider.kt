/*
 * HostUiProvider implementation with no members.
 */
package ru.pelraro.portal.app.adapter

class EmptyHostUiProvider: HostUiProvider
