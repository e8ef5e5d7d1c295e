package com.vk.sslpinning

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/** A trust manager together with the socket factory that uses it. */
interface SSLFactoryProvider : X509TrustManager {
    val factory: SSLSocketFactory
}
