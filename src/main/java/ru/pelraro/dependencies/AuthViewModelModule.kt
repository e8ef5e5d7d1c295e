package ru.pelraro.dependencies

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProviderDefaultImpl
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthInteractor
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthInteractorImpl
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProviderImpl
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.VKIDBindEmailPromoInteractorImpl
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractor
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractorImpl
import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegInteractor
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegInteractorImpl
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceInteractor
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceInteractorImpl
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindInteractor
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindInteractorImpl
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProviderImpl
import ru.pelraro.util.feature.MailFeatureProvider
import ru.pelraro.util.feature.MailFeatureProviderImpl
import ru.pelraro.util.vk_account.VkAccountProvider
import ru.pelraro.util.vk_account.VkAccountProviderImpl

/**
 * Interactors of the sign-in, registration tabs and social binding view models; each view model gets
 * its own, built from the singletons.
 */
@Module
@InstallIn(ViewModelComponent::class)
object AuthViewModelModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: AuthViewModelModule = this

    @Provides
    fun provideInteractorAnalyticsProvider(@ApplicationContext context: Context): InteractorAnalyticsProvider =
        InteractorAnalyticsProviderImpl(context)

    @Provides
    fun provideMailFeatureProvider(@ApplicationContext context: Context, dataManager: DataManager): MailFeatureProvider =
        MailFeatureProviderImpl(dataManager, context)

    @Provides
    fun provideVkAccountProvider(@ApplicationContext context: Context): VkAccountProvider = VkAccountProviderImpl(context)

    @Provides
    fun provideVkSdkProvider(@ApplicationContext context: Context): VkSdkProvider = VkSdkProviderImpl(context)

    @Provides
    fun provideUrlProvider(@ApplicationContext context: Context): UrlProvider = UrlProviderDefaultImpl()

    @Provides
    fun provideChildRegTabInteractor(
        dataManager: DataManager,
        interactorAnalyticsProvider: InteractorAnalyticsProvider
    ): ChildTabInteractor = ChildTabInteractorImpl(dataManager, interactorAnalyticsProvider)

    @Provides
    fun provideDefaultRegTabInteractor(isAgeBelow14UseCase: IsAgeBelow14UseCase): TabDefaultRegInteractor =
        TabDefaultRegInteractorImpl(isAgeBelow14UseCase)

    @Provides
    fun provideParentChoiceInteractor(
        dataManager: DataManager,
        interactorAnalyticsProvider: InteractorAnalyticsProvider
    ): ParentChoiceInteractor = ParentChoiceInteractorImpl(dataManager, interactorAnalyticsProvider)

    @Provides
    fun provideForceVKIDAuthInteractor(
        configurationRepository: ConfigurationRepository,
        vkSdkProvider: VkSdkProvider,
        credentialsExchanger: CredentialsExchanger
    ): ForceVKIDAuthInteractor =
        ForceVKIDAuthInteractorImpl(configurationRepository.configuration, vkSdkProvider, credentialsExchanger)

    @Provides
    fun provideVKIDBindEmailPromoInteractor(
        configurationRepository: ConfigurationRepository,
        vkAccountProvider: VkAccountProvider,
        dataManager: DataManager,
        accountManagerWrapper: AccountManagerWrapper,
        credentialsExchanger: CredentialsExchanger,
        interactorAnalyticsProvider: InteractorAnalyticsProvider
    ): VKIDBindEmailPromoInteractor = VKIDBindEmailPromoInteractorImpl(
        configurationRepository.configuration.getVkidBindEmailPromoConfig(), vkAccountProvider, dataManager,
        accountManagerWrapper, credentialsExchanger, interactorAnalyticsProvider
    )

    @Provides
    fun provideVkBindInteractor(
        configurationRepository: ConfigurationRepository,
        mailFeatureProvider: MailFeatureProvider,
        vkAccountProvider: VkAccountProvider,
        dataManager: DataManager,
        accountManagerWrapper: AccountManagerWrapper,
        credentialsExchanger: CredentialsExchanger,
        interactorAnalyticsProvider: InteractorAnalyticsProvider
    ): VkBindInteractor = VkBindInteractorImpl(
        configurationRepository.configuration.getVkBindInSettingsConfig(), mailFeatureProvider, vkAccountProvider,
        dataManager, accountManagerWrapper, credentialsExchanger, interactorAnalyticsProvider
    )
}
