package com.vk.common.api.generated.users

/** Users methods of the generated API; the app calls none of them yet. */
interface UsersService
