/*
 * Describes a preferences migration as plain data: an optional old and new file name plus a list
 * of per-key value migrations. Each value migration pairs an old key with a new key and carries
 * either a value mapping or a supplier of a new value, but not both. The outer Builder collects
 * value migrations through shortcut methods or a nested ValueMigration.Builder block. Then build
 * or withMigration wraps them into a PrefMigration. Nothing here reads or writes preferences.
 */
package com.vk.core.extensions

import java.util.ArrayList

class PrefMigration private constructor(
    val oldFileName: String?,
    val newFileName: String?,
    val values: List<ValueMigration>,
) {
    /**
     * Holds one shared identity function; the Builder uses that exact instance as its default, and
     * build compares against it to tell whether a custom mapping was set.
     */
    private companion object IdentityHolder {
        private val identityFunction = { it: Any? -> it }
        fun getIdentity(): (Any?) -> Any? = identityFunction
    }

    class ValueMigration private constructor(
        val oldKey: String,
        val newKey: String,
        val valueOld2new: (Any?) -> Any?,
        val newValue: (() -> Any?)?
    ) {
        class Builder {
            private lateinit var oldKey: String
            private lateinit var newKey: String
            private var newValue: (() -> Any?)? = null
            private var valueOld2new: (Any?) -> Any? = IdentityHolder.getIdentity()

            /**
             * Invokes the lambda twice, so both keys match only if it returns the same string each
             * time.
             */
            fun key(key: () -> String): Builder {
                newKey = key()
                oldKey = key()
                return this
            }

            /**
             * Also invokes the lambda twice, taking first from one call and second from the other.
             */
            fun keyOld2new(key: () -> Pair<String, String>): Builder {
                oldKey = key().first
                newKey = key().second
                return this
            }

            fun newValue(value: () -> Any?): Builder {
                this.newValue = value
                return this
            }

            fun valueOld2new(map: (Any?) -> Any?): Builder {
                this.valueOld2new = map
                return this
            }

            /**
             * oldKey and newKey are lateinit, so building before key or keyOld2new throws
             * UninitializedPropertyAccessException.
             */
            fun build(): ValueMigration {
                val value = valueOld2new
                // A custom value mapping and a fixed new value exclude each other
                if (value != IdentityHolder.getIdentity() && newValue != null) {
                    throw IllegalStateException()
                }
                return ValueMigration(
                    oldKey = oldKey,
                    newKey = newKey,
                    valueOld2new = valueOld2new,
                    newValue = newValue
                )
            }
        }
    }

    class Builder {
        private var oldFileName: String? = null
        private var newFileName: String? = null
        /**
         * Handed to the built PrefMigration as the same list object, so values added through this
         * builder after build also appear in that result.
         */
        private var values = ArrayList<ValueMigration>()

        fun oldFileName(name: () -> String): Builder {
            oldFileName = name()
            return this
        }

        fun newFileName(name: () -> String): Builder {
            newFileName = name()
            return this
        }

        fun valueKey(key: () -> String): Builder {
            values.add(ValueMigration.Builder().key(key).build())
            return this
        }

        /**
         * Each entry becomes one migration with the map key as old key and the value as new key:
         * mapOf("a" to "b") gives oldKey a and newKey b, with identity mapping and no new value.
         */
        fun valueKeys(keys: () -> Map<String, String>): Builder {
            values.addAll(keys().map {
                ValueMigration.Builder()
                    .keyOld2new { it.key to it.value }
                    .build()
            })
            return this
        }

        fun valueKeysList(keys: () -> List<String>): Builder {
            values.addAll(keys().map {
                ValueMigration.Builder()
                    .key { it }
                    .build()
            })
            return this
        }

        fun valueOld2newKey(keys: () -> Pair<String, String>): Builder {
            values.add(ValueMigration.Builder().keyOld2new(keys).build())
            return this
        }

        fun valueOld2newKeys(keys: () -> List<Pair<String, String>>): Builder {
            values.addAll(keys().map { (oldKey, newKey) ->
                ValueMigration.Builder()
                    .keyOld2new { oldKey to newKey }
                    .build()
            })
            return this
        }

        /**
         * The block runs on a fresh ValueMigration.Builder, and whichever builder it returns is
         * the one built.
         */
        fun value(buildSteps: ValueMigration.Builder.() -> ValueMigration.Builder): Builder {
            values.add(ValueMigration.Builder().run(buildSteps).build())
            return this
        }

        fun withMigration(
            buildSteps: Builder.() -> Builder
        ): PrefMigration {
            // The builder returned by the block is ignored; build reads this builder's state.
            buildSteps(this)
            return build()
        }

        fun build(): PrefMigration {
            return PrefMigration(
                oldFileName = oldFileName,
                newFileName = newFileName,
                values = values
            )
        }
    }
}
