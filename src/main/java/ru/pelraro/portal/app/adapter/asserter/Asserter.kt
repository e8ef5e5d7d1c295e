/*
 * Declares an empty marker interface with no members to implement.
 */
package ru.pelraro.portal.app.adapter.asserter

interface Asserter
