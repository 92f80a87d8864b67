// The copied coroutines/serialization/graphics-shapes internals below name `internal` library members;
// their imports (internal extension functions) can only be suppressed at file scope.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.collection.FloatList
import androidx.core.graphics.ColorUtils
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.profileinstaller.DeviceProfileWriter
import androidx.profileinstaller.ProfileInstaller
import androidx.profileinstaller.ProfileVerifier
import com.google.android.material.resources.MaterialAttributes
import com.google.common.base.Optional
import com.google.common.base.Strings
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.SegmentOrClosed
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.serialization.json.internal.JsonDeserializationNamesKey
import kotlinx.serialization.json.internal.deserializationNamesMap
import org.json.JSONObject
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Abstract encoder base. Every element-level write shown here first calls encodeElementIndex with
 * the descriptor and index, then hands the value to the matching primitive encode method. A
 * subclass therefore supplies encodeElementIndex, the primitives and the remaining
 * CompositeEncoder members. The class also declares view and callback hooks that subclasses must
 * implement, and its companion holds shared ad-placement state and standalone helpers.
 */
abstract class AdConfigHelper : Encoder, CompositeEncoder {

    /**
     * Each element helper in this class calls this first, before the value itself, with the same
     * descriptor and index. Any output that must come before an element's value has to come from
     * the subclass's body, because the helpers add none.
     */
    abstract fun encodeElementIndex(
        descriptor: SerialDescriptor,
        index: Int
    )

    /**
     * The primitive writers have no body here. The element helpers reach them only after
     * encodeElementIndex, and because encodeInline returns this, inline values reach them too.
     */
    abstract override fun encodeBoolean(value: Boolean)

    abstract override fun encodeByte(value: Byte)

    abstract override fun encodeChar(value: Char)

    abstract override fun encodeDouble(value: Double)

    abstract override fun encodeFloat(value: Float)

    abstract override fun encodeInt(value: Int)

    abstract override fun encodeLong(value: Long)

    abstract override fun encodeShort(value: Short)

    abstract override fun encodeString(value: String)

    /**
     * These view-related hooks have no body here, like the encoder primitives. A concrete subclass
     * must implement every one of them before it can be instantiated.
     */
    abstract fun readEdgeMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun computeOffset(value: Int): Float

    abstract fun onLoadFailed(error: Throwable)

    abstract fun onRequestFailed(reason: Int)

    abstract fun onTypefaceReady(typeface: Typeface, fromCache: Boolean)

    abstract fun deliverResult(result: CallbackResult)

    abstract fun isPastThreshold(view: View, velocity: Float): Boolean

    abstract fun applyMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun getExpandedEdge(): Int

    abstract fun getHiddenEdge(): Int

    abstract fun getMinimumEdge(): Int

    abstract fun getMaximumEdge(): Int

    abstract fun getViewEdge(view: View): Int

    abstract fun getParentSize(parent: CoordinatorLayout): Int

    abstract fun getDirection(): Int

    abstract fun isBeyondEdge(value: Float): Boolean

    abstract fun isViewHidden(view: View): Boolean

    abstract fun isSwipeSignificant(x: Float, y: Float): Boolean

