package com.vk.superapp.bridges

/** No wallet: the host does not offer tap-and-pay. */
public class DefaultSuperappGooglePayTapAndPayBridge : SuperappGooglePayTapAndPayBridge
