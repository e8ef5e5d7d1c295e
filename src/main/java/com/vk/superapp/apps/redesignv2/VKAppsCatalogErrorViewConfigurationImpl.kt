package com.vk.superapp.apps.redesignv2

/** How the catalog's lists show a failed load; handed to their pagination helpers. */
class VKAppsCatalogErrorViewConfigurationImpl