    /**
     * Inline values are written by this same encoder with no wrapper, so encodeInlineElement below
     * also ends up returning this.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder {
        return this
    }

    /**
     * Every element helper follows the same two steps: the position goes through
     * encodeElementIndex, then the primitive value is written.
     */
    override fun encodeBooleanElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Boolean
    ) {
        encodeElementIndex(descriptor, index)
        encodeBoolean(value)
    }

    /**
     * The element's own descriptor, getElementDescriptor(index), goes to encodeInline, not the
     * parent's. Because encodeInline returns this, the caller writes the inline value back into
     * this encoder after the index step. For element 2 that is encodeElementIndex(descriptor, 2)
     * and then this.
     */
    override fun encodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Encoder {
        encodeElementIndex(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    /**
     * This does not override CompositeEncoder.encodeIntElement. Its parameters come as (index,
     * value, descriptor), so the interface's (descriptor, index, value) form is still left for
     * subclasses to implement.
     */
    fun encodeIntElement(
        index: Int,
        value: Int,
        descriptor: SerialDescriptor
    ) {
        encodeElementIndex(descriptor, index)
        encodeInt(value)
    }

    override fun encodeLongElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Long
    ) {
        encodeElementIndex(descriptor, index)
        encodeLong(value)
    }

    /**
     * After the index step, one of three paths is taken. A serializer whose descriptor is nullable
     * gets the value as is, null included. Otherwise a null value is written with encodeNull, and
     * any other value goes through encodeSerializableValue.
     */
    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        encodeElementIndex(descriptor, index)
        // A nullable descriptor means the serializer writes null values itself. The unchecked cast
        // to SerializationStrategy<T?> lets value pass through even when it is null, instead of
        // taking the encodeNull path.
        if (serializer.descriptor.isNullable) {
            @Suppress("UNCHECKED_CAST")
            encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
            return
        }
        if (value == null) {
            encodeNull()
            return
        }
        encodeSerializableValue(serializer, value)
    }

    /**
     * This does not override the generic CompositeEncoder member, because it takes
     * KSerializer<Any?>. The interface's encodeSerializableElement is still left for subclasses.
     */
    fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<Any?>,
        value: Any?
    ) {
        encodeElementIndex(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeStringElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: String
    ) {
        encodeElementIndex(descriptor, index)
        encodeString(value)
    }

    /**
     * Closing a structure adds nothing here. A subclass that needs output at the end of a
     * structure must override this.
     */
    override fun endStructure(descriptor: SerialDescriptor) {}


    /**
     * The companion state is shared by the whole process. The placement maps and ids below start
     * null and are filled in one of two ways: lazily from the placementId.json asset by the
     * getters, or by setAdIds.
     */
    companion object {
        /**
         * Once non-null, this map is returned by getRewardedVideoIds without reading the JSON
         * again. So if setAdIds fills it first, its "All" entry is the only one ever present.
         */
        var rewardedVideoIds: LinkedHashMap<String, String>? = null   // 激励视频广告ID
        var interstitialIds: LinkedHashMap<String, String>? = null    // 插屏广告ID
        /**
         * setAdIds is the only method here that fills bannerIds and splashIds, each with the
         * single key "All".
         */
        var bannerIds: LinkedHashMap<String, String>? = null          // Banner广告ID
        var splashIds: LinkedHashMap<String, String>? = null          // 开屏广告ID
        /**
         * An empty string counts as unset. getAppId reads the JSON "app_id" key whenever this is
         * null or empty, while setAdIds replaces it only with a non-empty value. appKey follows
         * the same rules with "app_key".
         */
        var appId: String? = null                                     // 应用ID
        var appKey: String? = null                                    // 应用密钥
        /**
         * Holds the parsed asset. It stays null when reading or parsing fails, so every later
         * getPlacementJson call tries the asset again.
         */
        var placementJson: JSONObject? = null                         // 广告位配置缓存

        @JvmField
        val EMPTY_CONTINUATIONS = arrayOf<Continuation<Any?>>()

        /**
         * Lets callers compare a suspending call's return value with the coroutine intrinsics'
         * suspended marker through this class.
         */
        @JvmField
        val COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

        // 按描述符缓存备用名称映射时使用的键
        @JvmField
        val JSON_NAMES_KEY: Any = JsonDeserializationNamesKey

        @JvmField
        val DEFAULT_MARKER = IndexedMarker(12)

        /**
         * NONE and PENDING are each one Symbol instance created once here, so a check against
         * either can use identity (===).
         */
        @JvmField
        val NONE: Any = Symbol("NONE")

        @JvmField
        val PENDING: Any = Symbol("PENDING")

        /**
         * 记录已写入配置文件时对应的应用更新时间
         */
        @JvmStatic
        fun noteProfileWrittenFor(info: PackageInfo, directory: File) {
            // writeProfile's skip check reads this same file name back and compares the stored
            // value with the package's lastUpdateTime. The value is written as an eight-byte long
            // with writeLong, which matches the readLong there. An IOException is swallowed, so
            // the next writeProfile call finds no match and writes again.
            val file = File(directory, "profileinstaller_profileWrittenFor_lastUpdateTime.dat")
            try {
                DataOutputStream(FileOutputStream(file)).use { stream ->
                    stream.writeLong(info.lastUpdateTime)
                }
            } catch (e: IOException) {
                // 写入失败时忽略
            }
        }

        @JvmStatic
        fun checkElementsNotNull(count: Int, elements: Array<Any?>) {
            // Only the first count slots are checked. A count of 0 checks nothing, and a count
            // above elements.size throws ArrayIndexOutOfBoundsException. For count 3 with
            // elements[1] null, the message is "at index 1".
            for (index in 0 until count) {
                if (elements[index] == null) {
                    throw NullPointerException("at index $index")
                    break
                }
            }
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Zero or any negative level is rejected. A level of 1 or more returns without effect.
            if (parallelism >= 1) {
                return
            }
            throw IllegalArgumentException("Expected positive parallelism level, but got $parallelism")
        }

        /**
         * 关闭资源，若已有异常则把关闭时的异常附加为被抑制异常
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable is ignored. With no cause, an exception from close propagates to
            // the caller. With a cause, an exception from close is added to the cause as
            // suppressed and not thrown, which leaves the caller to throw the cause.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                    return
                } catch (e: Throwable) {
                    cause.addSuppressed(e)
                    return
                }
            }
        }

        @JvmStatic
        fun combineContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            // An empty context adds nothing, so the element alone is the result. Otherwise
            // CoroutineContext.plus drops from element anything whose key also appears in context.
            // For two Job elements, the one in context is kept.
            if (context === EmptyCoroutineContext) {
                return element
            }
            // The fold that merges the two contexts is the library's own CoroutineContext.plus.
            return element.plus(context)
        }

        @JvmStatic
        fun compareInts(first: Int, second: Int): Int {
            if (first < second) {
                return -1
            }
            if (first == second) {
                return 0
            }
            return 1
        }

        /**
         * 两个进度值在环形区间 [0, 1) 上的距离
         */
        @JvmStatic
        fun progressDistance(first: Float, second: Float): Float {
            // Gives the distance the short way round a circle of length 1, for inputs in [0, 1).
            // For 0.9 and 0.1, abs is 0.8 and 1 - 0.8 = 0.2, so the result is 0.2. Identical
            // values give 0, and within that range the result never exceeds 0.5.
            val abs = Math.abs(first - second)
            return Math.min(abs, 1.0f - abs)
        }

        @JvmStatic
        fun compareLongs(first: Long, second: Long): Int {
            // Uses the same sign rule as compareInts, which avoids overflow from subtracting
            // longs.
            if (first < second) {
                return -1
            }
            if (first == second) {
                return 0
            }
            return 1
        }

        @JvmStatic
        @Suppress("EXPOSED_PARAMETER_TYPE")
        fun resumeTask(task: DispatchedTask<Any?>, delegate: Continuation<Any?>, undispatched: Boolean) {
            // The state is taken from the task once. Both the exception check and the success
            // value are read from that one snapshot.
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result: Result<Any?> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.getSuccessfulResult<Any?>(state))
            }
            // With undispatched set, delegate must be a DispatchedContinuation (the cast throws
            // otherwise), and its inner continuation is resumed on the current thread. Without it,
            // delegate.resumeWith is called directly.
            if (undispatched) {
                val dispatched = delegate as DispatchedContinuation<Any?>
                val continuation = dispatched.continuation
                val countOrElement = dispatched.countOrElement
                val context = continuation.context
                // The coroutine's thread context elements are installed for the duration of the
                // resume. When any were installed, updateUndispatchedCompletion may return an
                // UndispatchedCoroutine that takes over restoring them later.
                val oldValue = updateThreadContext(context, countOrElement)
                val undispatchedCompletion: UndispatchedCoroutine<*>? =
                    if (oldValue !== NO_THREAD_ELEMENTS) {
                        continuation.updateUndispatchedCompletion(context, oldValue)
                    } else {
                        null
                    }
                try {
                    continuation.resumeWith(result)
                } catch (e: Throwable) {
                    // On an exception, the old thread context is restored here unless the
                    // UndispatchedCoroutine still holds the restore, and then the exception is
                    // rethrown.
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                    throw e
                }
                // After a normal resume the same rule applies. When clearThreadContext returns
                // false, the restore is left to the UndispatchedCoroutine and this method returns
                // without restoring.
                if (undispatchedCompletion != null && !undispatchedCompletion.clearThreadContext()) {
                    return
                }
                restoreThreadContext(context, oldValue)
                return
            }
            delegate.resumeWith(result)
        }

        @JvmStatic
        fun copyPoint(point: PointF): PointF {
            // A new PointF is built so that later changes to the copy leave point untouched.
            val copy = PointF()
            copy.x = point.x
            copy.y = point.y
            return copy
        }

        /**
         * 去掉异常堆栈中指定类（含）之前的帧
         */
        @JvmStatic
        fun sanitizeStackTrace(className: String, e: RuntimeException) {
            // Keeps only the frames after the last one whose class name equals className exactly.
            // With five frames and matches at indexes 1 and 2, lastIndex becomes 2 and then 3, so
            // frames 3 and 4 remain. With no match, lastIndex goes from -1 to 0 and the whole
            // trace is kept.
            val stackTrace = e.stackTrace
            val length = stackTrace.size
            var lastIndex = -1
            for (index in 0 until length) {
                if (className == stackTrace[index].className) {
                    lastIndex = index
                }
            }
            lastIndex++
            e.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, length)
        }

        @JvmStatic
        fun createInputConnection(
            connection: InputConnection,
            info: EditorInfo?,
            listener: InputConnectionCompat.OnCommitContentListener
        ): InputConnection? {
            // A null EditorInfo ends in NullPointerException. From API 25 on, the connection is
            // always wrapped.
            if (info != null) {
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 25) {
                    return InputConnectionCompat.createWrapper(connection, info, listener)
                }
                var mimeTypes = arrayOf<String>()
                if (sdk >= 25) {
                    val contentMimeTypes = info.contentMimeTypes
                    if (contentMimeTypes != null) {
                        mimeTypes = contentMimeTypes
                    }
                } else {
                    // Below API 25 the accepted MIME types come only from the extras bundle. They
                    // are looked up first under the androidx key, then under the older
                    // support-library key.
                    val extras = info.extras
                    if (extras != null) {
                        var stringArray = extras.getStringArray("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES")
                        if (stringArray == null) {
                            stringArray = info.extras.getStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES")
                        }
                        if (stringArray != null) {
                            mimeTypes = stringArray
                        }
                    }
                }
                // When the editor lists no content MIME types, the original connection comes back
                // unwrapped, so commit-content requests never reach listener.
                if (mimeTypes.isEmpty()) {
                    return connection
                }
                return InputConnectionCompat.createWrapper(connection, info, listener)
            }
            throw NullPointerException("editorInfo must be non-null")
            return null
        }

        /**
         * 获取广告位ID映射表
         * @param adType 广告类型
         * @return 广告位ID映射表
         */
        @JvmStatic
        fun parsePlacementIds(context: Context, adType: String): LinkedHashMap<String, String> {
            // The returned map is never null. Each failure path logs under tag "nz0" and returns
            // the map: empty, or holding the entries added so far if an exception hit mid-loop.
            val linkedHashMap = LinkedHashMap<String, String>()
            try {
                val jSONObjectPlacementJson = getPlacementJson(context)
                if (jSONObjectPlacementJson == null) {
                    Log.e("nz0", "getPlacementJSONObject returned null")
                    return linkedHashMap
                }
                // adType names an object inside the placement JSON whose keys map to placement
                // ids. If that name is missing or its value is not an object, the result is an
                // empty map.
                val jSONObjectOptJSONObject = jSONObjectPlacementJson.optJSONObject(adType)
                if (jSONObjectOptJSONObject == null) {
                    Log.w("nz0", "No " + adType + " configuration found in JSON")
                    return linkedHashMap
                }
                val keys = jSONObjectOptJSONObject.keys()
                if (keys == null) {
                    Log.e("nz0", "Failed to get iterator for " + adType + " placements")
                    return linkedHashMap
                }
                while (keys.hasNext()) {
                    val next = keys.next()
                    // Each value is stored as its toString, so a numeric id such as 12345 becomes
                    // "12345". A JSON null comes back as JSONObject.NULL, not Kotlin null, so it
                    // passes the check and is stored as its text form.
                    val obj = jSONObjectOptJSONObject.get(next)
                    if (obj != null) {
                        linkedHashMap[next] = obj.toString()
                    }
                }
                return linkedHashMap
            } catch (th: Throwable) {
                th.printStackTrace()
                Log.e("nz0", "getPlacementIdMap: parse json error -> $adType, error: ${th.message}")
                return linkedHashMap
            }
        }

        /**
         * 获取广告位JSON配置（读取 assets/placementId.json）
         */
        @JvmStatic
        fun getPlacementJson(context: Context): JSONObject? {
            // Loads the asset lazily on first use. After a successful parse, the cached object is
            // returned from then on.
            if (placementJson == null) {
                var content: String?
                try {
                    val bufferedReader = BufferedReader(
                        InputStreamReader(context.resources.assets.open("placementId.json"))
                    )
                    val strSb = StringBuilder()
                    while (true) {
                        // Lines are joined with no separator. JSON parsing tolerates this because
                        // line breaks are only whitespace between tokens.
                        val line = bufferedReader.readLine() ?: break
                        strSb.append(line)
                    }
                    content = strSb.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    content = null
                }
                // Parse errors of any Throwable type are logged and leave placementJson null, so
                // the asset is read again on the next call.
                try {
                    placementJson = JSONObject(content)
                } catch (th: Throwable) {
                    Log.e("nz0", "解析placementId.json失败: ${th.message}")
                    th.printStackTrace()
                }
            }
            return placementJson
        }

        /**
         * 获取应用ID
         */
        @JvmStatic
        fun getAppId(context: Context): String? {
            // This is retried on every call while appId is null or empty. A null placement JSON
            // makes the !! throw, and a missing "app_id" key makes getString throw. Both are
            // caught and logged, and appId is left as it was.
            if (TextUtils.isEmpty(appId)) {
                try {
                    appId = getPlacementJson(context)!!.getString("app_id")
                } catch (th: Throwable) {
                    Log.e("nz0", "获取app_id失败: ${th.message}")
                    th.printStackTrace()
                }
            }
            return appId
        }

        /**
         * 获取应用密钥
         */
        @JvmStatic
        fun getAppKey(context: Context): String? {
            // Follows the same rules as getAppId, for the "app_key" entry.
            if (TextUtils.isEmpty(appKey)) {
                try {
                    appKey = getPlacementJson(context)!!.getString("app_key")
                } catch (th: Throwable) {
                    Log.e("nz0", "获取app_key失败: ${th.message}")
                    th.printStackTrace()
                }
            }
            return appKey
        }

        /**
         * 获取或构建激励视频广告ID映射表
         */
        @JvmStatic
        fun getRewardedVideoIds(context: Context): Map<String, String> {
            // parsePlacementIds never returns null, so even an empty map from a missing or broken
            // config is cached, and the JSON is not consulted again for this type. The mutable
            // LinkedHashMap itself is returned, typed as a read-only Map.
            if (rewardedVideoIds == null) {
                // 使用JSON解析器解析广告位ID
                rewardedVideoIds = parsePlacementIds(context, "rewarded_video")
            }
            return rewardedVideoIds!!
        }

        /**
         * 获取或构建插屏广告ID映射表
         */
        @JvmStatic
        fun getInterstitialIds(context: Context): Map<String, String> {
            // Caches the same way as getRewardedVideoIds, using the "interstitial" object.
            if (interstitialIds == null) {
                // 使用JSON解析器解析广告位ID
                interstitialIds = parsePlacementIds(context, "interstitial")
            }
            return interstitialIds!!
        }

        /**
         * 设置服务端返回的广告ID配置
         * 动态广告位ID覆盖JSON配置
         */
        @JvmStatic
        fun setAdIds(appId: String?, appKey: String?, splashId: String?, rewardedVideoId: String?, interstitialId: String?, bannerId: String?) {
            // Each argument is applied only when non-empty; null or "" leaves the current value
            // alone. Ids go into the matching map under the key "All", creating the map if needed
            // and keeping its other keys. For example, setAdIds(null, null, null, "r1", null,
            // null) on an unloaded cache gives rewardedVideoIds = {All=r1}.
            Log.i("nz0", "=== 设置服务端广告配置 ===")
            if (!TextUtils.isEmpty(appId)) {
                // this.appId names the companion property, which the parameter of the same name
                // shadows.
                this.appId = appId
                Log.i("nz0", "服务端配置 AppID: $appId")
            }
            if (!TextUtils.isEmpty(appKey)) {
                this.appKey = appKey
                // Unlike the other entries, the key value itself is kept out of the log.
                Log.i("nz0", "服务端配置 AppKey: ***")
            }
            if (!TextUtils.isEmpty(splashId)) {
                if (splashIds == null) {
                    splashIds = LinkedHashMap()
                }
                splashIds!!["All"] = splashId!!
                Log.i("nz0", "服务端配置 SplashID: $splashId")
            }
            if (!TextUtils.isEmpty(rewardedVideoId)) {
                if (rewardedVideoIds == null) {
                    rewardedVideoIds = LinkedHashMap()
                }
                rewardedVideoIds!!["All"] = rewardedVideoId!!
                Log.i("nz0", "服务端配置 RewardID: $rewardedVideoId")
            }
            if (!TextUtils.isEmpty(interstitialId)) {
                if (interstitialIds == null) {
                    interstitialIds = LinkedHashMap()
                }
                interstitialIds!!["All"] = interstitialId!!
                Log.i("nz0", "服务端配置 InterstitialID: $interstitialId")
            }
            if (!TextUtils.isEmpty(bannerId)) {
                if (bannerIds == null) {
                    bannerIds = LinkedHashMap()
                }
                bannerIds!!["All"] = bannerId!!
                Log.i("nz0", "服务端配置 BannerID: $bannerId")
            }
            Log.i("nz0", "=== 服务端广告配置设置完成 ===")
        }

        /**
         * 判断上次观看预广告后是否仍处于免广告时长内
         */
        @JvmStatic
        fun isPreAdWatchValid(): Boolean {
            // The pre-ad watch does not count if no context is stored or if no watch time is
            // recorded (stored as 0).
            val context = AppContextHolder.context ?: return false
            val sp = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
            val lastWatchedTime = sp.getLong("last_watched_pre_ad_time", 0L)
            if (lastWatchedTime == 0L) return false

            // If the clock is set back so that elapsedTime is negative, both checks below pass.
            val elapsedTime = System.currentTimeMillis() - lastWatchedTime

            // 1. 首先尝试获取服务端配置的 wel_time (秒)
            // 使用 welfare_config_cache 缓存中的配置
            val welCache = context.getSharedPreferences("welfare_config_cache", Context.MODE_PRIVATE)
            val welTime = welCache.getInt("wel_time", 0)

            // A server wel_time above zero, given in seconds, decides on its own. The local
            // minutes setting applies only when wel_time is missing or zero. Multiplying by 1000L
            // keeps the math in Long.
            if (welTime > 0) {
                // 将服务端配置的秒数换算为毫秒
                return elapsedTime < welTime * 1000L
            }

            // 2. 回退到本地配置的无广时长 (分钟)
            val skipMinutes = sp.getInt("pre_ad_skip_minutes", 30)
            // The local setting defaults to 30 minutes, which is 1,800,000 ms.
            val skipDurationMillis = skipMinutes * 60000L

            // A watch 20 minutes ago gives 1,200,000 ms, which is under 1,800,000, so the result
            // is true. With a wel_time of 600 instead, 1,200,000 is not under 600,000, so the
            // result is false.
            return elapsedTime < skipDurationMillis
        }

        /**
         * Always throws; no path returns.
         */
        @JvmStatic
        fun throwReifiedCall() {
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }

        @JvmStatic
        fun throwUninitialized(propertyName: String) {
            val message = "lateinit property $propertyName has not been initialized"
            val error = UninitializedPropertyAccessException(message)
            sanitizeStackTrace(AdConfigHelper::class.java.name, error)
            throw error
        }

        @JvmStatic
        fun pairOf(first: Any?, second: Any?): Pair<Any?, Any?> {
            return Pair(first, second)
        }

        /**
         * 校验进度映射：值须在 [0, 1) 内、不重复，且最多回绕一次
         */
        @JvmStatic
        fun validateProgressMapping(mapping: FloatList) {
            // An empty list throws NoSuchElementException. Otherwise every value must lie in [0,
            // 1) and differ from the one before it by more than 0.0001 round the circle. The
            // values may fall back, or wrap, at most once.
            val size = mapping.size
            if (size != 0) {
                // The walk starts with previous set to the last element, so the list is checked as
                // a closed loop and the step from last to first counts too. In [0.2, 0.5, 0.9,
                // 0.1] the only descent is 0.9 to 0.1, which is one wrap. In [0.5, 0.1, 0.6, 0.2]
                // the descents 0.5 to 0.1 and 0.6 to 0.2 make two, which throws. A single element
                // is compared with itself at distance 0 and always throws the repeat error.
                var previous = mapping[size - 1]
                var index = 0
                var wraps = 0
                while (index < size) {
                    val value = mapping.get(index)
                    if (value >= 0.0f && value < 1.0f) {
                        if (progressDistance(value, previous) > 0.0001f) {
                            if (value < previous && ++wraps > 1) {
                                throw IllegalArgumentException("FloatMapping - Progress wraps more than once: " + mapping.joinToString())
                                return
                            }
                            index++
                            previous = value
                            continue
                        }
                        throw IllegalArgumentException("FloatMapping - Progress repeats a value: " + mapping.joinToString())
                        return
                    }
                    throw IllegalArgumentException("FloatMapping - Progress outside of range: " + mapping.joinToString())
                    break
                }
                return
            }
            throw NoSuchElementException("FloatList is empty.")
        }

        /**
         * A single element folds in one step: operation runs once on initial and element.
         */
        @JvmStatic
        fun foldElement(element: CoroutineContext.Element, initial: Any?, operation: (Any?, CoroutineContext.Element) -> Any?): Any? {
            return operation.invoke(initial, element)
        }

        /**
         * The lambda's result is cast to Boolean; if it is false, message is logged under
         * "ReflectionGuard" and false is returned. Only ClassNotFoundException,
         * NoSuchMethodException and NoSuchFieldException become a logged false. Any other
         * exception from check propagates, including a failed cast.
         */
        @JvmStatic
        fun checkReflection(message: String, check: () -> Any?): Boolean {
            try {
                val result = check.invoke() as Boolean
                if (!result) {
                    Log.e("ReflectionGuard", message)
                }
                return result
            } catch (e: ClassNotFoundException) {
                Log.e("ReflectionGuard", "ClassNotFound: $message")
            } catch (e: NoSuchMethodException) {
                Log.e("ReflectionGuard", "NoSuchMethod: $message")
            } catch (e: NoSuchFieldException) {
                Log.e("ReflectionGuard", "NoSuchField: $message")
            }
            return false
        }

        /**
         * A single element answers get only for its own key, compared through areEqual. Any other
         * key gives null.
         */
        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            if (areEqual(element.key, key)) {
                return element
            }
            return null
        }

        @JvmStatic
        fun invokeInContext(
            context: CoroutineContext,
            receiver: Any?,
            countOrElement: Any?,
            block: ((Any?, Continuation<Any?>) -> Any?)?,
            continuation: Continuation<Any?>
        ): Any? {
            // The thread context elements of context are installed before block runs and restored
            // in finally, so they are removed even when block throws. The result may be the
            // suspended marker if the block suspends.
            val oldValue = updateThreadContext(context, countOrElement)
            val result = try {
                val frame = StackFrameContinuation(continuation, context)
                if (block == null) {
                    @Suppress("UNCHECKED_CAST")
                    (block as suspend (Any?) -> Any?).startCoroutineUninterceptedOrReturn(receiver, frame)
                } else {
                    // Checks that block is a two-argument function, throwing ClassCastException
                    // otherwise, before it is called with receiver and the wrapping continuation.
                    kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)
                    block.invoke(receiver, frame)
                }
            } finally {
                restoreThreadContext(context, oldValue)
            }
            return result
        }

        /**
         * 将 assets 中的基线配置转码并写入当前应用的配置文件
         */
        @JvmStatic
        fun writeProfile(context: Context, executor: Executor, diagnostics: ProfileInstaller.DiagnosticsCallback, forceWrite: Boolean) {
            // Uses the application context's package, APK file name and assets. Every return path
            // calls ProfileVerifier.writeProfileVerification, whether the profile was written,
            // skipped, or the package lookup failed.
            val applicationContext = context.applicationContext
            val packageName = applicationContext.packageName
            val applicationInfo = applicationContext.applicationInfo
            val assets = applicationContext.assets
            val apkName = File(applicationInfo.sourceDir).name
            val packageManager = context.packageManager
            val packageInfo: PackageInfo
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // A failed package lookup is reported to diagnostics as result code 7 with the
                // exception, and nothing is written.
                diagnostics.onResultReceived(7, e)
                ProfileVerifier.writeProfileVerification(context)
                return
            }
            val filesDir = context.filesDir
            // Unless forceWrite is set, a profile already written for the current install is not
            // written again. The lastUpdateTime stored by noteProfileWrittenFor is compared with
            // the package's. A stored 1000 against 1000 skips the write and reports code 2; after
            // an app update the times differ and the install goes ahead.
            if (!forceWrite) {
                val file = File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat")
                val alreadyWritten = if (file.exists()) {
                    try {
                        val lastUpdateTime = DataInputStream(FileInputStream(file)).use { stream ->
                            stream.readLong()
                        }
                        val same = lastUpdateTime == packageInfo.lastUpdateTime
                        if (same) {
                            diagnostics.onResultReceived(2, null)
                        }
                        same
                    } catch (e: IOException) {
                        // A read error, including a file too short to hold a long, counts as not
                        // written, so the profile is installed again.
                        false
                    }
                } else {
                    false
                }
                if (alreadyWritten) {
                    Log.d("ProfileInstaller", "Skipping profile installation for " + context.packageName)
                    ProfileVerifier.writeProfileVerification(context)
                    return
                }
            }
            Log.d("ProfileInstaller", "Installing profile for " + context.packageName)
            // The target is the current profile for user 0 under the system profiles directory, in
            // a folder named after the package.
            val curProfile = File(File("/data/misc/profiles/cur/0", packageName), "primary.prof")
            // The reading, transcoding and locked writing below are the library's own
            // DeviceProfileWriter steps; its fields and the transcoder are private to the library,
            // so its public steps are called.
            val writer = DeviceProfileWriter(assets, executor, diagnostics, apkName, "dexopt/baseline.prof", "dexopt/baseline.profm", curProfile)
            // This stays false when the device does not allow writes. In that case
            // noteProfileWrittenFor is skipped and the next call tries again.
            var written = false
            // With no target version for this device, nothing is read or written. Every exit path
            // still calls ProfileVerification.write.
            // A missing profile file is created first, so the later FileOutputStream opens an
            // existing file.
            if (writer.deviceAllowsProfileInstallerAotWrites()) {
                // 读取基线配置
                // The baseline starts with 4 magic bytes and then 4 version bytes. A mismatch
                // is reported through the IllegalStateException branch and leaves the profile
                // null.
                // 部分系统版本还需要读取配置元数据
                // Metadata is read only on SDK 24, 25 and 31 or above. On other versions the
                // baseline profile is written as read.
                // 转码为当前设备需要的格式
                // The output is magic, then version, then profile data. When the data
                // cannot be written, no transcoded bytes are kept.
                // The parsed profile is dropped once transcoding is done, and only the transcoded
                // bytes go on.
                // 在文件锁保护下写入目标配置文件
                // If another holder has the file locked, tryLock gives null.
                // That is turned into an IOException, so the write counts as
                // failed instead of waiting.
                // On failure the lock is released before rethrowing. A release
                // error is attached as suppressed so the original cause is
                // kept.
                // Buffers are cleared whether the write succeeded or not.
                written = writer.read().transcodeIfNeeded().write()
            }
            // The update time is recorded only after a successful write, so a failed write is
            // retried on the next run.
            if (written) {
                noteProfileWrittenFor(packageInfo, filesDir)
            }
            // The library's (context, forceVerifyCurrentProfile) overload is package-private; the public
            // one verifies with false, so a forced write is not verified against the current profile.
            ProfileVerifier.writeProfileVerification(context)
        }

        @JvmStatic
        fun getColorFromView(attr: Int, view: View): Int {
            val context = view.context
            // The attribute must resolve, or resolveTypedValueOrThrow throws with the view's class
            // named in its message. A non-zero resourceId means the attribute points at a color
            // resource, which getColor loads. With resourceId 0, the color is the inline value in
            // data.
            val value = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.canonicalName)
            val resourceId = value.resourceId
            if (resourceId != 0) {
                return context.getColor(resourceId)
            }
            return value.data
        }

        @JvmStatic
        fun getColorOrDefault(context: Context, attr: Int, defaultColor: Int): Int {
            // An attribute that does not resolve gives defaultColor. A resolved one follows the
            // same resource-or-data rule as getColorFromView.
            val value = MaterialAttributes.resolve(context, attr)
            val color: Int? = if (value != null) {
                val resourceId = value.resourceId
                if (resourceId != 0) context.getColor(resourceId) else value.data
            } else {
                null
            }
            if (color != null) {
                return color
            }
            return defaultColor
        }

        /**
         * 获取已完成的 Future 的结果，期间被中断时在返回前恢复中断标记
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getDone(future: Future<*>): Any? {
            // A future that is not done is rejected with IllegalStateException instead of
            // blocking. Exceptions from get other than InterruptedException, such as
            // ExecutionException or CancellationException, propagate after the interrupt flag is
            // restored.
            if (future.isDone) {
                var interrupted = false
                while (true) {
                    val value = try {
                        future.get()
                    } catch (e: InterruptedException) {
                        // An interrupted get is retried. Since an InterruptedException clears the
                        // thread's flag, the flag is set again before the method returns or
                        // throws.
                        interrupted = true
                        continue
                    } catch (e: Throwable) {
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                        throw e
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    return value
                }
            }
            throw IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future))
            return null
        }

        /**
         * 按名称查找元素下标，找不到时再查备用名称缓存
         */
        @JvmStatic
        fun indexOfElementCached(descriptor: SerialDescriptor, json: Json, name: String): Int {
            checkDescriptorProperties(json, descriptor)
            val index = descriptor.getElementIndex(name)
            // getElementIndex returns -3, CompositeDecoder.UNKNOWN_NAME, for a name it does not
            // know. A found index is returned directly, and so is an unknown name when alternative
            // names are turned off.
            if (index != -3 || !json.configuration.useAlternativeNames) {
                return index
            }
            // The alternative-name map is built once per descriptor and stored under
            // JSON_NAMES_KEY inside that descriptor's entry in the schema cache. The cache's map is
            // private to the library, so its own getOrPut under that key is used.
            val names: Any? = json.deserializationNamesMap(descriptor)
            // The map is keyed by alternative name and gives the element index. A name absent from
            // it ends as -3, the same as a direct miss.
            val result = (names as Map<*, *>)[name] as Int?
            if (result != null) {
                return result
            }
            return -3
        }

        /**
         * Throws [SerializationError] when element was not found.
         */
        @JvmStatic
        fun indexOfElementOrThrow(
            descriptor: SerialDescriptor,
            json: Json,
            name: String,
            suffix: String
        ): Int {
            // The message is the descriptor's serial name, then the missing name in quotes, then
            // suffix appended as is. Serial name Book, name x and an empty suffix give "Book does
            // not contain element with name 'x'".
            val index = indexOfElementCached(descriptor, json, name)
            if (index == -3) {
                throw SerializationException(descriptor.serialName + " does not contain element with name '" + name + "'" + suffix)
            }
            return index
        }

        /**
         * 调用AdConfig的静态方法获取配置
         */
        @JvmStatic
        fun invokeAdConfigMethod(methodName: String): Any? {
            // The class is looked up by its full name on each call. The no-argument method is
            // found with getDeclaredMethod, which sees only methods declared on that class itself,
            // and is invoked with a null receiver, so it has to be static. Any Exception becomes
            // null, from a missing class or method to an access or invocation failure, so it looks
            // the same as a method that returns null.
            return try {
                val method = Class.forName("com.priratra.chengziqipao.AdConfig").getDeclaredMethod(methodName)
                method.invoke(null)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 调用ServerConfig的方法
         */
        private fun invokeServerConfigMethod(methodName: String): Any? {
            return try {
                // Takes two reflective hops: getServerConfig on the AdConfig class supplies an
                // instance, then methodName is called on it. A null instance or any Exception
                // gives null.
                val serverConfig = invokeAdConfigMethod("getServerConfig")
                if (serverConfig != null) {
                    val method = serverConfig.javaClass.getDeclaredMethod(methodName)
                    method.invoke(serverConfig)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 构建默认的预广配置
         */
        @JvmStatic
        fun buildAdConfig(): ChapterList {

            // Each field ranks its sources separately. For the ad image the order is
            // ServerConfig's getImageOfAds, then the local "image_of_ads" preference, then
            // AdConfig's getServerImageOfAds, because imageOfAds keeps the AdConfig value only
            // when the server value is empty. For example, server "", local "a.png" and AdConfig
            // "b.png" give "a.png".
            var imageOfAds = invokeAdConfigMethod("getServerImageOfAds") as? String ?: ""

            val serverImageOfAds =
                invokeServerConfigMethod("getImageOfAds") as? String ?: ""
            if (serverImageOfAds.isNotEmpty()) {
                imageOfAds = serverImageOfAds
            }

            // The open-screen image ranks the AdConfig value first, then the local preference. Its
            // only default is "".
            val openScreenImage =
                invokeAdConfigMethod("getServerOpenScreenImage") as? String ?: ""

            val titleOfAds =
                invokeServerConfigMethod("getTitleOfAds") as? String ?: ""

            val externalModeButtonText =
                invokeAdConfigMethod("getExternalModeButtonText") as? String ?: ""

            // Non-string entries and empty strings are dropped from the popup word list. A missing
            // or non-list value gives an empty list.
            val popupWords = invokeAdConfigMethod("getPopupWords") as? List<*>
            val defaultPopupWords = popupWords?.filterIsInstance<String>()?.filter { it.isNotEmpty() } ?: emptyList()

            // Each numeric setting falls back when the reflective call fails or returns something
            // other than an Int. The defaults are status 3, number of ads 3, button cooldown 0 and
            // combine-interstitial 1.
            val serverStatusType = invokeAdConfigMethod("getServerStatusType") as? Int ?: 3

            val serverNumberOfAds = invokeAdConfigMethod("getServerNumberOfAds") as? Int ?: 3

            val serverButtonCooldown = invokeAdConfigMethod("getServerButtonCooldown") as? Int ?: 0

            val serverCombineInterstitial = invokeAdConfigMethod("getServerCombineInterstitial") as? Int ?: 1

            // 读取本地配置
            var localImageOfAds = ""
            var localOpenScreenImage = ""
            var localTitleOfAds = ""
            var localExternalModeButtonText = ""
            var localPopupWords: List<String> = emptyList()

            // Local values come from the "pre_ad_config" preferences only when a context is
            // stored. Without one they all stay empty, and the server values or fixed defaults
            // apply.
            AppContextHolder.context?.let { context ->
                val sharedPref = context.getSharedPreferences("pre_ad_config", Context.MODE_PRIVATE)
                localImageOfAds = sharedPref.getString("image_of_ads", "") ?: ""
                localOpenScreenImage = sharedPref.getString("open_screen_image", "") ?: ""
                localTitleOfAds = sharedPref.getString("title_of_ads", "") ?: ""
                localExternalModeButtonText = sharedPref.getString("button_text", "") ?: ""
                val localPopupWordsStr = sharedPref.getString("popup_words", "") ?: ""
                if (localPopupWordsStr.isNotEmpty()) {
                    // Stored popup words are one string split on "|", with empty pieces dropped,
                    // so "a||b" gives [a, b].
                    localPopupWords = localPopupWordsStr.split("|").filter { it.isNotEmpty() }
                }
            }

            val finalImageOfAds = when {
                serverImageOfAds.isNotEmpty() -> serverImageOfAds
                localImageOfAds.isNotEmpty() -> localImageOfAds
                else -> imageOfAds
            }

            val finalOpenScreenImage = when {
                openScreenImage.isNotEmpty() -> openScreenImage
                localOpenScreenImage.isNotEmpty() -> localOpenScreenImage
                else -> ""
            }

            // 列表中出现非字符串元素时整体回退为空列表
            val defaultImageArray = try {
                (invokeServerConfigMethod("getImageJson") as? List<*>)
                    ?.map { it as String }
                    ?.filter { it.isNotEmpty() }
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }

            // The title falls back to fixed text after the ServerConfig and local values. The
            // button text below does the same after the AdConfig and local values.
            val finalTitleOfAds = when {
                titleOfAds.isNotEmpty() -> titleOfAds
                localTitleOfAds.isNotEmpty() -> localTitleOfAds
                else -> "全网海量小说，免费看!"
            }

            val finalExternalModeButtonText = when {
                externalModeButtonText.isNotEmpty() -> externalModeButtonText
                localExternalModeButtonText.isNotEmpty() -> localExternalModeButtonText
                else -> "看广告"
            }

            // A non-empty AdConfig list wins over the stored words. There is no fixed default
            // list.
            val finalPopupWords = when {
                defaultPopupWords.isNotEmpty() -> defaultPopupWords
                localPopupWords.isNotEmpty() -> localPopupWords
                else -> emptyList()
            }

            // isAdVideoEnabled below receives this button-enabled flag, which is false when the
            // call fails.
            val isButtonEnabled = invokeAdConfigMethod("isExternalModeButtonEnabled") as? Boolean ?: false

            return ChapterList(
                status = serverStatusType,
                numberOfAds = serverNumberOfAds,
                ImageOfAds = finalImageOfAds,
                OpenScreenImage = finalOpenScreenImage,
                TitleOfAds = finalTitleOfAds,
                ButtonCooldown = serverButtonCooldown,
                combine_interstitial = serverCombineInterstitial,
                externalModeButtonText = finalExternalModeButtonText,
                popupWords = finalPopupWords,
                imageArray = defaultImageArray,
                isAdVideoEnabled = isButtonEnabled
            )
        }

        @JvmStatic
        @Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
        fun toSegment(value: Any?): kotlinx.coroutines.internal.Segment<*>? {
            // The CLOSED marker is rejected, and any other value is cast to SegmentNode.
            // The CLOSED marker is private to the library; its SegmentOrClosed wrapper tests for it.
            if (!SegmentOrClosed<Nothing>(value).isClosed) {
                return value as kotlinx.coroutines.internal.Segment<*>
            }
            throw IllegalStateException("Does not contain segment")
        }

        /**
         * 是否忽略未知字段：全局配置开启或描述符带有对应注解
         */
        @JvmStatic
        fun hasSerialAnnotation(json: Json, descriptor: SerialDescriptor): Boolean {
            // Either the global ignoreUnknownKeys setting or a JsonIgnoreUnknownKeys annotation on
            // the descriptor is enough. The global setting is checked first and short-circuits.
            if (json.configuration.ignoreUnknownKeys) return true
            return descriptor.annotations.any { it is JsonIgnoreUnknownKeys }
        }

        @JvmStatic
        fun optionalOf(value: Any?): Optional<Any> {
            // Optional.of rejects null, so null maps to absent.
            if (value == null) {
                return Optional.absent()
            }
            return Optional.of(value)
        }

        @JvmStatic
        fun isClosed(value: Any?): Boolean {
            return SegmentOrClosed<Nothing>(value).isClosed
        }

        /**
         * 按相对亮度判断颜色是否为浅色
         */
        @JvmStatic
        fun isColorLight(color: Int): Boolean {
            // A color value of 0 returns false at once. Alpha is ignored. Before weighting, each
            // sRGB channel is linearised: below 0.04045 by dividing by 12.92, otherwise with the
            // 2.4 power curve.
            if (color != 0) {
                // The library's per-thread scratch array is private to it, so a new one is used.
                val xyz = DoubleArray(3)
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                val redSrgb = red / 255.0
                val redLinear = if (redSrgb < 0.04045) {
                    redSrgb / 12.92
                } else {
                    Math.pow((redSrgb + 0.055) / 1.055, 2.4)
                }
                val greenSrgb = green / 255.0
                val greenLinear = if (greenSrgb < 0.04045) {
                    greenSrgb / 12.92
                } else {
                    Math.pow((greenSrgb + 0.055) / 1.055, 2.4)
                }
                val blueSrgb = blue / 255.0
                val blueLinear = if (blueSrgb < 0.04045) {
                    blueSrgb / 12.92
                } else {
                    Math.pow((blueSrgb + 0.055) / 1.055, 2.4)
                }
                xyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0
                // Only the luminance in xyz[1] decides the result: above 50 on the 0–100 scale
                // counts as light. White gives 100 and is light. Mid grey 0x808080 linearises to
                // about 0.216 per channel, for a luminance of about 21.6, so it is not light.
                val luminance = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0
                xyz[1] = luminance
                xyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0
                if (luminance / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun buildJson(action: JsonBuilder.() -> Unit): Json? {
            // Starts from Json.Default's configuration. After action runs, only encodeDefaults,
            // ignoreUnknownKeys, isLenient, coerceInputValues, allowSpecialFloatingPointValues and
            // allowStructuredMapKeys are read back from the builder. prettyPrint, the indent, the
            // class discriminator and its mode, useAlternativeNames and the serializers module
            // keep the values captured from Json.Default before action.
            val base = Json.Default
            val builder = JsonBuilder(base)
            val settings = base.configuration
            builder.encodeDefaults = settings.encodeDefaults
            val prettyPrint = settings.prettyPrint
            builder.ignoreUnknownKeys = settings.ignoreUnknownKeys
            builder.isLenient = settings.isLenient
            val prettyPrintIndent = settings.prettyPrintIndent
            builder.coerceInputValues = settings.coerceInputValues
            val classDiscriminator = settings.classDiscriminator
            val discriminatorMode = settings.classDiscriminatorMode
            val useAlternativeNames = settings.useAlternativeNames
            builder.allowSpecialFloatingPointValues = settings.allowSpecialFloatingPointValues
            builder.allowStructuredMapKeys = settings.allowStructuredMapKeys
            val module = base.serializersModule
            action.invoke(builder)
            // The indent compared here is the one captured from Json.Default before action ran.
            // Any other indent throws.
            if (areEqual(prettyPrintIndent, "    ")) {
                // The library's Json implementation class is private to it, so the settings are
                // handed to its public Json(from) builder, which makes the configuration.
                val json = Json(base) {
                    encodeDefaults = builder.encodeDefaults
                    ignoreUnknownKeys = builder.ignoreUnknownKeys
                    isLenient = builder.isLenient
                    allowStructuredMapKeys = builder.allowStructuredMapKeys
                    this.prettyPrint = prettyPrint
                    this.prettyPrintIndent = prettyPrintIndent
                    coerceInputValues = builder.coerceInputValues
                    this.classDiscriminator = classDiscriminator
                    allowSpecialFloatingPointValues = builder.allowSpecialFloatingPointValues
                    this.useAlternativeNames = useAlternativeNames
                    classDiscriminatorMode = discriminatorMode
                    serializersModule = module
                }
                return json
            }
            throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
        }

        @JvmStatic
        fun newStateFlow(value: Any?): MutableStateFlow<Any?> {
            return MutableStateFlow(value)
        }

        @JvmStatic
        fun wrapArray(elements: Array<Any?>): Iterator<Any?> {
            return elements.iterator()
        }

        @JvmStatic
        fun <T : Parcelable> readParcelable(parcel: Parcel, loader: ClassLoader?, clazz: Class<T>): Parcelable? {
            // From API 33 on, the class-checked overload is used. Below that, the older overload
            // ignores clazz, so the result is not checked against it.
            if (Build.VERSION.SDK_INT >= 33) {
                return parcel.readParcelable(loader, clazz)
            }
            val parcelable = parcel.readParcelable<Parcelable>(loader)
            if (parcelable != null) {
                return parcelable
            }
            return null
        }

        /**
         * The foreground's alpha is scaled by alphaFactor and rounded, then the foreground is
         * drawn over the background. Alpha 255 at factor 0.5 gives 127.5, which rounds to 128. A
         * scaled alpha outside 0..255 makes setAlphaComponent throw.
         */
        @JvmStatic
        fun compositeWithAlpha(alphaFactor: Float, backgroundColor: Int, foregroundColor: Int): Int {
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(foregroundColor, Math.round(Color.alpha(foregroundColor) * alphaFactor)),
                backgroundColor
            )
        }

        /**
         * Guava runs onSuccess or onFailure on executor once the future completes.
         */
        @JvmStatic
        fun addCallback(future: ListenableFuture<Any?>, callback: FutureCallback<Any?>, executor: Executor) {
            // The listener class that runs the callback is private to the library; Futures.addCallback adds it.
            Futures.addCallback(future, callback, executor)
        }

        /**
         * 把源进度映射中的进度线性换算到目标映射上（按环形区间处理）
         */
        @JvmStatic
        fun mapProgress(source: FloatList, target: FloatList, progress: Float): Float {
            // NaN fails both comparisons, so it is rejected along with anything outside [0, 1].
            // The source list is walked as a closed loop of segments, each running from one entry
            // to the next, with the last joined back to the first. An empty source has no segment,
            // so it throws NoSuchElementException.
            if (!(0.0f <= progress) || !(progress <= 1.0f)) {
                throw IllegalArgumentException("Invalid progress: $progress")
            }
            for (index in 0 until source.size) {
                val start = source.get(index)
                val next = index + 1
                val end = source.get(next % source.size)
                // A segment whose end is below its start wraps past 1. It holds any progress at or
                // above start, or at or below end.
                val inRange = if (end >= start) {
                    start <= progress && progress <= end
                } else {
                    progress >= start || progress <= end
                }
                if (inRange) {
                    val endIndex = next % source.size
                    // The fraction along the source segment is carried to the target segment with
                    // the same indexes, so target needs at least as many entries as source, and
                    // results are taken modulo 1. With source [0.0, 0.5], target [0.2, 0.6] and
                    // progress 0.25, the fraction is 0.5, the target span 0.4 and the result 0.4.
                    // Progress 0.75 falls in the wrapped segment from 0.5 to 0.0: fraction 0.5,
                    // target span 0.6, result 0.9.
                    val span = androidx.graphics.shapes.positiveModulo(source.get(endIndex) - source.get(index), 1.0f)
                    // A source span under 0.001 is too short to divide by, so the midpoint 0.5 is
                    // used as the fraction instead.
                    val fraction = if (span < 0.001f) 0.5f else androidx.graphics.shapes.positiveModulo(progress - source.get(index), 1.0f) / span
                    return androidx.graphics.shapes.positiveModulo(
                        androidx.graphics.shapes.positiveModulo(target.get(endIndex) - target.get(index), 1.0f) * fraction + target.get(index),
                        1.0f
                    )
                }
            }
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }

        /**
         * Null never matches. Otherwise the values are compared as floats, so NaN never matches
         * and 0.0f matches -0.0f.
         */
        @JvmStatic
        fun equalsBoxed(boxed: Float?, value: Float): Boolean {
            return boxed != null && value == boxed
        }

        /**
         * An executor that already listens is returned as is. A scheduled one goes to the
         * ScheduledExecutorService overload, whose result is a ListeningScheduledExecutorService,
         * so callers may cast it back to keep scheduling.
         */
        @JvmStatic
        fun listeningDecorator(service: ExecutorService): ListeningExecutorService {
            if (service is ListeningExecutorService) {
                return service
            }
            if (service is ScheduledExecutorService) {
                return MoreExecutors.listeningDecorator(service)
            }
            return MoreExecutors.listeningDecorator(service)
        }

        /**
         * Two nulls are equal, and a null first argument never equals a non-null second. Otherwise
         * first's equals decides.
         */
        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            if (first == null) {
                return second == null
            }
            return first.equals(second)
        }

        /**
         * Removing a key from a single element leaves nothing when the key is the element's own,
         * and leaves the element unchanged otherwise.
         */
        @JvmStatic
        fun minusElementKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (areEqual(element.key, key)) EmptyCoroutineContext else element
        }

        /**
         * 等待预广配置加载完成，超时后以状态 3 返回当前配置
         */
        @JvmStatic
        suspend fun waitForAdConfig(timeoutMs: Long): ChapterList {
            val startTime = System.currentTimeMillis()
            // Polls the ready flag about every 100 ms until timeoutMs has passed. A timeout of 0
            // or less skips polling. A failed flag call reads as not ready, so the whole timeout
            // is waited. delay makes the wait cancellable.
            while (System.currentTimeMillis() - startTime < timeoutMs) {
                val isReady = invokeAdConfigMethod("isServerAdConfigReady") as? Boolean ?: false
                if (isReady) {
                    return buildAdConfig()
                }
                delay(100)
            }
            // On timeout the config is still built from whatever values are present, with status
            // forced to 3 through copy. With timeoutMs 350, the checks run at about 0, 100, 200
            // and 300 ms before this.
            return buildAdConfig().copy(status = 3)
        }

        /**
         * 读取描述符对应的命名策略（结果未被使用）
         */
        @JvmStatic
        fun checkDescriptorProperties(json: Json, descriptor: SerialDescriptor) {
            areEqual(descriptor.kind, StructureKind.CLASS)
        }

    }


}
