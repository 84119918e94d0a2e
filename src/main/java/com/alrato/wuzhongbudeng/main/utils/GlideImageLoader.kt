/*
 * Banner image loader that hands any path type to Glide. Using the application context ties each
 * request to the app rather than to a single Activity.
 */
package com.alrato.wuzhongbudeng.main.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/**轮播图用 Glide 加载图片：网址或本地资源 id*/
class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        Glide.with(context.applicationContext).load(path).into(imageView)
    }
}
