/*
 * Implements Asserter with no behaviour, since Asserter declares no members.
 */
package ru.pelraro.portal.app.adapter.asserter

class AsserterStub : Asserter
