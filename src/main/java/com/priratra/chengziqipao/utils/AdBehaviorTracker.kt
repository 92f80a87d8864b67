/*
 * Keeps an eagerly created singleton with a queue of JSON events and a single daemon thread. init
 * stores the application context and drains the queue. Each drain posts the events one by one with
 * a blocking request, reading the NovelApi base and the token fresh for each post. A failed post
 * is logged and that event is dropped, not queued again.
 */
package com.priratra.chengziqipao.utils

import android.content.Context
import android.util.Log
import com.priratra.chengziqipao.api.manager.TokenManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import unnamed.PlatformAndroidKt

/**
 * Ad behaviour reports: queued ad events are posted, one JSON object per request, to
 * {NovelApi}/api/report/ad-event with the login token, on one background thread.
 */
class AdBehaviorTracker private constructor() {

    /**
     * A lock-free queue, so any thread can add events while the report thread drains them.
     */
    private val pending = ConcurrentLinkedQueue<JSONObject>()
    /**
     * One thread keeps posts in queue order. The daemon flag keeps the thread from holding the
     * process open.
     */
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "ad-behavior").apply { isDaemon = true } }
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    @Volatile
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
        flushPendingBehaviors()
    }

    /** Posts every queued event on the report thread; does nothing before init. */
    fun flushPendingBehaviors() {
        // Before init the queue is left untouched and the events wait for the flush that init
        // triggers.
        val context = appContext ?: return
        executor.execute {
            while (true) {
                // The drain keeps going until poll returns null, so events added while it runs are
                // sent in the same pass.
                val event = pending.poll() ?: break
                post(context, event)
            }
        }
    }

    private fun post(context: Context, event: JSONObject) {
        val base = PlatformAndroidKt.getNovelApiUrl()
        // Without a login the token is "", so the request still carries "Bearer " and an empty
        // satoken.
        val token = TokenManager.getInstance(context).token ?: ""
        val request = Request.Builder()
            .url("$base/api/report/ad-event")
            .header("Authorization", "Bearer $token")
            .header("satoken", token)
            .header("appPackageName", context.packageName)
            .post(event.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) Log.e(TAG, "上报错误: " + response.code)
            }
        } catch (e: Exception) {
            Log.e(TAG, "上报失败", e)
        }
    }

    companion object {
        private const val TAG = "AdBehaviorTracker"

        private val INSTANCE = AdBehaviorTracker()

        @JvmStatic
        fun getInstance(): AdBehaviorTracker = INSTANCE
    }
}
