package ru.pelraro.logic.addressbook.permission

import ru.pelraro.addressbook.backup.SystemContactsBackuperFactory
import ru.pelraro.config.ConfigurationRepository

internal class ContactPermissionPresenterImpl(
        private val configRepository: ConfigurationRepository,
        private val backuperFactory: SystemContactsBackuperFactory) : ContactPermissionPresenter {

    override fun onPermissionGranted() {
        // A grant still stops backup when the remote config disables it, so a disabled config
        // halts a running backup.
        if (configRepository.configuration.getContactsBackupConfig().isEnabled) {
            backuperFactory.create().startBackup()
        } else {
            backuperFactory.create().stopBackup()
        }
    }

    /**
     * Without permission the contacts cannot be read, so backup always stops.
     */
    override fun onPermissionDenied() {
        backuperFactory.create().stopBackup()
    }
}
