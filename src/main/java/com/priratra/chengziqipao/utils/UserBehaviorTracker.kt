/*
 * An eagerly created singleton with a queue and one daemon report thread. Every trackBehavior call
 * builds a JSON event, queues it and requests a flush. Once init has stored the application
 * context, flushes drain the queue by posting each event with a blocking request to a fixed URL.
 * The enum overloads convert to the string overload through each enum's value. Failed posts are
 * logged and the event is dropped.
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

/**
 * User behaviour reports. Each tracked event is queued and posted, one JSON object per request, to
 * the behaviour endpoint with the login token ("satoken") and the package name as headers, on one
 * background thread. Events tracked before init wait in the queue until init.
 */
class UserBehaviorTracker private constructor() {

    /**
     * Only value is sent, and a constant name need not match its value, e.g. USER_INFO_PREAD_PAGE2
     * sends "userIntoPreAdPage2".
     */
    enum class TriggerPoint(val value: String) {
        APP_START_APP_PAGE("appStartAppPage"),
        NOVEL_COLD_START("novelColdStart"),
        NOVEL_HOT_START("novelHotStart"),
        USER_INFO_PREAD_PAGE2("userIntoPreAdPage2"),
        USER_INTO_PRE_AD_PAGE("userIntoPreAdPage"),
    }

    enum class BehaviorModule(val value: String) {
        OTHER("novel-other"),
    }

    enum class BehaviorType(val value: String) {
        APP_START("appStart"),
        APP_CLOSE("appClose"),
        USER_INTO("userInto"),
    }

    enum class BehaviorTargetType(val value: String) {
        PAGE("page"),
    }

    /**
     * Thread-safe, so events can be added from any thread while the report thread drains them.
     */
    private val pending = ConcurrentLinkedQueue<JSONObject>()
    /**
     * A single thread posts events in the order they were queued.
     */
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "user-behavior").apply { isDaemon = true } }
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    @Volatile
    private var appContext: Context? = null

    /**
     * Events tracked before this call are posted now.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        flushPendingBehaviors()
    }

    /** Reports one start of the app; [triggerPoint] tells a first (cold) start from a later one. */
    fun trackAppStart(triggerPoint: TriggerPoint, name: String) {
        // name is sent both as targetId and as targetName, and every scene field is left null.
        trackBehavior(triggerPoint, BehaviorModule.OTHER, BehaviorType.APP_START, name,
            BehaviorTargetType.PAGE, name, null, null, null, null, null)
    }

    /** The scene fields are optional and sent only when given. */
    fun trackBehavior(
        triggerPoint: TriggerPoint,
        module: BehaviorModule,
        behaviorType: BehaviorType,
        targetId: String?,
        targetType: BehaviorTargetType,
        targetName: String?,
        content: String?,
        sceneId: String?,
        sceneName: String?,
        sceneParam: String?,
        showId: String?
    ) {
        trackBehavior(triggerPoint.value, module.value, behaviorType.value, targetId, targetType.value, targetName,
            content, sceneId, sceneName, sceneParam, showId)
    }

    /** The same report with the enum fields given by their wire values (EventTracker's page events). */
    fun trackBehavior(
        triggerPoint: String,
        module: String,
        behaviorType: String,
        targetId: String?,
        targetType: String,
        targetName: String?,
        content: String?,
        sceneId: String?,
        sceneName: String?,
        sceneParam: String?,
        showId: String?
    ) {
        // org.json's put with a null value leaves the key out, so absent optional fields are
        // missing from the body rather than null. The timestamp is the enqueue time in epoch
        // milliseconds, not the send time.
        val event = JSONObject()
            .put("triggerPoint", triggerPoint)
            .put("behaviorModule", module)
            .put("behaviorType", behaviorType)
            .put("targetId", targetId)
            .put("targetType", targetType)
            .put("targetName", targetName)
            .put("content", content)
            .put("sceneId", sceneId)
            .put("sceneName", sceneName)
            .put("sceneParam", sceneParam)
            .put("showId", showId)
            .put("timestamp", System.currentTimeMillis())
        // Every track call queues a drain task. A task that finds the queue already emptied by an
        // earlier one simply ends.
        pending.add(event)
        flushPendingBehaviors()
    }

    /** Posts every queued event on the report thread; does nothing before init. */
    fun flushPendingBehaviors() {
        // Before init this returns at once, and the event stays queued.
        val context = appContext ?: return
        executor.execute {
            while (true) {
                val event = pending.poll() ?: break
                post(context, event)
            }
        }
    }

    private fun post(context: Context, event: JSONObject) {
        // Only satoken is sent, with no Authorization header. Without a login it is empty.
        val request = Request.Builder()
            .url(REPORT_URL)
            .header("satoken", TokenManager.getInstance(context).token ?: "")
            .header("appPackageName", context.packageName)
            .post(event.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    // The response body is read only for this log line.
                    Log.d(TAG, "上报成功: " + (response.body?.string() ?: ""))
                } else {
                    Log.e(TAG, "上报错误: " + response.code + " - " + response.message)
                }
            }
        } catch (e: Exception) {
            // The event is not requeued, so a network failure loses it.
            Log.e(TAG, "上报失败", e)
        }
    }

    companion object {
        private const val TAG = "UserBehavior"
        /**
         * A fixed host, unlike the NovelApi-based endpoints, which follow the cached base.
         */
        private const val REPORT_URL = "https://reports.example/api/novel/behavior/add"

        /**
         * Created when the companion is initialized. Every getInstance call returns this one
         * object.
         */
        private val INSTANCE = UserBehaviorTracker()

        @JvmStatic
        fun getInstance(): UserBehaviorTracker = INSTANCE
    }
}
