/*
 * Hilt module in the singleton component that supplies the miniapp interactors.
 * createVkAuthInteractor passes the @Miniapp CredentialsExchanger it receives both to
 * VkAuthInteractor and to the RemoteBindRepository it builds, along with a LocalBindsRepository
 * and the AccountManager obtained from the application context.
 */
package ru.pelraro.miniapp.di

import android.accounts.AccountManager
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.miniapp.MiniappAnalytics
import ru.pelraro.miniapp.interaction.VkAuthInteractor
import ru.pelraro.miniapp.interaction.VkMiniappInteractor
import ru.pelraro.miniapp.repo.LocalBindsRepository
import ru.pelraro.miniapp.repo.RemoteBindRepository

@Module
@InstallIn(SingletonComponent::class)
object MiniappModule {

    @Provides
    @Miniapp
    fun createCredentialsExchanger(): CredentialsExchanger {
        return CredentialsExchanger.Builder().build()
    }

    /**
     * Each call creates fresh repositories around the exchanger it receives.
     */
    @Provides
    fun createVkAuthInteractor(
        @ApplicationContext context: Context,
        @Miniapp credExchanger: CredentialsExchanger,
        analytics: MiniappAnalytics
    ): VkAuthInteractor =
        VkAuthInteractor(
            localRepo = LocalBindsRepository(context),
            analytics = analytics,
            accountManager = AccountManager.get(context),
            credExchanger = credExchanger,
            remoteRepo = RemoteBindRepository(credExchanger)
        )

    @Provides
    fun createVkMiniappInteractor(): VkMiniappInteractor = VkMiniappInteractor()
}
