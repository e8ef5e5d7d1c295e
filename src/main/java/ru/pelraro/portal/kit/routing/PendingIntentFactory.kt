/*
 * Declares an empty type that PortalRouter receives as a constructor dependency.
 */
package ru.pelraro.portal.kit.routing

interface PendingIntentFactory
