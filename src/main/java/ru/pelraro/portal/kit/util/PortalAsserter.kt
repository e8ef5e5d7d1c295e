/*
 * An Asserter that holds a context and declares no members of its own.
 */
package ru.pelraro.portal.kit.util

import android.content.Context
import ru.pelraro.portal.app.adapter.asserter.Asserter

class PortalAsserter(private val context: Context):  Asserter
