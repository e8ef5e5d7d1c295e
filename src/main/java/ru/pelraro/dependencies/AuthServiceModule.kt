/*
 * Builds the authentication chain for the app's singleton component. A CommandAuthManager and the
 * located server Analytics feed a NoAuthHandler, which the AuthOperationExecutor uses when
 * processing auth API results alongside the RequestArbiter. The NoAuthHandler in turn needs the
 * ManualAuthResolver, which subscribes to activity creation so it can attach itself to
 * FragmentActivity instances. All bindings are @Singleton, so the resolver's listener is
 * registered once, on first creation.
 */
package ru.pelraro.dependencies

import android.content.Context
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.server.AccountManagerSettingsImpl
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.processors.auth.AuthApiResultProcessorImpl
import ru.pelraro.logic.processors.auth.AuthDialogImpl
import ru.pelraro.logic.processors.auth.ManualAuthResolver
import ru.pelraro.logic.processors.auth.ManualAuthResolverImpl
import ru.pelraro.logic.processors.auth.NoAuthHandler
import ru.pelraro.logic.processors.auth.NoAuthHandlerImpl
import ru.pelraro.logic.processors.auth.SerialNoAuthHandler
import ru.pelraro.logic.processors.auth.TokenRefresher
import ru.pelraro.logic.profile.AuthOperationExecutor
import ru.pelraro.logic.profile.AuthOperationExecutorImpl
import ru.pelraro.serverapi.Analytics
import ru.pelraro.serverapi.CommandAuthManager
import ru.pelraro.utils.Locator
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler

@Module
@InstallIn(SingletonComponent::class)
internal class AuthServiceModule {

    /**
     * The result processor is built inline from the same CommandAuthManager, server Analytics and
     * NoAuthHandler singletons the other providers share. Only the executor is exposed to the
     * graph.
     */
    @Provides
    @Singleton
    fun provideAuthOperationExecutor(
        authManager: CommandAuthManager,
        serverAnalytics: Analytics,
        noAuthHandler: NoAuthHandler,
        requestArbiter: RequestArbiter
    ): AuthOperationExecutor =
        AuthOperationExecutorImpl(
            AuthApiResultProcessorImpl(authManager, serverAnalytics, true, noAuthHandler),
            requestArbiter
        )

    @Provides
    @Singleton
    fun provideManualAuthResolver(
        accountManagerWrapper: AccountManagerWrapper,
        activityLifecycleHandler: ActivityLifecycleHandler
    ): ManualAuthResolver {
        val manualAuthResolver =
            ManualAuthResolverImpl(AuthDialogImpl(accountManagerWrapper))
        // Подключаем резолвер к каждой FragmentActivity, о которой сообщает обработчик жизненного цикла.
        activityLifecycleHandler.addActivityCreatedListener { activity ->
            if (activity is FragmentActivity) {
                // Only FragmentActivity instances are attached, and other activities are ignored.
                manualAuthResolver.attach(activity)
            }
        }
        // The listener is registered before returning, so only activities created after this point
        // reach the resolver through it.
        return manualAuthResolver
    }

    /**
     * NoAuthHandlerImpl is wrapped in SerialNoAuthHandler before exposure. Its TokenRefresher is
     * built here with the shared RequestArbiter rather than injected.
     */
    @Provides
    @Singleton
    fun provideNoAuthHandler(
        @ApplicationContext context: Context,
        mailAppAnalytics: MailAppAnalytics,
        requestArbiter: RequestArbiter,
        dataManager: DataManager,
        accountManagerWrapper: AccountManagerWrapper,
        configurationRepository: ConfigurationRepository,
        manualAuthResolver: ManualAuthResolver,
        serverAnalytics: Analytics,
        authManager: CommandAuthManager
    ): NoAuthHandler =
        SerialNoAuthHandler(
            NoAuthHandlerImpl(
                context,
                dataManager,
                accountManagerWrapper,
                configurationRepository,
                manualAuthResolver,
                serverAnalytics,
                mailAppAnalytics,
                authManager,
                TokenRefresher(context, requestArbiter)
            )
        )

    /**
     * Uses a fresh AccountManagerSettingsImpl. Singleton scope means the auth executor and the
     * no-auth handler share this one manager.
     */
    @Provides
    @Singleton
    fun provideCommandAuthManager(@ApplicationContext context: Context): CommandAuthManager =
        CommandAuthManager(context, AccountManagerSettingsImpl(), "")

    /**
     * This server-side Analytics comes from the Locator and is a different type from the
     * ru.pelraro.auth.Analytics bound in AuthenticatorModule.
     */
    @Provides
    @Singleton
    fun provideAnalytics(@ApplicationContext context: Context): Analytics =
        Locator.from(context).locate(Analytics::class.java)
}
