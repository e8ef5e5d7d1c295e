/*
 * Declares the exchange-login screen's view as a profile carousel view.
 */
package com.vk.auth.init.exchange

import com.vk.auth.init.carousel.ProfileCarouselContract

internal interface ExchangeLoginView : ProfileCarouselContract.View
