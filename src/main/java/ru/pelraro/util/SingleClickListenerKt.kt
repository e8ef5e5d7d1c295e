package ru.pelraro.util
