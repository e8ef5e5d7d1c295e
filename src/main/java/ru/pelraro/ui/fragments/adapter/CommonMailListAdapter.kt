package ru.pelraro.ui.fragments.adapter
