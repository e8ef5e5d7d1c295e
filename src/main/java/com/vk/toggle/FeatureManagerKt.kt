package com.vk.toggle
