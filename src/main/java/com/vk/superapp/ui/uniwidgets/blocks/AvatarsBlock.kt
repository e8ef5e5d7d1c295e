package com.vk.superapp.ui.uniwidgets.blocks

import kotlinx.parcelize.Parcelize

/** The avatars of an informer row, in order; each entry is an [ImageBlock]. */
@Parcelize
data class AvatarsBlock(val list: List<BaseBlock>) : BaseBlock
