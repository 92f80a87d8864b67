/*
 * Handles the TTS playback broadcast by mapping its "command" extra to ReaderAudioCache or
 * ComposeInitializer calls. A null intent, any other action, or a missing or unknown command does
 * nothing.
 */
package com.priratra.chengziqipao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

import unnamed.ComposeInitializer;
import unnamed.ReaderAudioCache;
import unnamed.VoiceConfig;

public final class PlaybackControlReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.priratra.chengziqipao.TTS_PLAYBACK_ACTION")) {
         String action = intent.getStringExtra("command");
         if (action != null) {
            switch (action) {
               case "previous": {
                  // Steps back one item and clamps at 0, so at index 0 the first item plays again.
                  int index = VoiceConfig.getState().index - 1;
                  int target = index < 0 ? 0 : index;
                  OkHttpClient client = ComposeInitializer.client;
                  ReaderAudioCache.playAt(target);
                  break;
               }
               case "resume": {
                  OkHttpClient client = ComposeInitializer.client;
                  ReaderAudioCache.resume();
                  return;
               }
               case "next": {
                  // Stepping forward is clamped to CollectionsKt.getLastIndex(items), never past it.
                  int index = VoiceConfig.getState().index + 1;
                  int last = CollectionsKt.getLastIndex(VoiceConfig.getState().items);
                  // Example: with 5 items and current index 4, the next index 5 exceeds the last
                  // index 4, so item 4 plays again.
                  int target = index > last ? last : index;
                  OkHttpClient client = ComposeInitializer.client;
                  ReaderAudioCache.playAt(target);
                  return;
               }
               case "stop":
                  // Stopping goes through ComposeInitializer.stop, unlike the other commands,
                  // which call ReaderAudioCache.
                  ComposeInitializer.stop();
                  return;
               case "pause": {
                  OkHttpClient client = ComposeInitializer.client;
                  ReaderAudioCache.pause();
                  return;
               }
               default:
                  break;
            }
         }
      }
   }
}
