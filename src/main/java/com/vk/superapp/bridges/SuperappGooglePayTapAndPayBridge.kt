package com.vk.superapp.bridges

/** Google Pay's tap-and-pay wallet, where the host has it. */
public interface SuperappGooglePayTapAndPayBridge
