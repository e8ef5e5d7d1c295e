package com.vk.superapp.core.api.models

/** The OAuth host's answer to a web auth request: every parameter it sent. */
class WebAuthAnswer(allParams: Map<String, Any?>) : AuthAnswer(allParams)
