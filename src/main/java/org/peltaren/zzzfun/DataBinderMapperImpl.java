/*
 * Maps Android layout resource ids and root-view tag strings to data-binding objects for 47
 * activity and fragment layouts, and maps small binding-property ids to their names. Creating a
 * binding takes two lookups: a resource id is first turned into a local number from 1 to 47, and a
 * switch on that number then checks the view's tag and builds the matching binding. A separate
 * string-keyed table runs the other way, from tag to resource id, and an int-keyed table turns
 * property ids into names. All of these tables are static, filled once when their class loads, and
 * only read afterwards. A second mapper from the binding library's base adapters is reported as a
 * dependency.
 */
package org.peltaren.zzzfun;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.peltaren.zzzfun.databinding.ActivityAddCommentBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityCheckAllCommentBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityChunkSeletedBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityClassifyBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityClingControlBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityDownloadContentBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityEditUserInfoBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityFeedbackManagerBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityFilterMenuBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityForgetPwdBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityHistoryRecordBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityLoginBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityMainBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityModifyPwdBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityMyTrendsBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityRankBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityRechargeBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityRegisterBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityReplyCommentBindingImpl;
import org.peltaren.zzzfun.databinding.ActivitySearchBindingImpl;
import org.peltaren.zzzfun.databinding.ActivitySearchResultBindingImpl;
import org.peltaren.zzzfun.databinding.ActivitySendBarrageBindingImpl;
import org.peltaren.zzzfun.databinding.ActivitySplashBindingImpl;
import org.peltaren.zzzfun.databinding.ActivitySystemSettingBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityThrowingScreenBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityTimeScheduleBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityTrendsDetailsBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityTrendsPublishBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityUpgradeBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityVideoCacheBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityVideoCollectBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityVideoDetailsBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityVideoDownloadBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityVideoFeedbackBindingImpl;
import org.peltaren.zzzfun.databinding.ActivityVideoPlayerBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentBaseRecentlyBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentDownloadedBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentDownloadingBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentHomeBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentIntroBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentMineBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentRankBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentRecentBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentRechargeBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentTimeScheduleBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentTrendBindingImpl;
import org.peltaren.zzzfun.databinding.FragmentVideoCommentBindingImpl;

