/*
 * Sealed marker narrowing ItemsListParams to the folder-item parameter kinds.
 */
package ru.pelraro.logic.folders.interactor

import java.io.Serializable

sealed interface AbstractFolderItemsParams<Container : Serializable> : ItemsListParams<Container>
