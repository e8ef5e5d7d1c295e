package com.vk.auth.validation

/** The extra-validation router bound to the sign-in activity: the account pages' router here. */
typealias VkExtraValidationAuthActivityRouter = DefaultExtraValidationRouter
