/*
 * Sets up contact storage at application start. It first fixes the account type used by the system
 * address book integration. It then registers a listener on InitConfigurationRepoManager that
 * configures AddressBookConfig. That configuration combines a stored flag, which says whether the
 * contacts migration to Room is complete, with the ORM chosen in the app configuration.
 */
package ru.pelraro.setup

import androidx.preference.PreferenceManager

import ru.pelraro.MailApplication
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.domain.AddressBookConfig
import ru.pelraro.systemaddressbook.SystemAddressBookConfig
import ru.pelraro.utils.Locator

class SetUpAddressBook : SetUp {
    /**
     * This when over the enum is exhaustive, so adding a Configuration.ContactsOrm constant stops
     * compilation until the new constant gets a mapping here.
     */
    private fun toAddressBookOrm(contactsOrm: Configuration.ContactsOrm): AddressBookConfig.ContactsOrm = when (contactsOrm) {
        Configuration.ContactsOrm.ORM_LITE -> AddressBookConfig.ContactsOrm.ORM_LITE
        Configuration.ContactsOrm.ROOM -> AddressBookConfig.ContactsOrm.ROOM
    }

    private fun applyAddressBookConfig(app: MailApplication) {
        val configuration = ConfigurationRepository.from(app).configuration
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
        // A missing preference counts as the migration not being complete.
        AddressBookConfig.init(sharedPreferences.getBoolean("key_is_contacts_migration_to_room_completed", false), toAddressBookOrm(configuration.contactsOrm))
    }

    override fun setUp(app: MailApplication) {
        // the contacts mirrored into the system's address book are the app's accounts', and its queries leave them out
        SystemAddressBookConfig.setAccountType(Authenticator.ACCOUNT_TYPE)
        // The address book config is applied from a listener on InitConfigurationRepoManager, not
        // directly in setUp.
        Locator.from(app).locate(
            InitConfigurationRepoManager::class.java
        ).addListener { applyAddressBookConfig(app) }
    }
}
