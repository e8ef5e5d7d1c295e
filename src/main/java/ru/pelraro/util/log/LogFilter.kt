/*
 * Collects constraints into one set, either given directly or built from parameter formats, and
 * runs a string through them in turn. Each constraint gets the previous one's output. The instance
 * filter and both static filterWith overloads share the same loop.
 */
package ru.pelraro.util.log

import ru.pelraro.util.log.FilteringStrategy.Constraint
import ru.pelraro.util.log.Formats.ParamFormat

/**
 * Filters log strings by applying the registered constraints in order.
 * If any constraint fails, the whole string is replaced with an error text.
 */
class LogFilter() {

    /**
     * Being a set, an equal constraint added twice is kept once, and mutableSetOf keeps
     * first-insertion order, which fixes the order constraints are applied in.
     */
    private var filters = mutableSetOf<Constraint>()

    constructor(vararg constraints: Constraint) : this() {
        addTokenConstraints(*constraints)
    }

    constructor(vararg formats: ParamFormat) : this() {
        addTokenConstraints(*formats)
    }

    fun addTokenConstraints(vararg constraints: Constraint) {
        filters.addAll(constraints)
    }

    fun addTokenConstraints(vararg formats: ParamFormat) {
        formats.forEach { filters.add(Constraints.newParamNamedConstraint(it)) }
    }

    fun filter(string: String): String = filterWith(string, filters)

    companion object {
        private const val ERROR_LOG_FILTER = "Exception occurred while filter logs"

        @JvmStatic
        fun filterWith(string: String, vararg constraints: Constraint): String = filterWith(string, constraints.asList())

        @JvmStatic
        fun filterWith(string: String, constraints: Collection<Constraint>): String = try {
            var result = string
            constraints.forEach { constraint -> result = constraint.apply(result) }
            result
        } catch (e: Exception) {
            ERROR_LOG_FILTER
        }
    }
}
