/*
 * Marker interface with no members in the adapter package.
 */
package ru.pelraro.portal.app.adapter

interface Feature
