/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.vk.superapp.js.bridge.events

abstract class BaseData
