package ru.pelraro.dependencies

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import ru.pelraro.kaspersky.KasperskyAnalytics
import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.logic.content.PermissionAccess
import ru.pelraro.util.log.FileLogHandlerRepository

/**
 * Entry point for classes Hilt doesn't construct; they fetch AppModule's singletons from the
 * application component.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppModuleEntryPoint {
    val permissionAccessHistory: PermissionAccess.History
    val fileLogHandlerRepository: FileLogHandlerRepository
    val kasperskyInteractor: KasperskyInteractor
    val kasperskyAnalytics: KasperskyAnalytics

    companion object {
        @JvmStatic
        fun resolvePermissionAccessHistory(context: Context): PermissionAccess.History {
            return EntryPointAccessors.fromApplication(context, AppModuleEntryPoint::class.java).permissionAccessHistory
        }

        @JvmStatic
        fun resolveFileLogHandlerRepository(context: Context): FileLogHandlerRepository {
            return EntryPointAccessors.fromApplication(context, AppModuleEntryPoint::class.java).fileLogHandlerRepository
        }

        @JvmStatic
        fun resolveKasperskyInteractor(context: Context): KasperskyInteractor {
            return EntryPointAccessors.fromApplication(context, AppModuleEntryPoint::class.java).kasperskyInteractor
        }

        @JvmStatic
        fun resolveKasperskyAnalytics(context: Context): KasperskyAnalytics {
            return EntryPointAccessors.fromApplication(context, AppModuleEntryPoint::class.java).kasperskyAnalytics
        }
    }
}
