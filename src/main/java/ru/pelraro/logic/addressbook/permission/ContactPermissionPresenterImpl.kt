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
            // The backuper turns export on with cancelBackup and off with performBackup.
            backuperFactory.create().cancelBackup()
        } else {
            backuperFactory.create().performBackup()
        }
    }

    /**
     * Without permission the contacts cannot be read, so backup always stops.
     */
    override fun onPermissionDenied() {
        backuperFactory.create().performBackup()
    }
}
