/*
 * getSystemInfo starts a main-thread coroutine, runs BookRepository's fetch inside runCatching and
 * routes the result to exactly one of the two callback methods.
 */
package com.priratra.chengziqipao.api.service

import android.content.Context
import android.util.Log
import com.priratra.chengziqipao.SystemInfoResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.BookRepository

/**
 * GET {AudioApi}/api/system/info (the ad SDK app id/key and placement ids), read through
 * BookRepository.fetchSystemInfo; the callback runs on the main thread.
 */
class SystemInfoService(@Suppress("UNUSED_PARAMETER") context: Context) {
    interface Callback {
        fun onSuccess(response: SystemInfoResponse)

        fun onError(error: String)
    }

    fun getSystemInfo(callback: Callback) {
        MainScope().launch {
            // runCatching catches every Throwable from the fetch, so a failure ends in onError
            // rather than crashing the coroutine.
            runCatching { BookRepository().fetchSystemInfo() }
                .onSuccess { callback.onSuccess(it) }
                .onFailure {
                    Log.e("SystemInfoService", "获取系统信息失败", it)
                    // A throwable without a message gives the string "null".
                    callback.onError(it.message.toString())
                }
        }
    }
}
