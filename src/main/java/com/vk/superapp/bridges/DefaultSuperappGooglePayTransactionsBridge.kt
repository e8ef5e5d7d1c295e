package com.vk.superapp.bridges

/** No transactions: the host does not offer Google Pay. */
public class DefaultSuperappGooglePayTransactionsBridge : SuperappGooglePayTransactionsBridge
