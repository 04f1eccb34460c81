/*
 * Maps Android layout resources to their data-binding classes. A layout resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number. The single-view
 * getDataBinder then switches on that number, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId runs the opposite way,
 * from such a tag string back to the resource id, through InnerLayoutIdLookup. convertBrIdToString
 * and collectDependencies answer the remaining mapper queries from a one-entry table and a
 * one-element list. All tables are static, filled once in static initializers and only read
 * afterwards, so every instance shares them.
 */
package com.lanmevik.app153025;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.databinding.ActivityCustomerForgetPasswordActvityBindingImpl;
import com.lanmevik.app153025.databinding.ActivityCustomerLoginBindingImpl;
import com.lanmevik.app153025.databinding.ActivityCustomerSignUpBindingImpl;
import com.lanmevik.app153025.databinding.ActivityCustomerTermsAndConditionBindingImpl;
import com.lanmevik.app153025.databinding.ActivityNewMainBindingImpl;
import com.lanmevik.app153025.databinding.ActivitySplashMvvmBindingImpl;
import com.lanmevik.app153025.databinding.FragmentCustomerCartBindingImpl;
import com.lanmevik.app153025.databinding.FragmentCustomerProductCategoryBindingImpl;
import com.lanmevik.app153025.databinding.FragmentCustomerSigninBindingImpl;
import com.lanmevik.app153025.databinding.NewActivityCustomerLoginBindingImpl;
import com.lanmevik.app153025.databinding.NewActivityCustomerMyAccountBindingImpl;
import com.lanmevik.app153025.databinding.NewActivityNewConsentFormActvityBindingImpl;
import com.lanmevik.app153025.databinding.NewActivityNewSideMenuBindingImpl;
import com.lanmevik.app153025.databinding.NewActivityPortalForgetPasswordBindingImpl;
import com.lanmevik.app153025.databinding.NewActivityPortalLoginBindingImpl;
import com.lanmevik.app153025.databinding.NewActivityPortalMyAppsBindingImpl;
import com.lanmevik.app153025.databinding.NewActivityPortalSignUpBindingImpl;
import com.lanmevik.app153025.databinding.NewSplashBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout handled here must appear in three places kept in step: a LAYOUT_ constant with its
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Missing any one makes that layout yield null or 0 instead of a binding or
 * resource id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 18. The value 0 is kept free because SparseIntArray.get yields
   * 0 for an absent key, which getDataBinder reads as an unknown layout, so a new layout would
   * take 19.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMERFORGETPASSWORDACTVITY = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMERLOGIN = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMERSIGNUP = 3;

  private static final int LAYOUT_ACTIVITYCUSTOMERTERMSANDCONDITION = 4;

  private static final int LAYOUT_ACTIVITYNEWMAIN = 5;

  private static final int LAYOUT_ACTIVITYSPLASHMVVM = 6;

  private static final int LAYOUT_FRAGMENTCUSTOMERCART = 7;

  private static final int LAYOUT_FRAGMENTCUSTOMERPRODUCTCATEGORY = 8;

  private static final int LAYOUT_FRAGMENTCUSTOMERSIGNIN = 9;

  private static final int LAYOUT_NEWACTIVITYCUSTOMERLOGIN = 10;

  private static final int LAYOUT_NEWACTIVITYCUSTOMERMYACCOUNT = 11;

  private static final int LAYOUT_NEWACTIVITYNEWCONSENTFORMACTVITY = 12;

  private static final int LAYOUT_NEWACTIVITYNEWSIDEMENU = 13;

  private static final int LAYOUT_NEWACTIVITYPORTALFORGETPASSWORD = 14;

  private static final int LAYOUT_NEWACTIVITYPORTALLOGIN = 15;

  private static final int LAYOUT_NEWACTIVITYPORTALMYAPPS = 16;

  private static final int LAYOUT_NEWACTIVITYPORTALSIGNUP = 17;

  private static final int LAYOUT_NEWSPLASH = 18;

  /**
   * Keyed by R.layout resource id and valued by the local ids above; it is sized for the 18
   * entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Runs once when the class is initialized; put replaces an existing key, so a repeated
    // resource id would silently keep only the later local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_forget_password_actvity, LAYOUT_ACTIVITYCUSTOMERFORGETPASSWORDACTVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_login, LAYOUT_ACTIVITYCUSTOMERLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_sign_up, LAYOUT_ACTIVITYCUSTOMERSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_terms_and_condition, LAYOUT_ACTIVITYCUSTOMERTERMSANDCONDITION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_main, LAYOUT_ACTIVITYNEWMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_mvvm, LAYOUT_ACTIVITYSPLASHMVVM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_cart, LAYOUT_FRAGMENTCUSTOMERCART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_product_category, LAYOUT_FRAGMENTCUSTOMERPRODUCTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_signin, LAYOUT_FRAGMENTCUSTOMERSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_customer_login, LAYOUT_NEWACTIVITYCUSTOMERLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_customer_my_account, LAYOUT_NEWACTIVITYCUSTOMERMYACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_new_consent_form_actvity, LAYOUT_NEWACTIVITYNEWCONSENTFORMACTVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_new_side_menu, LAYOUT_NEWACTIVITYNEWSIDEMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_portal_forget_password, LAYOUT_NEWACTIVITYPORTALFORGETPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_portal_login, LAYOUT_NEWACTIVITYPORTALLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_portal_my_apps, LAYOUT_NEWACTIVITYPORTALMYAPPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_portal_sign_up, LAYOUT_NEWACTIVITYPORTALSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_splash, LAYOUT_NEWSPLASH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id missing from the table gives 0 here, so the > 0 test skips straight to the
    // final return null. Example: R.layout.activity_customer_login gives 2, which reaches the
    // LAYOUT_ACTIVITYCUSTOMERLOGIN case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag carries the layout name the binding is checked against; an untagged
      // view of a known layout fails at once with a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string, compared with equals on the literal so a
      // non-String tag never matches. For example, local id 2 requires
      // "layout/activity_customer_login_0" and then builds ActivityCustomerLoginBindingImpl over
      // this component and view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCUSTOMERFORGETPASSWORDACTVITY: {
          if ("layout/activity_customer_forget_password_actvity_0".equals(tag)) {
            return new ActivityCustomerForgetPasswordActvityBindingImpl(component, view);
          }
          // A known layout whose view carries any other tag is treated as a caller error, and the
          // received tag goes into the message to show what was found instead.
          throw new IllegalArgumentException("The tag for activity_customer_forget_password_actvity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERLOGIN: {
          if ("layout/activity_customer_login_0".equals(tag)) {
            return new ActivityCustomerLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSIGNUP: {
          if ("layout/activity_customer_sign_up_0".equals(tag)) {
            return new ActivityCustomerSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERTERMSANDCONDITION: {
          if ("layout/activity_customer_terms_and_condition_0".equals(tag)) {
            return new ActivityCustomerTermsAndConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_terms_and_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMAIN: {
          if ("layout/activity_new_main_0".equals(tag)) {
            return new ActivityNewMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHMVVM: {
          if ("layout/activity_splash_mvvm_0".equals(tag)) {
            return new ActivitySplashMvvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_mvvm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERCART: {
          if ("layout/fragment_customer_cart_0".equals(tag)) {
            return new FragmentCustomerCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERPRODUCTCATEGORY: {
          if ("layout/fragment_customer_product_category_0".equals(tag)) {
            return new FragmentCustomerProductCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_product_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERSIGNIN: {
          if ("layout/fragment_customer_signin_0".equals(tag)) {
            return new FragmentCustomerSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWACTIVITYCUSTOMERLOGIN: {
          if ("layout/new_activity_customer_login_0".equals(tag)) {
            return new NewActivityCustomerLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_activity_customer_login is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWACTIVITYCUSTOMERMYACCOUNT: {
          if ("layout/new_activity_customer_my_account_0".equals(tag)) {
            return new NewActivityCustomerMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_activity_customer_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWACTIVITYNEWCONSENTFORMACTVITY: {
          if ("layout/new_activity_new_consent_form_actvity_0".equals(tag)) {
            return new NewActivityNewConsentFormActvityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_activity_new_consent_form_actvity is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWACTIVITYNEWSIDEMENU: {
          if ("layout/new_activity_new_side_menu_0".equals(tag)) {
            return new NewActivityNewSideMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_activity_new_side_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWACTIVITYPORTALFORGETPASSWORD: {
          if ("layout/new_activity_portal_forget_password_0".equals(tag)) {
            return new NewActivityPortalForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_activity_portal_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWACTIVITYPORTALLOGIN: {
          if ("layout/new_activity_portal_login_0".equals(tag)) {
            return new NewActivityPortalLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_activity_portal_login is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWACTIVITYPORTALMYAPPS: {
          if ("layout/new_activity_portal_my_apps_0".equals(tag)) {
            return new NewActivityPortalMyAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_activity_portal_my_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWACTIVITYPORTALSIGNUP: {
          if ("layout/new_activity_portal_sign_up_0".equals(tag)) {
            return new NewActivityPortalSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_activity_portal_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSPLASH: {
          if ("layout/new_splash_0".equals(tag)) {
            return new NewSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_splash is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since the switch covers
    // all local ids 1 to 18 and each case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before any lookup, which guarantees views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null; the other views are never
      // inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id with a tagged first view still ends at null;
      // any multi-view binding would need its own case here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same result an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // The null check guards the unboxing of the map result. Example: "layout/new_splash_0" gives
    // R.layout.new_splash, while "layout/new_splash_1" is absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so only id 0 resolves, to "_all"; every other
    // id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, from the androidx baseAdapters library, and a new
    // instance is created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built on the first read of sKeys, not when the outer class is
   * initialized.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the switch in getDataBinder, mapping tag string to R.layout id. Its 18 keys must
   * match the tag literals tested there character for character, or getLayoutId and getDataBinder
   * will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_customer_forget_password_actvity_0", R.layout.activity_customer_forget_password_actvity);
      sKeys.put("layout/activity_customer_login_0", R.layout.activity_customer_login);
      sKeys.put("layout/activity_customer_sign_up_0", R.layout.activity_customer_sign_up);
      sKeys.put("layout/activity_customer_terms_and_condition_0", R.layout.activity_customer_terms_and_condition);
      sKeys.put("layout/activity_new_main_0", R.layout.activity_new_main);
      sKeys.put("layout/activity_splash_mvvm_0", R.layout.activity_splash_mvvm);
      sKeys.put("layout/fragment_customer_cart_0", R.layout.fragment_customer_cart);
      sKeys.put("layout/fragment_customer_product_category_0", R.layout.fragment_customer_product_category);
      sKeys.put("layout/fragment_customer_signin_0", R.layout.fragment_customer_signin);
      sKeys.put("layout/new_activity_customer_login_0", R.layout.new_activity_customer_login);
      sKeys.put("layout/new_activity_customer_my_account_0", R.layout.new_activity_customer_my_account);
      sKeys.put("layout/new_activity_new_consent_form_actvity_0", R.layout.new_activity_new_consent_form_actvity);
      sKeys.put("layout/new_activity_new_side_menu_0", R.layout.new_activity_new_side_menu);
      sKeys.put("layout/new_activity_portal_forget_password_0", R.layout.new_activity_portal_forget_password);
      sKeys.put("layout/new_activity_portal_login_0", R.layout.new_activity_portal_login);
      sKeys.put("layout/new_activity_portal_my_apps_0", R.layout.new_activity_portal_my_apps);
      sKeys.put("layout/new_activity_portal_sign_up_0", R.layout.new_activity_portal_sign_up);
      sKeys.put("layout/new_splash_0", R.layout.new_splash);
    }
  }
}
