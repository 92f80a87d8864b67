package com.priratra.chengziqipao;

public final class R {
   private R() {
   }

   public static final class color {
      public static int black = 2131099698;
      public static int transparent = 2131100466;
      public static int white = 2131100469;

      private color() {
      }
   }

   public static final class drawable {
      public static int ads_bg6 = 2131230839;
      public static int ads_bg_gradient = 2131230840;
      public static int bg_dark_card = 2131230877;
      public static int bg_dialog_scrim = 2131230878;
      public static int bg_gold_gradient_button = 2131230879;
      public static int bg_gold_gradient_card = 2131230880;
      public static int bg_gradient_button = 2131230881;
      public static int bg_progress_container = 2131230882;
      public static int bg_read_dialog_card = 2131230883;
      public static int bg_rounded_text = 2131230884;
      public static int bg_unlock_close_circle = 2131230885;
      public static int bottom_gradient_line = 2131230886;
      public static int built_in_ad_btn_bg = 2131230895;
      public static int built_in_ad_icon = 2131230896;
      public static int built_in_ad_progress_background = 2131230897;
      public static int built_in_ad_progress_drawable = 2131230898;
      public static int built_in_ad_success = 2131230899;
      public static int circle_decorative = 2131230900;
      public static int ic_ads_ad = 2131230989;
      public static int ic_arrow_right = 2131230991;
      public static int ic_back_arrow = 2131230992;
      public static int ic_play_circle = 2131231009;
      public static int ic_welfare = 2131231012;
      public static int local_bg = 2131231016;
      public static int out_icon = 2131231165;
      public static int progress_bar_background = 2131231166;
      public static int progress_bar_gradient = 2131231167;
      public static int progress_gold_drawable = 2131231168;
      public static int radius_10_grey_bg = 2131231169;
      public static int radius_15_white_bg = 2131231170;
      public static int radius_28_gold_gradient = 2131231171;
      public static int radius_8_gold_gradient = 2131231172;
      public static int radius_8_outline_button = 2131231173;
      public static int tab_welfare_normal = 2131231318;
      public static int tab_welfare_selected = 2131231319;
      public static int watch_voice = 2131231329;
      public static int welfare_bg = 2131231330;

      private drawable() {
      }
   }

   public static final class id {
      public static int background_image = 2131361984;
      public static int banner_ad_container = 2131361985;
      public static int bgImage = 2131361991;
      public static int btn_back = 2131361999;
      public static int btn_watch_read_ad = 2131362000;
      public static int button = 2131362001;
      public static int button_text = 2131362003;
      public static int cancel = 2131362006;
      public static int card_root = 2131362009;
      public static int item_about_us = 2131362200;
      public static int item_privacy_policy = 2131362201;
      public static int item_user_agreement = 2131362203;
      public static int item_version = 2131362204;
      public static int layout_user_info = 2131362210;
      public static int logo = 2131362221;
      public static int overlay_view = 2131362323;
      public static int popupWord = 2131362346;
      public static int popup_words_text = 2131362347;
      public static int progressBar = 2131362351;
      public static int progressText = 2131362352;
      public static int progress_bar = 2131362353;
      public static int progress_bar_container = 2131362354;
      public static int progress_bar_external = 2131362355;
      public static int progress_bar_external_bar = 2131362356;
      public static int progress_bar_text = 2131362357;
      public static int progress_bar_title_container = 2131362358;
      public static int progress_bar_title_image = 2131362359;
      public static int progress_slider_icon = 2131362362;
      public static int progress_slider_icon_external = 2131362363;
      public static int subtitle_text = 2131362729;
      public static int sure = 2131362731;
      public static int text = 2131362750;
      public static int title = 2131362768;
      public static int tv_content = 2131362818;
      public static int tv_read_skip = 2131362819;
      public static int tv_read_unlock_desc = 2131362820;
      public static int tv_read_unlock_title = 2131362821;
      public static int tv_title = 2131362822;
      public static int tv_user_uid = 2131362823;
      public static int tv_version_name = 2131362824;

      private id() {
      }
   }

   public static final class layout {
      public static int activity_ads3_enhanced = 2131558428;
      public static int activity_text_detail = 2131558429;
      public static int dialog_main_ads_enhanced = 2131558492;
      public static int dialog_read_unlock = 2131558493;
      public static int fragment_settings = 2131558504;

      private layout() {
      }
   }

   public static final class mipmap {
      public static int ic_launcher = 2131689472;
      public static int ic_launcher_round = 2131689473;

      private mipmap() {
      }
   }

   public static final class string {
      public static int ads_advertiser = 2131886107;
      public static int app_name = 2131886146;
      public static int channel = 2131886161;
      public static int lorem_ipsum = 2131886253;
      public static int product_id = 2131886438;
      public static int product_type_id = 2131886439;
      public static int sm_appid = 2131886621;
      public static int sm_key = 2131886622;
      public static int sub_channel_id = 2131886628;
      public static int um_appkey = 2131886634;

      private string() {
      }
   }

   public static final class style {
      public static int Theme_Chengziqipao = 2131952222;

      private style() {
      }
   }
}
