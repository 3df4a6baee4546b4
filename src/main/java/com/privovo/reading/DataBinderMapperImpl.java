/*
 * Turns a view inflated from a layout into the matching data binding object. getDataBinder looks
 * the layout resource id up in the static layoutIds table and rejects a view that has no tag. It
 * then picks one of two factory methods from the internal id, and that method checks the tag
 * string before constructing the binding class paired with the layout. getLayoutId goes the other
 * way, from a tag string back to a layout id, by reflection on R.layout. The only shared state is
 * layoutIds, filled once when the class is initialised and only read after that;
 * collectDependencies supplies one more mapper from the data binding library.
 */
package com.privovo.reading;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.privovo.reading.binding.AboutBindingImpl;
import com.privovo.reading.binding.AccountBindingImpl;
import com.privovo.reading.binding.ActionTextBinding;
import com.privovo.reading.binding.AnswerItemBinding;
import com.privovo.reading.binding.MyAnswerListItemBinding;
import com.privovo.reading.binding.AgreementBinding;
import com.privovo.reading.binding.BannerTabsBindingImpl;
import com.privovo.reading.binding.BookSourceListBinding;
import com.privovo.reading.binding.ChangePasswordBinding;
import com.privovo.reading.binding.ContentEditBindingImpl;
import com.privovo.reading.binding.ContentInputBinding;
import com.privovo.reading.binding.ContentTitleBarBindingImpl;
import com.privovo.reading.binding.CourseDetailBindingImpl;
import com.privovo.reading.binding.CourseItemBinding;
import com.privovo.reading.binding.CourseNoteItemBindingImpl;
import com.privovo.reading.binding.DownloadItemBinding;
import com.privovo.reading.binding.EditTextTitleBarBindingImpl;
import com.privovo.reading.binding.EditorBinding;
import com.privovo.reading.binding.EvaluateBinding;
import com.privovo.reading.binding.EvaluateItemBinding;
import com.privovo.reading.binding.FeedbackBindingImpl;
import com.privovo.reading.binding.CourseQaBinding;
import com.privovo.reading.binding.FlagPanelBinding;
import com.privovo.reading.binding.ForgotPasswordBindingImpl;
import com.privovo.reading.binding.GuideBindingImpl;
import com.privovo.reading.binding.HomeFragmentBindingImpl;
import com.privovo.reading.binding.HomeTabsBinding;
import com.privovo.reading.binding.LeadQuestionBinding;
import com.privovo.reading.binding.LeadQuestionItemBinding;
import com.privovo.reading.binding.LeadQuestionTitleBinding;
import com.privovo.reading.binding.LecturerItemBinding;
import com.privovo.reading.binding.ListBinding;
import com.privovo.reading.binding.ListItemBindingImpl;
import com.privovo.reading.binding.ListLayoutImpl;
import com.privovo.reading.binding.LoginBinding;
import com.privovo.reading.binding.LoginBindingImpl;
import com.privovo.reading.binding.LoginLayoutImpl;
import com.privovo.reading.binding.MainBindingImpl;
import com.privovo.reading.binding.PayBinding;
import com.privovo.reading.binding.PreviewBinding;
import com.privovo.reading.binding.QuestionItemBinding;
import com.privovo.reading.binding.QuestionItemBindingImpl;
import com.privovo.reading.binding.QuestionDetailBinding;
import com.privovo.reading.binding.QuestionListBinding;
import com.privovo.reading.binding.QuestionEditBinding;
import com.privovo.reading.binding.ModuleListBinding;
import com.privovo.reading.binding.RefreshListBinding;
import com.privovo.reading.binding.RegisterBindingImpl;
import com.privovo.reading.binding.RemindListBinding;
import com.privovo.reading.binding.ReminderBinding;
import com.privovo.reading.binding.ResourceCardBinding;
import com.privovo.reading.binding.ResourceNameBinding;
import com.privovo.reading.binding.ResourceTypeBinding;
import com.privovo.reading.binding.SearchBindingImpl;
import com.privovo.reading.binding.SearchQuestionItemBinding;
import com.privovo.reading.binding.SettingsBindingImpl;
import com.privovo.reading.binding.SwipeListBindingImpl;
import com.privovo.reading.binding.TabsBinding;
import com.privovo.reading.binding.CourseTabsBinding;
import com.privovo.reading.binding.TagEditBindingImpl;
import com.privovo.reading.binding.TextBinding;
import com.privovo.reading.binding.LinkCourseItemBinding;
import com.privovo.reading.binding.ThemeBindingImpl;
import com.privovo.reading.binding.ThemeCardBinding;
import com.privovo.reading.binding.ThemeItemBinding;
import com.privovo.reading.binding.ThemeItemBindingImpl;
import com.privovo.reading.binding.ThemeWorkBindingImpl;
import com.privovo.reading.binding.TitleBarBinding;
import com.privovo.reading.binding.TitleBarListBinding;
import com.privovo.reading.binding.TransactionItemBinding;
import com.privovo.reading.binding.TopUpRecordItemBinding;
import com.privovo.reading.binding.UserBindingImpl;
import com.privovo.reading.binding.UserInfoBinding;
import com.privovo.reading.binding.VideoTabsBinding;
import com.privovo.reading.databinding.ActivityApplyCertificateBinding;
import com.privovo.reading.databinding.ActivityApplyRecordBinding;
import com.privovo.reading.databinding.ActivityConfirmInvoiceBinding;
import com.privovo.reading.databinding.ActivityDownloadCertificateBinding;
import com.privovo.reading.databinding.ActivityInvoiceBinding;
import com.privovo.reading.databinding.ActivityInvoiceHistoryBinding;
import com.privovo.reading.databinding.ActivityMyCouponBinding;
import com.privovo.reading.databinding.ActivityPackageCourseBinding;
import com.privovo.reading.databinding.ActivityPurchasedCourseBinding;
import com.privovo.reading.databinding.ActivityRechargeManageBinding;
import com.privovo.reading.databinding.ActivitySubmitInvoiceBinding;
import com.privovo.reading.databinding.ItemApplyCertificateBinding;
import com.privovo.reading.databinding.ItemApplyRecordBinding;
import com.privovo.reading.databinding.ItemCheckedRechargeRecordBinding;
import com.privovo.reading.databinding.ItemCouponDiscountBinding;
import com.privovo.reading.databinding.ItemInvoiceHistoryBinding;
import com.privovo.reading.databinding.ItemPackageCourseBinding;
import com.privovo.reading.databinding.ItemPopupCouponDiscountBinding;
import com.privovo.reading.databinding.ItemPurchasedCourseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields, so every instance behaves the same. Every lookup goes through the static
 * layoutIds table and the two group factory methods, whose case labels must use the same numbers
 * that the table stores.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout resource id, which is a large and scattered int, to a dense internal id
   * from 1 to 94. The group switches below dispatch on that internal id. The 94 is only the
   * starting capacity and equals the number of entries; more puts still work, because the array
   * grows. Values must stay at 1 or above, because 0 is what get returns for a missing key, and
   * getDataBinder reads 0 as "not handled".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(94);
  static {
    // Each internal id here must match a case label in createFirstGroupBinding or
    // createSecondGroupBinding: activity_about gets 1, and case 1 builds its binding. Renumbering
    // an entry means changing its case label too. The order of the puts does not affect lookups,
    // because the array is keyed by resource id. Putting the same layout twice would keep only the
    // later value.
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_all_course, 2);
    layoutIds.put(R.layout.activity_answer_list, 3);
    layoutIds.put(R.layout.activity_ask, 4);
    layoutIds.put(R.layout.activity_course, 5);
    layoutIds.put(R.layout.activity_feedback, 6);
    layoutIds.put(R.layout.activity_field, 7);
    layoutIds.put(R.layout.activity_forgot_password, 8);
    layoutIds.put(R.layout.activity_guide, 9);
    layoutIds.put(R.layout.activity_home, 10);
    layoutIds.put(R.layout.activity_login, 11);
    layoutIds.put(R.layout.activity_login_sms, 12);
    layoutIds.put(R.layout.activity_message, 13);
    layoutIds.put(R.layout.activity_my_course, 14);
    layoutIds.put(R.layout.activity_my_note, 15);
    layoutIds.put(R.layout.activity_my_qa, 16);
    layoutIds.put(R.layout.activity_note_edit, 17);
    layoutIds.put(R.layout.activity_player, 18);
    layoutIds.put(R.layout.activity_protocol, 19);
    layoutIds.put(R.layout.activity_question_detail, 20);
    layoutIds.put(R.layout.activity_register, 21);
    layoutIds.put(R.layout.activity_search, 22);
    layoutIds.put(R.layout.activity_set, 23);
    layoutIds.put(R.layout.activity_submit_answer, 24);
    layoutIds.put(R.layout.activity_suggest, 25);
    layoutIds.put(R.layout.activity_top_up, 26);
    layoutIds.put(R.layout.activity_update_info, 27);
    layoutIds.put(R.layout.activity_update_password, 28);
    layoutIds.put(R.layout.activity_update_phone, 29);
    layoutIds.put(R.layout.activity_user_info, 30);
    layoutIds.put(R.layout.fragment_account_top_up, 31);
    layoutIds.put(R.layout.fragment_course, 32);
    layoutIds.put(R.layout.fragment_course_hour, 33);
    layoutIds.put(R.layout.fragment_course_qa, 34);
    layoutIds.put(R.layout.fragment_evaluation, 35);
    layoutIds.put(R.layout.fragment_forum, 36);
    layoutIds.put(R.layout.fragment_home, 37);
    layoutIds.put(R.layout.fragment_homework, 38);
    layoutIds.put(R.layout.fragment_intro, 39);
    layoutIds.put(R.layout.fragment_lead_question, 40);
    layoutIds.put(R.layout.fragment_mine, 41);
    layoutIds.put(R.layout.fragment_my_course_note, 42);
    layoutIds.put(R.layout.fragment_note, 43);
    layoutIds.put(R.layout.fragment_preview, 44);
    layoutIds.put(R.layout.fragment_resource, 45);
    layoutIds.put(R.layout.fragment_test, 46);
    // Item layouts 47 to 50 are built by createFirstGroupBinding and those from 51 onward by
    // createSecondGroupBinding. Moving an entry across the 50 boundary therefore means moving its
    // case from one method to the other.
    layoutIds.put(R.layout.item_answer, 47);
    layoutIds.put(R.layout.item_consumption_record, 48);
    layoutIds.put(R.layout.item_course, 49);
    layoutIds.put(R.layout.item_course_hour, 50);
    layoutIds.put(R.layout.item_evaluation, 51);
    layoutIds.put(R.layout.item_footer, 52);
    layoutIds.put(R.layout.item_lead_question, 53);
    layoutIds.put(R.layout.item_link_course, 54);
    layoutIds.put(R.layout.item_link_question, 55);
    layoutIds.put(R.layout.item_message, 56);
    layoutIds.put(R.layout.item_money, 57);
    layoutIds.put(R.layout.item_my_answer, 58);
    layoutIds.put(R.layout.item_my_answer_list, 59);
    layoutIds.put(R.layout.item_my_course, 60);
    layoutIds.put(R.layout.item_my_question, 61);
    layoutIds.put(R.layout.item_my_theme_note, 62);
    layoutIds.put(R.layout.item_note, 63);
    layoutIds.put(R.layout.item_question, 64);
    layoutIds.put(R.layout.item_recommend_book, 65);
    layoutIds.put(R.layout.item_refer_site, 66);
    layoutIds.put(R.layout.item_res_download, 67);
    layoutIds.put(R.layout.item_resource, 68);
    layoutIds.put(R.layout.item_search_history, 69);
    layoutIds.put(R.layout.item_search_question, 70);
    layoutIds.put(R.layout.item_teacher, 71);
    layoutIds.put(R.layout.item_top_up_record, 72);
    layoutIds.put(R.layout.module_list, 73);
    layoutIds.put(R.layout.module_title_bar, 74);
    // Entries 75 to 94 are built from classes in the databinding package, while 1 to 74 use the
    // binding package. All of 75 to 94 land in the second group, since (75 - 1) / 50 and (94 - 1)
    // / 50 both give 1.
    layoutIds.put(R.layout.activity_invite, 75);
    layoutIds.put(R.layout.activity_apply_certificate, 76);
    layoutIds.put(R.layout.activity_apply_record, 77);
    layoutIds.put(R.layout.activity_confirm_invoice, 78);
    layoutIds.put(R.layout.activity_download_certificate, 79);
    layoutIds.put(R.layout.activity_invoice, 80);
    layoutIds.put(R.layout.activity_invoice_history, 81);
    layoutIds.put(R.layout.activity_my_coupon, 82);
    layoutIds.put(R.layout.activity_package_course, 83);
    layoutIds.put(R.layout.activity_purchased_course, 84);
    layoutIds.put(R.layout.activity_recharge_manage, 85);
    layoutIds.put(R.layout.activity_submit_invoice, 86);
    layoutIds.put(R.layout.item_apply_certificate, 87);
    layoutIds.put(R.layout.item_apply_record, 88);
    layoutIds.put(R.layout.item_checked_recharge_record, 89);
    layoutIds.put(R.layout.item_coupon_discount, 90);
    layoutIds.put(R.layout.item_invoice_history, 91);
    layoutIds.put(R.layout.item_package_course, 92);
    layoutIds.put(R.layout.item_popup_coupon_discount, 93);
    // Adding a layout needs both a put with the next free id and a matching case in the group
    // method that id falls into. With only the put, for example id 95, getDataBinder finds no case
    // and returns null for that layout.
    layoutIds.put(R.layout.item_purchased_course, 94);
  }
  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the view tag with the one
   * string its layout is expected to carry, "layout/<name>_0", and on a match constructs that
   * layout's binding class with the given component and view. The literal sits on the left of
   * equals, so a tag of any type can be passed. A tag that is not exactly that String, including
   * one belonging to a different layout, ends in an IllegalArgumentException naming the layout and
   * the received tag.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId comes from layoutIds, so each case number is the value stored there for one
    // layout.
    switch(internalId) {
      // Each case block ends in a return or a throw, so no case falls through into the next and no
      // break is needed. A new case must also end in one of the two.
      case  1: {
        // For activity_about the tag must be exactly "layout/activity_about_0". The binding class
        // for a layout is fixed only by this case, so pairing a layout with a different class
        // means changing the constructor here.
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutBindingImpl(component, view);
        }
        // Reached when the layout id is known but the view carries some other tag, for example
        // "layout/activity_about_1". The message includes the received tag to show which view was
        // passed in.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_all_course_0".equals(tag)) {
          // activity_all_course is paired with TitleBarListBinding. Class names in this switch
          // need not resemble the layout name, so look the pairing up here rather than inferring
          // it from either name.
          return new TitleBarListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_course is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_answer_list_0".equals(tag)) {
          return new QuestionDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_answer_list is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_ask_0".equals(tag)) {
          return new QuestionEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ask is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_course_0".equals(tag)) {
          return new CourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ContentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_field_0".equals(tag)) {
          return new TagEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_field is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new GuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_home_0".equals(tag)) {
          return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_login_0".equals(tag)) {
          // activity_login builds LoginBindingImpl, while activity_update_phone at case 29 builds
          // LoginBinding. These are two separate types, so keep them apart when editing either
          // case.
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_login_sms_0".equals(tag)) {
          return new LoginLayoutImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_sms is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ListLayoutImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_my_course_0".equals(tag)) {
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_course is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_my_note_0".equals(tag)) {
          return new HomeTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_note is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_my_qa_0".equals(tag)) {
          return new TabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_qa is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_note_edit_0".equals(tag)) {
          return new EditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note_edit is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_player_0".equals(tag)) {
          return new VideoTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_protocol_0".equals(tag)) {
          return new AgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_question_detail_0".equals(tag)) {
          return new LeadQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_detail is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_register_0".equals(tag)) {
          return new RegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_search_0".equals(tag)) {
          return new SearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_set_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_submit_answer_0".equals(tag)) {
          return new FeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_answer is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_suggest_0".equals(tag)) {
          return new EditTextTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_suggest is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_top_up_0".equals(tag)) {
          return new AccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_up is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_update_info_0".equals(tag)) {
          return new ContentTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_info is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_update_password_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_update_phone_0".equals(tag)) {
          // This is LoginBinding, not the LoginBindingImpl built for activity_login at case 11.
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_phone is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_user_info_0".equals(tag)) {
          return new UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_account_top_up_0".equals(tag)) {
          return new PayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_top_up is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_course_0".equals(tag)) {
          return new CourseTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_course_hour_0".equals(tag)) {
          return new ListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_hour is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_course_qa_0".equals(tag)) {
          return new CourseQaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_qa is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_evaluation_0".equals(tag)) {
          return new EvaluateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_evaluation is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_forum_0".equals(tag)) {
          // fragment_forum builds HomeFragmentBindingImpl, while fragment_home at case 37 builds
          // BannerTabsBindingImpl. The pairing comes from these cases alone.
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forum is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new BannerTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_homework_0".equals(tag)) {
          return new ThemeWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_homework is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/fragment_intro_0".equals(tag)) {
          return new ThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_lead_question_0".equals(tag)) {
          return new ListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lead_question is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new UserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_my_course_note_0".equals(tag)) {
          return new SwipeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_course_note is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/fragment_note_0".equals(tag)) {
          return new ContentInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_preview_0".equals(tag)) {
          return new PreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_resource_0".equals(tag)) {
          return new BookSourceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resource is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/fragment_test_0".equals(tag)) {
          return new RemindListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_answer_0".equals(tag)) {
          return new AnswerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_answer is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_consumption_record_0".equals(tag)) {
          return new TransactionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_consumption_record is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_course_0".equals(tag)) {
          // item_course builds ThemeItemBinding, while item_my_course at case 60 builds
          // ThemeItemBindingImpl. Keep the two apart when editing either case.
          return new ThemeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/item_course_hour_0".equals(tag)) {
          return new CourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_hour is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case here. getDataBinder sends only ids 1 to 50 to
    // this method, and each of those has a case, so every call from there returns a binding or
    // throws.
    return null;
  }
  /**
   * Builds the binding for internal ids 51 to 94, which form the second group of 50. Ids up to 100
   * can still be added here. Id 101 would need a third method and a case 2 in both getDataBinder
   * switches. Tag matching and failure follow the same rules as the first group.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Same shape as the first group's switch. The cases run from 51 to 94, one per layout holding
    // that value in layoutIds.
    switch(internalId) {
      case  51: {
        // For item_evaluation, internal id 51, the tag must be exactly "layout/item_evaluation_0".
        // Any other tag throws rather than returning null.
        if ("layout/item_evaluation_0".equals(tag)) {
          return new EvaluateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_evaluation is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_footer_0".equals(tag)) {
          return new FlagPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/item_lead_question_0".equals(tag)) {
          return new LeadQuestionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lead_question is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/item_link_course_0".equals(tag)) {
          return new LinkCourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_link_course is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/item_link_question_0".equals(tag)) {
          return new LeadQuestionTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_link_question is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/item_message_0".equals(tag)) {
          return new ReminderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/item_money_0".equals(tag)) {
          return new TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_money is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/item_my_answer_0".equals(tag)) {
          return new QuestionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_answer is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/item_my_answer_list_0".equals(tag)) {
          return new MyAnswerListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_answer_list is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/item_my_course_0".equals(tag)) {
          return new ThemeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_course is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/item_my_question_0".equals(tag)) {
          // item_my_question builds QuestionItemBindingImpl, while item_question at case 64 builds
          // QuestionItemBinding. These are distinct types.
          return new QuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_question is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/item_my_theme_note_0".equals(tag)) {
          return new ThemeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_theme_note is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/item_note_0".equals(tag)) {
          return new CourseNoteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_note is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/item_question_0".equals(tag)) {
          return new QuestionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/item_recommend_book_0".equals(tag)) {
          return new ResourceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_book is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/item_refer_site_0".equals(tag)) {
          return new ResourceNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_refer_site is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/item_res_download_0".equals(tag)) {
          return new DownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_download is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/item_resource_0".equals(tag)) {
          return new ResourceTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_resource is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ActionTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/item_search_question_0".equals(tag)) {
          return new SearchQuestionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_question is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/item_teacher_0".equals(tag)) {
          return new LecturerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/item_top_up_record_0".equals(tag)) {
          return new TopUpRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_up_record is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/module_list_0".equals(tag)) {
          return new ModuleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for module_list is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/module_title_bar_0".equals(tag)) {
          return new TitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for module_title_bar is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/activity_invite_0".equals(tag)) {
          // ActivityInviteBinding is written with its full package name because it is not among
          // the imports. Every other databinding class here is imported and used by its short
          // name.
          return new com.privovo.reading.databinding.ActivityInviteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/activity_apply_certificate_0".equals(tag)) {
          return new ActivityApplyCertificateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_certificate is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/activity_apply_record_0".equals(tag)) {
          return new ActivityApplyRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_record is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/activity_confirm_invoice_0".equals(tag)) {
          return new ActivityConfirmInvoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_invoice is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/activity_download_certificate_0".equals(tag)) {
          return new ActivityDownloadCertificateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_certificate is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/activity_invoice_0".equals(tag)) {
          return new ActivityInvoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/activity_invoice_history_0".equals(tag)) {
          return new ActivityInvoiceHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_history is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/activity_my_coupon_0".equals(tag)) {
          return new ActivityMyCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/activity_package_course_0".equals(tag)) {
          return new ActivityPackageCourseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_package_course is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/activity_purchased_course_0".equals(tag)) {
          return new ActivityPurchasedCourseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchased_course is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/activity_recharge_manage_0".equals(tag)) {
          return new ActivityRechargeManageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_manage is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/activity_submit_invoice_0".equals(tag)) {
          return new ActivitySubmitInvoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_invoice is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/item_apply_certificate_0".equals(tag)) {
          return new ItemApplyCertificateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_apply_certificate is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/item_apply_record_0".equals(tag)) {
          return new ItemApplyRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_apply_record is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/item_checked_recharge_record_0".equals(tag)) {
          return new ItemCheckedRechargeRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checked_recharge_record is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/item_coupon_discount_0".equals(tag)) {
          return new ItemCouponDiscountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_discount is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/item_invoice_history_0".equals(tag)) {
          return new ItemInvoiceHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice_history is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/item_package_course_0".equals(tag)) {
          return new ItemPackageCourseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_package_course is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/item_popup_coupon_discount_0".equals(tag)) {
          return new ItemPopupCouponDiscountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup_coupon_discount is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/item_purchased_course_0".equals(tag)) {
          return new ItemPurchasedCourseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchased_course is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here. Ids 51 to 94 from getDataBinder all have one, but
    // an id from 95 to 100 added to layoutIds without a case would end here and make getDataBinder
    // return null.
    return null;
  }
  /**
   * Returns null when layoutId is not in layoutIds, because get then gives 0 and the check below
   * fails. For a known layout it returns a new binding or throws. Only this view's own tag is
   * read, so the view passed must be the one carrying the "layout/<name>_0" tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId is an R.layout value. For example, R.layout.activity_home gives 10, and an id
    // missing from the table gives 0.
    int internalId = layoutIds.get(layoutId);
    // Only positive values mean a known layout, since the table stores nothing below 1.
    if(internalId > 0) {
      // The tag is read once here and passed on, so the factory method compares this same object.
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag fails here with a plain RuntimeException, before
        // any factory method runs. This differs from the IllegalArgumentException thrown for a
        // wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are handled in groups of 50, one factory method per group
      switch((internalId - 1) / 50) {
        // Worked: id 10 gives (10 - 1) / 50 = 0 and id 50 gives 49 / 50 = 0, so both come here.
        // Subtracting 1 first keeps 50 in this group, which would otherwise get 50 / 50 = 1.
        case 0: {
          return createFirstGroupBinding(component, view, internalId, tag);
        }
        // Id 51 gives 50 / 50 = 1 and id 94 gives 93 / 50 = 1. An id of 101 or more would give 2,
        // match no case and fall through to return null.
        case 1: {
          return createSecondGroupBinding(component, view, internalId, tag);
        }
      }
    }
    // Reached for layouts missing from the table and for group numbers with no case. A known
    // layout in either group never gets here, because both factory methods return a binding or
    // throw for every id they are given.
    return null;
  }
  /**
   * Every path returns null, except that a known layout whose first view has no tag throws a
   * RuntimeException. No binding object is constructed from a views array for any layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so that reading views[0] below cannot fail on a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 for a layout missing from the table, which skips
    // straight to the final return null.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked; tags on the rest of the array are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Uses the same grouping as the single-view overload: internal ids 1 to 50 give case 0, and
      // ids 51 to 94 give case 1.
      switch((internalId - 1) / 50) {
        // Both group cases return null, so the split into groups does not change the result here.
        // Only the tag check above has an observable effect.
        case 0: {
          return null;
        }
        case 1: {
          return null;
        }
      }
    }
    return null;
  }
  /**
   * Works as the inverse of the lookup in getDataBinder, returning the R.layout id for a tag, or
   * 0. Nothing is cached, so each accepted tag costs a reflective field lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // The tag is "layout/<name>_0". The name is looked up in R.layout, and only a layout in
    // layoutIds counts, so every other tag gives 0.
    if(tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      // A null tag, or one without the "layout/" prefix or the "_0" suffix such as
      // "layout/item_note_1", returns 0 without touching reflection.
      return 0;
    }
    try {
      // Worked: "layout/activity_about_0" passes the checks, and substring(7, length - 2) drops
      // the 7 characters of "layout/" and the trailing "_0", leaving "activity_about". getField
      // finds R.layout.activity_about, and getInt(null) reads it because the field is static.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // The tag is valid only if layoutIds holds the id: activity_about maps to 1, so its resource
      // id is returned. A field that exists in R.layout but is not listed in the table makes get
      // return 0, so that tag also yields 0.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException for a name missing from R.layout, and IllegalAccessException, both
      // end here as 0 instead of propagating to the caller.
      return 0;
    }
  }
  /**
   * Gives null for every localId, so this mapper never turns an id into a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bindings use BR ids as plain numbers and there is no BR table to name them.
    return null;
  }
  /**
   * Returns a new list on each call, holding one new instance of the base adapters mapper from the
   * data binding library. Nothing is shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The full package name is required because this class has the same simple name,
    // DataBinderMapperImpl, so the short name would refer to this class itself.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
