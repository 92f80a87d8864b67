/*
 * Loads images into ImageViews with Glide and logs each stage. loadBackgroundImage sends a
 * non-empty URL to loadImage, with the local background as both placeholder and error image, and
 * sets that background directly otherwise. loadImage builds the request, attaches a logging
 * listener and starts it; on success it schedules a check two seconds later of what the view still
 * shows.
 */
package com.priratra.chengziqipao.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.priratra.chengziqipao.R

// Glide图片加载工具类
object ImageLoaderUtils {

    /**
     * 加载背景图片
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 目标ImageView
     */
    @JvmStatic
    fun loadBackgroundImage(context: Context, imageUrl: String?, imageView: ImageView) {
        Log.d("ImageLoaderUtils", "loadBackgroundImage调用 - URL: $imageUrl")
        
        // An empty URL never reaches Glide, so the view shows local_bg at once with no placeholder
        // or failure cycle.
        if (!imageUrl.isNullOrEmpty()) {
            Log.d("ImageLoaderUtils", "开始加载背景图片: $imageUrl")
            loadImage(context, imageUrl, imageView, R.drawable.local_bg, R.drawable.local_bg)
        } else {
            Log.w("ImageLoaderUtils", "图片URL为空，使用本地背景图片")
            imageView.setImageResource(R.drawable.local_bg)
        }
    }

    /**
     * 通用图片加载方法
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 目标ImageView
     * @param placeholder 占位图资源ID
     * @param error 错误图资源ID
     */
    @JvmStatic
    fun loadImage(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int? = null,
        error: Int? = null
    ) {
        // The view's hash code in the log tells apart calls that target different views.
        Log.d("ImageLoaderUtils", "loadImage调用 - URL: $imageUrl, ImageView: ${imageView.hashCode()}")

        // With a null or empty URL and no placeholder, the view keeps whatever it showed before.
        if (imageUrl.isNullOrEmpty()) {
            placeholder?.let { 
                Log.d("ImageLoaderUtils", "URL为空，设置占位图")
                imageView.setImageResource(it) 
            }
            return
        }

        // RESOURCE caches the decoded resource on disk rather than the source data; the same
        // strategy is set again through RequestOptions.
        val request = Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.e("ImageLoaderUtils", "图片加载失败: $imageUrl", e)
                    // Returning false lets Glide carry on and show the error drawable, if one was
                    // set.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d("ImageLoaderUtils", "图片加载成功: $imageUrl")
                    Log.d("ImageLoaderUtils", "资源类型: ${resource.javaClass.simpleName}")
                    Log.d("ImageLoaderUtils", "资源是否有效: ${resource.isVisible}")
                    Log.d("ImageLoaderUtils", "资源透明度: ${resource.alpha}")
                    
                    // 2秒后检查ImageView状态
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Runs on the main thread 2 s after success; the posted lambda keeps
                        // imageView and resource referenced until then.
                        runDelayedCheck(imageView, resource)
                    }, 2000)
                    
                    // Returning false lets Glide set the drawable into the target itself.
                    return false
                }
            })

        // Placeholder and error are added after the listener but before into(), which starts the
        // request.
        placeholder?.let { 
            Log.d("ImageLoaderUtils", "设置占位图")
            request.placeholder(it) 
        }
        error?.let { 
            Log.d("ImageLoaderUtils", "设置错误图")
            request.error(it) 
        }
        
        request.into(imageView)
        Log.d("ImageLoaderUtils", "Glide请求已提交")
    }
    
    /**
     * 延迟检查，确定当前显示的图片
     */
    private fun runDelayedCheck(imageView: ImageView, originalResource: Drawable) {
        try {
            val currentDrawable = imageView.drawable
            Log.d("ImageLoaderUtils", "2秒后检查 - 当前drawable: $currentDrawable")
            // === compares identity, so a later load into the same view, or a drawable set by
            // other code, logs false.
            Log.d("ImageLoaderUtils", "2秒后检查 - 是否匹配: ${currentDrawable === originalResource}")
        } catch (e: Exception) {
            Log.e("ImageLoaderUtils", "延迟检查异常", e)
        }
    }
}
