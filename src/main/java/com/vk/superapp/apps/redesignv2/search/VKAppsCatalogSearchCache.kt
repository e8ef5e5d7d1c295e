/*
 * Keeps one app-wide catalog search placeholder state. A single network request at a time fetches
 * the catalog search sections, flattens them into adapter items, and publishes Loading, Success or
 * Failure through a BehaviorSubject. Subscribers to placeholderSectionsObservable get the latest
 * emitted state, if any, and every later change. loadPlaceholder starts a request only when none
 * is pending, while reloadPlaceholder first cancels any pending one. Finishing or disposing a
 * request clears the stored disposable so the next load can proceed.
 */
package com.vk.superapp.apps.redesignv2.search

import androidx.annotation.UiThread

import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.section.AppsCategoriesSection
import com.vk.superapp.api.dto.app.catalog.section.AppsHorizontalListSection
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.bridges.superappApi

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

object VKAppsCatalogSearchCache {

    /**
     * Replays its latest value to each new subscriber, but it is created without an initial value,
     * so it holds nothing until the first emission.
     */
    private val stateSubject: BehaviorSubject<State> = BehaviorSubject.create()
    private val placeholderSections: BehaviorSubject<State> = stateSubject
    /**
     * Mirror of the last state, used to skip repeated emissions; it starts as Loading without that
     * value ever being pushed to the subject.
     */
    @Volatile
    private var state: State = State.Loading

    private var requestDisposable: Disposable? = null

    sealed class State {
        object Loading : State()
        class Success(val data: List<CatalogItem>) : State()
        class Failure(val e: Throwable) : State()
    }

    val placeholderSectionsObservable: Observable<State> get() = placeholderSections

    fun clear() {
        requestDisposable?.dispose()
        requestDisposable = null
    }

    @UiThread
    fun loadPlaceholder() {
        if (requestDisposable != null) return
        reloadPlaceholder()
    }

    @UiThread
    fun reloadPlaceholder() {
        clear()

        // Because state starts as Loading, the first load emits nothing here and subscribers see
        // only the eventual result; only a reload after a result pushes Loading again.
        if (state != State.Loading) {
            state = State.Loading
            stateSubject.onNext(State.Loading)
        }
        // doFinally runs on success, error or dispose and nulls requestDisposable; without it,
        // loadPlaceholder would return early forever after the first request.
        requestDisposable = superappApi.app.sendAppsGetMiniAppsCatalogSearch()
            .map { it.toCatalogItems() }
            .doFinally { onRequestFinished() }
            .subscribe(::onLoadSuccess, ::onLoadFailure)
    }

    private fun onRequestFinished() {
        requestDisposable = null
    }

    private fun onLoadSuccess(items: List<CatalogItem>) {
        val newState = State.Success(items)
        // Success is not a data class, so this compares references; a fresh instance always
        // differs, so every result is emitted.
        if (state != newState) {
            state = newState
            stateSubject.onNext(newState)
        }
    }

    private fun onLoadFailure(error: Throwable) {
        val newState = State.Failure(error)
        if (state != newState) {
            state = newState
            stateSubject.onNext(newState)
        }
    }

    // Flattens each section into its header (if any) followed by its items.
    private fun AppsCatalogSectionsResponse.toCatalogItems(): List<CatalogItem> {
        return sections.flatMap { section ->
            buildList {
                section.header?.let { sectionHeader ->
                    when {
                        // Only a horizontal list whose sectionId is "recent" gets a Recent header;
                        // a headed section of any other kind gets a Regular one.
                        section is AppsHorizontalListSection && section.sectionId == "recent" -> {
                            add(
                                CatalogItem.Header.Recent(
                                    section.id,
                                    section.trackCode,
                                    section.sectionId,
                                    sectionHeader,
                                )
                            )
                        }
                        else -> {
                            add(
                                CatalogItem.Header.Regular(
                                    section.id,
                                    section.trackCode,
                                    section.sectionId,
                                    sectionHeader,
                                )
                            )
                        }
                    }
                }
                addAll(
                    when (section) {
                        is AppsHorizontalListSection -> listOf(
                            CatalogItem.Section.ListItem.HorizontalList(
                                section.id,
                                section.apps,
                                section.trackCode,
                            )
                        )
                        is AppsCategoriesSection -> {
                            // For example, a categories section with three categories becomes
                            // three Category items with indexes 0, 1 and 2; a section of any other
                            // type contributes at most its header.
                            section.categories.mapIndexed { index, category ->
                                CatalogItem.Section.Category(
                                    category,
                                    index,
                                    section.trackCode,
                                )
                            }
                        }
                        else -> emptyList()
                    }
                )
            }
        }
    }
}
