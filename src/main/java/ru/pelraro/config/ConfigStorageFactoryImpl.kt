/*
 * Builds each ConfigStorageFactory storage from the injected Context, and every call constructs a
 * new instance. The local and asset creators narrow their return types to the concrete classes,
 * while the network creator passes its params straight to the constructor.
 */
package ru.pelraro.config

import android.content.Context
import ru.pelraro.config.storage.AssetsConfigurationStorage
import ru.pelraro.config.storage.LocalConfigurationStorageImpl
import ru.pelraro.config.storage.NetworkConfigurationStorageImpl

class ConfigStorageFactoryImpl(private val context: Context) : ConfigStorageFactory {
    override fun createAssetsStorage(): AssetsConfigurationStorage {
        return AssetsConfigurationStorage(context)
    }

    override fun createLocalStorage(): LocalConfigurationStorageImpl {
        return LocalConfigurationStorageImpl(context)
    }

    override fun createNetworkStorage(params: ConfigStorageFactory.NetworkStorageParams): ru.pelraro.config.storage.ConfigurationStorage {
        return NetworkConfigurationStorageImpl(context, params);
    }
}
