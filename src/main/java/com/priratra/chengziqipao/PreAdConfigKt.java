/*
 * Builds a read-only list of background image URLs from a ChapterList: every entry of
 * getImageArray in order, then getImageOfAds, then getOpenScreenImage. Each of the last two is
 * added only when it is non-empty.
 */
package com.priratra.chengziqipao;

import java.util.Collection;
import java.util.List;

import unnamed.ChapterList;
import kotlin.collections.CollectionsKt;

public final class PreAdConfigKt {
   public static final List<String> backgroundImageUrls(ChapterList $this$backgroundImageUrls) {
      $this$backgroundImageUrls.getClass();
      String trailingUrl = $this$backgroundImageUrls.getOpenScreenImage();
      List<String> urls = CollectionsKt.createListBuilder();
      // Entries from the image array are added unfiltered, so empty strings there are kept.
      urls.addAll((Collection) $this$backgroundImageUrls.getImageArray());
      String leadingUrl = $this$backgroundImageUrls.getImageOfAds();
      if (leadingUrl.length() > 0) {
         urls.add(leadingUrl);
      }

      if (trailingUrl.length() > 0) {
         urls.add(trailingUrl);
      }

      return CollectionsKt.build(urls);
   }
}
