package ru.pelraro.logic.addressbook.permission

import ru.pelraro.addressbook.backup.SystemContactsBackuperFactory
import ru.pelraro.config.ConfigurationRepository

internal class ContactPermissionPresenterImpl(
        private val configRepository: ConfigurationRepository,
        private val backuperFactory: SystemContactsBackuperFactory) : ContactPermissionPresenter {

    override fun onPermissionGranted() {
        // A grant still stops backup when the remote config disables it, so a disabled config
        // halts a running backup.
        if (configRepository.configuration.getContactsExportConfig().isEnabled) {
            // The backuper turns export on with performBackup and off with cancelBackup.
            backuperFactory.create().performBackup()
        } else {
            backuperFactory.create().cancelBackup()
        }
    }

    /**
     * Without permission the contacts cannot be read, so backup always stops.
     */
    override fun onPermissionDenied() {
        backuperFactory.create().cancelBackup()
    }
}
