package ru.pelraro.ui.fragments.mailbox.plates.pushPromo
