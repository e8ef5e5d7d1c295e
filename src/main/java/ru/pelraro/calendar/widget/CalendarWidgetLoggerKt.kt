package ru.pelraro.calendar.widget