/**
 * Extends the library's abstract mapper, so the binding runtime calls these overrides rather than
 * application code. Adding a layout means four matching edits: a new local constant, a put in the
 * static block below, a switch case in getDataBinder, and a tag entry in InnerLayoutIdLookup. If
 * any one is missing, that layout either yields no binding or cannot be found by tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. A value of 0 therefore always means the layout is not handled here, and getDataBinder
   * tests for a positive value before touching the view.
   */
  private static final int LAYOUT_ACTIVITYADDCOMMENT = 1;

  private static final int LAYOUT_ACTIVITYCHECKALLCOMMENT = 2;

  private static final int LAYOUT_ACTIVITYCHUNKSELETED = 3;

  private static final int LAYOUT_ACTIVITYCLASSIFY = 4;

  private static final int LAYOUT_ACTIVITYCLINGCONTROL = 5;

  private static final int LAYOUT_ACTIVITYDOWNLOADCONTENT = 6;

  private static final int LAYOUT_ACTIVITYEDITUSERINFO = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACKMANAGER = 8;

  private static final int LAYOUT_ACTIVITYFILTERMENU = 9;

  private static final int LAYOUT_ACTIVITYFORGETPWD = 10;

  private static final int LAYOUT_ACTIVITYHISTORYRECORD = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYMODIFYPWD = 14;

  private static final int LAYOUT_ACTIVITYMYTRENDS = 15;

  private static final int LAYOUT_ACTIVITYRANK = 16;

  private static final int LAYOUT_ACTIVITYRECHARGE = 17;

  private static final int LAYOUT_ACTIVITYREGISTER = 18;

  private static final int LAYOUT_ACTIVITYREPLYCOMMENT = 19;

  private static final int LAYOUT_ACTIVITYSEARCH = 20;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 21;

  private static final int LAYOUT_ACTIVITYSENDBARRAGE = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYSYSTEMSETTING = 24;

  private static final int LAYOUT_ACTIVITYTHROWINGSCREEN = 25;

  private static final int LAYOUT_ACTIVITYTIMESCHEDULE = 26;

  private static final int LAYOUT_ACTIVITYTRENDSDETAILS = 27;

  private static final int LAYOUT_ACTIVITYTRENDSPUBLISH = 28;

  private static final int LAYOUT_ACTIVITYUPGRADE = 29;

  private static final int LAYOUT_ACTIVITYVIDEOCACHE = 30;

  private static final int LAYOUT_ACTIVITYVIDEOCOLLECT = 31;

  private static final int LAYOUT_ACTIVITYVIDEODETAILS = 32;

  private static final int LAYOUT_ACTIVITYVIDEODOWNLOAD = 33;

  private static final int LAYOUT_ACTIVITYVIDEOFEEDBACK = 34;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 35;

  /**
   * Fragment layouts continue the same numbering straight after the activity layouts, so the two
   * groups share one switch without clashing.
   */
  private static final int LAYOUT_FRAGMENTBASERECENTLY = 36;

  private static final int LAYOUT_FRAGMENTDOWNLOADED = 37;

  private static final int LAYOUT_FRAGMENTDOWNLOADING = 38;

  private static final int LAYOUT_FRAGMENTHOME = 39;

  private static final int LAYOUT_FRAGMENTINTRO = 40;

  private static final int LAYOUT_FRAGMENTMINE = 41;

  private static final int LAYOUT_FRAGMENTRANK = 42;

  private static final int LAYOUT_FRAGMENTRECENT = 43;

  private static final int LAYOUT_FRAGMENTRECHARGE = 44;

  private static final int LAYOUT_FRAGMENTTIMESCHEDULE = 45;

  private static final int LAYOUT_FRAGMENTTREND = 46;

  /**
   * The highest local number, 47, equals the count of handled layouts and the initial capacity
   * used for both lookup tables.
   */
  private static final int LAYOUT_FRAGMENTVIDEOCOMMENT = 47;

  /**
   * Keyed by the resource id from R.layout and holding the local number. SparseIntArray keeps its
   * keys sorted and finds them by binary search, so the order of the puts below does not matter. A
   * capacity of 47 is only a starting size and would grow if more entries were added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Runs once when the class loads, before any override can be called. For example,
    // R.layout.activity_add_comment is stored with the value 1, so a later get on that resource id
    // returns 1 and leads to the first switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_comment, LAYOUT_ACTIVITYADDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_all_comment, LAYOUT_ACTIVITYCHECKALLCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chunk_seleted, LAYOUT_ACTIVITYCHUNKSELETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify, LAYOUT_ACTIVITYCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cling_control, LAYOUT_ACTIVITYCLINGCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_content, LAYOUT_ACTIVITYDOWNLOADCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_info, LAYOUT_ACTIVITYEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_manager, LAYOUT_ACTIVITYFEEDBACKMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_menu, LAYOUT_ACTIVITYFILTERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_record, LAYOUT_ACTIVITYHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_pwd, LAYOUT_ACTIVITYMODIFYPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_trends, LAYOUT_ACTIVITYMYTRENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank, LAYOUT_ACTIVITYRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_comment, LAYOUT_ACTIVITYREPLYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_barrage, LAYOUT_ACTIVITYSENDBARRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_setting, LAYOUT_ACTIVITYSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_throwing_screen, LAYOUT_ACTIVITYTHROWINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_schedule, LAYOUT_ACTIVITYTIMESCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trends_details, LAYOUT_ACTIVITYTRENDSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trends_publish, LAYOUT_ACTIVITYTRENDSPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cache, LAYOUT_ACTIVITYVIDEOCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_collect, LAYOUT_ACTIVITYVIDEOCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_details, LAYOUT_ACTIVITYVIDEODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_download, LAYOUT_ACTIVITYVIDEODOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_feedback, LAYOUT_ACTIVITYVIDEOFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    // The fragment entries follow the same pattern as the activity entries, each resource id
    // paired with its own local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_recently, LAYOUT_FRAGMENTBASERECENTLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downloaded, LAYOUT_FRAGMENTDOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downloading, LAYOUT_FRAGMENTDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent, LAYOUT_FRAGMENTRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recharge, LAYOUT_FRAGMENTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_schedule, LAYOUT_FRAGMENTTIMESCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trend, LAYOUT_FRAGMENTTREND);
    // After this put the table holds 47 entries, one for each local number from 1 to 47, and no
    // two resource ids share a number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_comment, LAYOUT_FRAGMENTVIDEOCOMMENT);
  }

  /**
   * Builds the binding for one inflated root view. It translates the resource id to a local
   * number, requires a tag on the view, and returns a new binding only when the tag matches that
   * layout's expected string exactly.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips the whole block and returns null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only inside this branch, so views from layouts this mapper does not know
    // never need a tag and never cause a throw.
    if(localizedLayoutId > 0) {
      // The tag is kept as Object because View.getTag can hold any value. The String.equals calls
      // below return false for any value that is not an equal String, so a non-String tag falls
      // through to the throw.
      final Object tag = view.getTag();
      if(tag == null) {
        // A recognised layout whose root view carries no tag is rejected at once, before any case
        // is tried.
        throw new RuntimeException("view must have a tag");
      }
      // Every value that can reach this switch is one of the 47 constants stored in the lookup
      // table, and each case either returns or throws. Control therefore never falls out of the
      // switch for a recognised layout. Worked example: R.layout.activity_login looks up to 12,
      // reaches the LAYOUT_ACTIVITYLOGIN case, and with the tag "layout/activity_login_0" returns
      // a new ActivityLoginBindingImpl. A tag such as "layout/activity_login_1" throws instead.
      switch(localizedLayoutId) {
        // The literal is placed on the left of equals so that the comparison works for any tag
        // object. The expected string is "layout/" plus the layout name plus the suffix "_0", and
        // it must match the key used for the same layout in InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYADDCOMMENT: {
          if ("layout/activity_add_comment_0".equals(tag)) {
            return new ActivityAddCommentBindingImpl(component, view);
          }
          // The exception message includes the tag it received, which shows a mismatch between the
          // view and the layout it was inflated from.
          throw new IllegalArgumentException("The tag for activity_add_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKALLCOMMENT: {
          if ("layout/activity_check_all_comment_0".equals(tag)) {
            return new ActivityCheckAllCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_all_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHUNKSELETED: {
          if ("layout/activity_chunk_seleted_0".equals(tag)) {
            return new ActivityChunkSeletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chunk_seleted is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSIFY: {
          if ("layout/activity_classify_0".equals(tag)) {
            return new ActivityClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLINGCONTROL: {
          if ("layout/activity_cling_control_0".equals(tag)) {
            return new ActivityClingControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cling_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADCONTENT: {
          if ("layout/activity_download_content_0".equals(tag)) {
            return new ActivityDownloadContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSERINFO: {
          if ("layout/activity_edit_user_info_0".equals(tag)) {
            return new ActivityEditUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKMANAGER: {
          if ("layout/activity_feedback_manager_0".equals(tag)) {
            return new ActivityFeedbackManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERMENU: {
          if ("layout/activity_filter_menu_0".equals(tag)) {
            return new ActivityFilterMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPWD: {
          if ("layout/activity_forget_pwd_0".equals(tag)) {
            return new ActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYRECORD: {
          if ("layout/activity_history_record_0".equals(tag)) {
            return new ActivityHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Like every other case, this one builds a new binding on each call, and the component and
        // view are passed straight to the binding's constructor.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPWD: {
          if ("layout/activity_modify_pwd_0".equals(tag)) {
            return new ActivityModifyPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTRENDS: {
          if ("layout/activity_my_trends_0".equals(tag)) {
            return new ActivityMyTrendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_trends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANK: {
          if ("layout/activity_rank_0".equals(tag)) {
            return new ActivityRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGE: {
          if ("layout/activity_recharge_0".equals(tag)) {
            return new ActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPLYCOMMENT: {
          if ("layout/activity_reply_comment_0".equals(tag)) {
            return new ActivityReplyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reply_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDBARRAGE: {
          if ("layout/activity_send_barrage_0".equals(tag)) {
            return new ActivitySendBarrageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_barrage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMSETTING: {
          if ("layout/activity_system_setting_0".equals(tag)) {
            return new ActivitySystemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHROWINGSCREEN: {
          if ("layout/activity_throwing_screen_0".equals(tag)) {
            return new ActivityThrowingScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_throwing_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMESCHEDULE: {
          if ("layout/activity_time_schedule_0".equals(tag)) {
            return new ActivityTimeScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRENDSDETAILS: {
          if ("layout/activity_trends_details_0".equals(tag)) {
            return new ActivityTrendsDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trends_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRENDSPUBLISH: {
          if ("layout/activity_trends_publish_0".equals(tag)) {
            return new ActivityTrendsPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trends_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if ("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCACHE: {
          if ("layout/activity_video_cache_0".equals(tag)) {
            return new ActivityVideoCacheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_cache is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCOLLECT: {
          if ("layout/activity_video_collect_0".equals(tag)) {
            return new ActivityVideoCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAILS: {
          if ("layout/activity_video_details_0".equals(tag)) {
            return new ActivityVideoDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODOWNLOAD: {
          if ("layout/activity_video_download_0".equals(tag)) {
            return new ActivityVideoDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOFEEDBACK: {
          if ("layout/activity_video_feedback_0".equals(tag)) {
            return new ActivityVideoFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        // The fragment cases use the same tag convention, with "layout/fragment_" at the front and
        // "_0" at the end.
        case  LAYOUT_FRAGMENTBASERECENTLY: {
          if ("layout/fragment_base_recently_0".equals(tag)) {
            return new FragmentBaseRecentlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_recently is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADED: {
          if ("layout/fragment_downloaded_0".equals(tag)) {
            return new FragmentDownloadedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloaded is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADING: {
          if ("layout/fragment_downloading_0".equals(tag)) {
            return new FragmentDownloadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANK: {
          if ("layout/fragment_rank_0".equals(tag)) {
            return new FragmentRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENT: {
          if ("layout/fragment_recent_0".equals(tag)) {
            return new FragmentRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECHARGE: {
          if ("layout/fragment_recharge_0".equals(tag)) {
            return new FragmentRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMESCHEDULE: {
          if ("layout/fragment_time_schedule_0".equals(tag)) {
            return new FragmentTimeScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTREND: {
          if ("layout/fragment_trend_0".equals(tag)) {
            return new FragmentTrendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trend is invalid. Received: " + tag);
        }
        // The last case matches local number 47, the highest value stored in the lookup table.
        case  LAYOUT_FRAGMENTVIDEOCOMMENT: {
          if ("layout/fragment_video_comment_0".equals(tag)) {
            return new FragmentVideoCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_comment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every recognised
    // layout returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its layout resource id. It returns 0 for a null
   * tag or a tag it does not know, which matches the 0-means-absent rule used elsewhere in this
   * mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. Because this is also the first access to
    // InnerLayoutIdLookup, a null tag does not trigger loading of that class.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_home_0" gives R.layout.fragment_home as an Integer, while a
    // string with a different suffix or path gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key is converted to 0 here; a found value is unboxed into the int result.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored for a binding-property id. SparseArray.get returns null for
   * an id with no entry, so any id outside 0 to 3 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new single-element list on each call, holding a fresh base-adapters mapper, so
   * callers may change the list without affecting this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested class so that it is built the first time convertBrIdToString reads
   * sKeys, not when the outer mapper loads. Java initialises a static nested class only on its
   * first active use.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by int property id, with values that are names used in the layouts' binding
     * expressions. Its size is only an initial capacity, not a limit on entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is paired with "_all", and ids 1 to 3 follow in order, so the ids stay small and
      // dense.
      sKeys.put(0, "_all");
      sKeys.put(1, "videoInfo");
      sKeys.put(2, "imageUrl");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * This table is built lazily on the first non-null call to getLayoutId, using the same
   * nested-class initialisation as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 47, HashMap rounds its table up to 64 buckets. At the default
     * load factor of 0.75 the resize threshold is 48, so the 47 entries below fit without a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each key must be the same string its switch case compares against. Composed with
      // INTERNAL_LAYOUT_ID_LOOKUP, a tag maps to a resource id and then to that layout's local
      // number. For example, "layout/activity_add_comment_0" leads to
      // R.layout.activity_add_comment and then to 1.
      sKeys.put("layout/activity_add_comment_0", R.layout.activity_add_comment);
      sKeys.put("layout/activity_check_all_comment_0", R.layout.activity_check_all_comment);
      sKeys.put("layout/activity_chunk_seleted_0", R.layout.activity_chunk_seleted);
      sKeys.put("layout/activity_classify_0", R.layout.activity_classify);
      sKeys.put("layout/activity_cling_control_0", R.layout.activity_cling_control);
      sKeys.put("layout/activity_download_content_0", R.layout.activity_download_content);
      sKeys.put("layout/activity_edit_user_info_0", R.layout.activity_edit_user_info);
      sKeys.put("layout/activity_feedback_manager_0", R.layout.activity_feedback_manager);
      sKeys.put("layout/activity_filter_menu_0", R.layout.activity_filter_menu);
      sKeys.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_history_record_0", R.layout.activity_history_record);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_modify_pwd_0", R.layout.activity_modify_pwd);
      sKeys.put("layout/activity_my_trends_0", R.layout.activity_my_trends);
      sKeys.put("layout/activity_rank_0", R.layout.activity_rank);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_reply_comment_0", R.layout.activity_reply_comment);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/activity_send_barrage_0", R.layout.activity_send_barrage);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_system_setting_0", R.layout.activity_system_setting);
      sKeys.put("layout/activity_throwing_screen_0", R.layout.activity_throwing_screen);
      sKeys.put("layout/activity_time_schedule_0", R.layout.activity_time_schedule);
      sKeys.put("layout/activity_trends_details_0", R.layout.activity_trends_details);
      sKeys.put("layout/activity_trends_publish_0", R.layout.activity_trends_publish);
      sKeys.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
      sKeys.put("layout/activity_video_cache_0", R.layout.activity_video_cache);
      sKeys.put("layout/activity_video_collect_0", R.layout.activity_video_collect);
      sKeys.put("layout/activity_video_details_0", R.layout.activity_video_details);
      sKeys.put("layout/activity_video_download_0", R.layout.activity_video_download);
      sKeys.put("layout/activity_video_feedback_0", R.layout.activity_video_feedback);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      // The fragment tags follow the activity tags in the same order as the local numbers, though
      // a HashMap does not depend on insertion order.
      sKeys.put("layout/fragment_base_recently_0", R.layout.fragment_base_recently);
      sKeys.put("layout/fragment_downloaded_0", R.layout.fragment_downloaded);
      sKeys.put("layout/fragment_downloading_0", R.layout.fragment_downloading);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_intro_0", R.layout.fragment_intro);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_rank_0", R.layout.fragment_rank);
      sKeys.put("layout/fragment_recent_0", R.layout.fragment_recent);
      sKeys.put("layout/fragment_recharge_0", R.layout.fragment_recharge);
      sKeys.put("layout/fragment_time_schedule_0", R.layout.fragment_time_schedule);
      sKeys.put("layout/fragment_trend_0", R.layout.fragment_trend);
      // After this put the map holds 47 tag keys, one for each layout in
      // INTERNAL_LAYOUT_ID_LOOKUP, which makes the two tables inverses through the resource ids.
      sKeys.put("layout/fragment_video_comment_0", R.layout.fragment_video_comment);
    }
  }
}
