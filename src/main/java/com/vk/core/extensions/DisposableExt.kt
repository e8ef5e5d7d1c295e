package com.vk.core.extensions

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Puts the disposable into the composite, so it is disposed with it. */
fun Disposable.addTo(composite: CompositeDisposable): Disposable = also { composite.add(it) }
