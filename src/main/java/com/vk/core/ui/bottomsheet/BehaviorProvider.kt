package com.vk.core.ui.bottomsheet
