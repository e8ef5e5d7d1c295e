/*
 * Wires the survey feature into the application-wide component: repository, config, history
 * storage, analytics, two interactors and the web view URL builder. CsatInteractor draws on
 * SurveyRepository, SurveyHistoryRepository and SurveyConfig, and SurveyConfig also feeds the URL
 * constructor. One SurveyInteractorImpl singleton is exposed both as SurveyInteractor and, through
 * AnswerListenerProvider, as the answer listener. Both interactors receive the same
 * OnResultListenerProvider instance.
 */
package ru.pelraro.dependencies

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import ru.pelraro.SurveyAnalytics
import ru.pelraro.SurveyInteractorImpl
import ru.pelraro.SurveyRepository
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.listeners.AnswerListener
import ru.pelraro.listeners.AnswerListenerProvider
import ru.pelraro.listeners.OnResultListenerProvider
import ru.pelraro.listeners.OnResultsListenerProviderImpl
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.survey.CsatInteractor
import ru.pelraro.survey.CsatInteractorImpl
import ru.pelraro.survey.MailSurveyAnalytics
import ru.pelraro.survey.MailSurveyHistoryRepository
import ru.pelraro.survey.MailSurveyRepository
import ru.pelraro.survey.SurveyConfig
import ru.pelraro.survey.SurveyInteractor
import ru.pelraro.survey.SurveyJsonParserImpl
import ru.pelraro.survey.history.SurveyHistoryRepository
import ru.pelraro.survey.network.AnswerJsonBuilderImpl
import ru.pelraro.survey.network.ParserProvider
import ru.pelraro.survey.webview.UrlConstructor
import ru.pelraro.survey.webview.UrlConstructorImpl
import ru.pelraro.utils.Locator
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CsatModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: CsatModule = this

    /**
     * Scoped as a singleton, so every consumer shares one repository. The JSON parser and the
     * answer builder are created here, not injected, so they cannot be replaced through the graph.
     */
    @Provides
    @Singleton
    fun provideSurveyRepository(
        dataManager: DataManager,
        workScheduler: WorkScheduler
    ): SurveyRepository {
        return MailSurveyRepository(
            dataManager,
            SurveyJsonParserImpl(),
            AnswerJsonBuilderImpl(),
            workScheduler
        )
    }

    /**
     * Unscoped, so each request reads csatConfig and the preference again. The singletons that
     * take SurveyConfig, CsatInteractor and UrlConstructor, keep the values read when they were
     * created.
     */
    @Provides
    fun provideSurveyConfig(
        configRepo: ConfigurationRepository,
        sharedPreferences: SharedPreferences
    ): SurveyConfig {
        val config = configRepo.configuration.csatConfig
        // The third argument comes from the injected SharedPreferences key always_show_survey. It
        // falls back to false when that key is absent.
        return SurveyConfig(
            config.surveyId,
            config.daysBeforeRepeat,
            sharedPreferences.getBoolean("always_show_survey", false),
            config.webviewUrl
        )
    }

    @Provides
    fun provideAnswerListenerProvider(surveyInteractor: SurveyInteractorImpl): AnswerListenerProvider {
        // Every read of answerListener returns the injected singleton SurveyInteractorImpl, the
        // same instance that is bound as SurveyInteractor.
        return object : AnswerListenerProvider {
            override val answerListener: AnswerListener
                get() = surveyInteractor
        }
    }

    /**
     * The parser provider is looked up through Locator with the application context instead of
     * being constructed. The singleton scope makes that lookup run once.
     */
    @Provides
    @Singleton
    fun provideParserProvider(@ApplicationContext context: Context): ParserProvider {
        return Locator.locate(context, ParserProvider::class.java)
    }

    @Provides
    @Singleton
    fun provideCsatInteractor(
        appScope: CoroutineScope,
        onResultListenerProvider: OnResultListenerProvider,
        surveyRepository: SurveyRepository,
        urlConstructor: UrlConstructor,
        surveyConfig: SurveyConfig,
        surveyHistoryRepository: SurveyHistoryRepository,
        dataManager: DataManager
    ): CsatInteractor {
        // The arguments are passed in a different order from this method's parameters. Keep this
        // list matched to the CsatInteractorImpl constructor when either one changes. appScope is
        // an unqualified CoroutineScope, so the graph needs exactly one unqualified CoroutineScope
        // binding.
        return CsatInteractorImpl(
            surveyRepository,
            surveyConfig,
            onResultListenerProvider,
            appScope,
            urlConstructor,
            surveyHistoryRepository,
            dataManager
        )
    }

    @Provides
    @Singleton
    fun provideSurveyAnalytics(mailAppAnalytics: MailAppAnalytics): SurveyAnalytics {
        return MailSurveyAnalytics(mailAppAnalytics)
    }

    @Provides
    @Singleton
    fun provideSurveyHistoryRepository(sharedPreferences: SharedPreferences) : SurveyHistoryRepository {
        return MailSurveyHistoryRepository(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideSurveyInteractor(surveyInteractor: SurveyInteractorImpl): SurveyInteractor {
        // Returns the object built by provideSurveyInteractorImpl rather than a second instance,
        // so the interface binding and the concrete binding share one state.
        return surveyInteractor
    }

    @Provides
    @Singleton
    fun provideSurveyInteractorImpl(
        surveyRepository: SurveyRepository,
        onResultListenerProvider: OnResultListenerProvider,
        analytics: SurveyAnalytics
    ): SurveyInteractorImpl {
        return SurveyInteractorImpl(
            surveyRepository,
            onResultListenerProvider,
            analytics
        )
    }

    @Provides
    @Singleton
    fun provideOnResultListenerProvider(): OnResultListenerProvider {
        return OnResultsListenerProviderImpl()
    }

    @Provides
    @Singleton
    fun provideUrlConstructor(@ApplicationContext context: Context, surveyConfig: SurveyConfig): UrlConstructor {
        // The webview URL is read from SurveyConfig only once, because this provider is a
        // singleton. A later configuration change does not reach this UrlConstructorImpl.
        return UrlConstructorImpl(context, surveyConfig.webviewUrl)
    }
}
