package ru.pelraro.credentialsexchanger.data.entity

import java.io.Serializable

/**
 * Serializable so an Account can be passed whole; isAuthorized is the only mutable field and
 * defaults to false.
 */
data class Account(val image: String, val authUrl: String, val type: String, val login: String, val name: String,
                   val firstName: String, val lastName: String, val authError:AuthError, val failUrl:String, var isAuthorized:Boolean=false):Serializable
