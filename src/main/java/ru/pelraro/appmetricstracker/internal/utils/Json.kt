package ru.pelraro.appmetricstracker.internal.utils
