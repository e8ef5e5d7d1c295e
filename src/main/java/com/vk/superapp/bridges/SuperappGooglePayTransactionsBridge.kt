package com.vk.superapp.bridges

/** Google Pay transactions, where the host has them. */
public interface SuperappGooglePayTransactionsBridge
