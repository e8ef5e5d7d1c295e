package com.vk.superapp.apps.redesignv2.mvp

import android.content.Context
import android.view.ViewGroup
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** What the catalog's screens (catalog, categories, section details, search) and their presenters share. */
interface VKAppsCatalogBaseContract {

    /** A screen's view side, run by its fragment. */
    interface View<P : Presenter> {
        val presenter: P
        val context: Context

        fun onAttach(context: Context)
        fun onCreateView(context: Context, container: ViewGroup?): android.view.View?
        fun onViewCreated(view: android.view.View, context: Context)
        fun onDestroyView()
    }

    interface Presenter {
        /** The requests running for the screen; dropped with its view. */
        val disposable: CompositeDisposable

        fun onAttach()
        fun onDetach()

        fun onDestroyView() {
            disposable.clear()
        }

        fun disposeOnDetach(d: Disposable) {
            disposable.add(d)
        }
    }
}
