/*
 * Creates the new-mail configuration, returning a new LeelooNewMailConfiguration on each call.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

class NewMailConfigurationFactory {
    fun createConfiguration(): NewMailConfiguration = LeelooNewMailConfiguration()
}
