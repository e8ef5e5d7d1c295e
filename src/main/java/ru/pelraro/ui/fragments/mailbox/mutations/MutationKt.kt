/*
 * Applies the highest-priority applicable mutation; ties go to the earlier list element, and with
 * none applicable nothing runs and null returns.
 */
@file:JvmName("MutationKt")

package ru.pelraro.ui.fragments.mailbox.mutations

fun List<Mutation>.applyExclusiveTop() = applyTop()?.apply {
    if (isExclusive) {
        //Apply the topmost enabled mutation
        filter { it.shouldApply() && it.isEnabled }.maxByOrNull { it.priority }?.apply()
    }
}

fun List<Mutation>.applyTop() = findTop()?.also { it.apply() }

fun List<Mutation>.findTop() = filter { it.shouldApply() }.maxByOrNull { it.priority }
