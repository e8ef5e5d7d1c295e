package ru.pelraro.search.common.log

enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR }
