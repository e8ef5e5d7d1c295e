package ru.pelraro.dependencies

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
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

    companion object {
        @JvmStatic
        fun resolvePermissionAccessHistory(context: Context): PermissionAccess.History {
            return EntryPointAccessors.fromApplication(context, AppModuleEntryPoint::class.java).permissionAccessHistory
        }

        @JvmStatic
        fun resolveFileLogHandlerRepository(context: Context): FileLogHandlerRepository {
            return EntryPointAccessors.fromApplication(context, AppModuleEntryPoint::class.java).fileLogHandlerRepository
        }
    }
}
