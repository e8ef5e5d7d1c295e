package ru.pelraro.march.navigation
