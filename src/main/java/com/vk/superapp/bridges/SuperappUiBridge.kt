package com.vk.superapp.bridges

/** The host's UI services the platform draws with: image loading and sharing. */
public interface SuperappUiBridge : SuperappUiImageBridge
