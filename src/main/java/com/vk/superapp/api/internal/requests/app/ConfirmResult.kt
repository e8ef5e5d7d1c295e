/*
 * A two-valued outcome, OK or FAILURE, with no data attached.
 */
package com.vk.superapp.api.internal.requests.app

enum class ConfirmResult { OK, FAILURE }
