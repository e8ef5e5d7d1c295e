/*
 * Extension helpers that build a ViewModelObtainer from a fragment or activity, passing the
 * receiver as both constructor arguments, then forward the class, view and optional data to its
 * matching obtain method.
 */
@file:JvmName("ViewModelObtainerKt")

package ru.pelraro.march.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Each call builds a new obtainer, so nothing is cached between calls.
 */
fun Fragment.viewModelObtainer() = ViewModelObtainer(this, this)

fun FragmentActivity.viewModelObtainer() = ViewModelObtainer(this, this)

fun <V, VM : ViewModel<V>> Fragment.fragmentViewModel(clazz: Class<VM>, view: V) =
        viewModelObtainer().obtainViewModel(clazz, view)

fun <V, VM : ViewModel<V>> FragmentActivity.activityViewModel(clazz: Class<VM>, view: V) =
        viewModelObtainer().obtainViewModel(clazz, view)

fun <V, T, VM : ViewModelWithData<V, T>> Fragment.fragmentViewModelWithData(clazz: Class<VM>, view: V, data: T) =
        viewModelObtainer().obtainViewModelWithData(clazz, view, data)

fun <V, T, VM : ViewModelWithData<V, T>> FragmentActivity.activityViewModelWithData(clazz: Class<VM>, view: V, data: T) =
        viewModelObtainer().obtainViewModelWithData(clazz, view, data)
