package com.priratra.chengziqipao;

import java.util.Collection;
import java.util.List;

import unnamed.ChapterList;
import unnamed.b61;
import unnamed.hp1;

public final class PreAdConfigKt {
   /**
    * The result lists imageUrls, then leadingUrl, then trailingUrl. An empty leading or trailing
    * URL is left out.
    */
   public static final List<String> backgroundImageUrls(ChapterList $this$backgroundImageUrls) {
      $this$backgroundImageUrls.getClass();
      String trailingUrl = $this$backgroundImageUrls.trailingUrl;
      b61 urls = hp1.z();
      urls.addAll((Collection) $this$backgroundImageUrls.imageUrls);
      String leadingUrl = $this$backgroundImageUrls.leadingUrl;
      if (leadingUrl.length() > 0) {
         urls.add(leadingUrl);
      }

      if (trailingUrl.length() > 0) {
         urls.add(trailingUrl);
      }

      return hp1.e(urls);
   }
}
