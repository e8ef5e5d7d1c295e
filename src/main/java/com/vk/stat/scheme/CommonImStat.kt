/*
 * Declares an empty marker interface for instant-messaging statistics types.
 */
package com.vk.stat.scheme

interface CommonImStat
