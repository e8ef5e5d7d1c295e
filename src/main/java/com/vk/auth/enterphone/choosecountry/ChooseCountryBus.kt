/*
 * Single top-level RxBus instance for passing Country values between components.
 */
package com.vk.auth.enterphone.choosecountry

import com.vk.rx.RxBus

val chooseCountryBus: RxBus<Country> = RxBus()
