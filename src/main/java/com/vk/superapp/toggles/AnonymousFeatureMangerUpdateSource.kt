/*
 * Fetches anonymous toggle values from the account API for the keys of the given toggle set. Each
 * returned toggle's name, enabled flag and value is mapped into a new set.
 */
package com.vk.superapp.toggles

import com.vk.superapp.api.dto.account.AccountAnonymousToggles
import com.vk.superapp.bridges.superappApi
import com.vk.toggle.FeatureManager

import io.reactivex.rxjava3.core.Observable

import kotlin.random.Random

class AnonymousFeatureMangerUpdateSource : FeatureManager.FeatureUpdateSource {

    private fun toSupportedToggles(toggles: AccountAnonymousToggles): FeatureManager.SupportedToggles {
        // The first argument is a fresh Random.nextInt() on every mapping, not taken from the
        // request.
        return FeatureManager.SupportedToggles(
            Random.nextInt(),
            toggles.toggles.map { FeatureManager.Toggle(it.name, it.enabled, it.value) }
        )
    }

    override fun getUpdates(features: FeatureManager.SupportedToggles): Observable<FeatureManager.SupportedToggles> {
        return superappApi.account.getTogglesAnonym(features.toggles.map { it.key })
            .toObservable()
            .map { toSupportedToggles(it) }
    }
}
