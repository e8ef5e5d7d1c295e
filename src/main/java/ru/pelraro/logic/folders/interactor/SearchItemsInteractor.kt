/*
 * Marks interactors for search results; it adds nothing to ItemsListInteractor.
 */
package ru.pelraro.logic.folders.interactor

interface SearchItemsInteractor : ItemsListInteractor
