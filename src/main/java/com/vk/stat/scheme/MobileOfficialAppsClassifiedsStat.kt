package com.vk.stat.scheme

import com.google.gson.annotations.SerializedName

/**
 * Входит в экземпляр модели SchemeStat.TypeClassifiedsView.payload
 */

sealed interface MobileOfficialAppsClassifiedsStat {

    /**
     * Просмотр item'a в подборке
     * @param sourceScreen - экран, где был совершен переход.
     */
    data class TypeClassifiedsViewCollectionItem(
        /**
         * [source_screen] - экран, где был совершен переход.
         */
        @SerializedName("source_screen")
        val sourceScreen: SchemeStat.EventScreen? = null,

        ) : SchemeStat.TypeClassifiedsView.Payload

}
