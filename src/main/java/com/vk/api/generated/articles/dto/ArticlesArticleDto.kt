package com.vk.api.generated.articles.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ArticlesArticleDto : Parcelable
