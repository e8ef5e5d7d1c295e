package ru.pelraro.logic.auth

import ru.pelraro.portal.app.adapter.auth.VkPortalAppAuthHelper

/**
 * The portal's helper for sign-in with the linked social account; the portal asks nothing of it
 * beyond its callback type.
 */
class VkPortalAppAuthHelperImpl : VkPortalAppAuthHelper
