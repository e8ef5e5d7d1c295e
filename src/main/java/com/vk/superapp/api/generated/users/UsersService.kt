package com.vk.superapp.api.generated.users

/**
 * The users.* methods of this API. No caller asks for one yet, so it declares none; members added
 * later need bodies here, as the other services have, for UsersService() to keep compiling.
 */
interface UsersService
