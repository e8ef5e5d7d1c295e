/*
 * Provides MailItemUiEventSender as a singleton by looking it up through Locator with the
 * application context instead of building it. The graph then keeps whatever instance Locator
 * returned on the first request.
 */
package ru.pelraro.dependencies

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import ru.pelraro.portal.ui.MailItemUiEventSender
import ru.pelraro.utils.Locator
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object UiModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: UiModule = this
    @Provides
    @Singleton
    fun provideMailItemUiEventSender(
        @ApplicationContext context: Context
    ): MailItemUiEventSender {
        return Locator.locate(context, MailItemUiEventSender::class.java)
    }
}
