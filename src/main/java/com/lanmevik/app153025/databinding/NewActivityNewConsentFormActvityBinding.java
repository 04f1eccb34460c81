/*
 * Holds typed references to the nine view fields of new_activity_new_consent_form_actvity, along
 * with static methods that inflate that layout or bind an existing root to it. The inflate and
 * bind overloads go through ViewDataBinding with the layout resource and a binding component,
 * either the default or an explicit one. A concrete subclass then fills the fields through the
 * protected constructor.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

public abstract class NewActivityNewConsentFormActvityBinding extends ViewDataBinding {
  /**
   * Every field is final and set only by the constructor, so it refers to one view for the life of
   * the binding.
   */
  @NonNull
  public final TextView Btnacceptage;

  @NonNull
  public final RelativeLayout RelateCloseApp;

  @NonNull
  public final TextView Textagecontent;

  @NonNull
  public final TextView Textagedesc;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout childSignIn;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout textContent;

  @NonNull
  public final TextView textcloseapp;

  /**
   * Parameters map to fields by position, and several share the TextView or RelativeLayout type. A
   * subclass passing them in a different order still compiles but binds the wrong views.
   */
  protected NewActivityNewConsentFormActvityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView Btnacceptage, RelativeLayout RelateCloseApp,
      TextView Textagecontent, TextView Textagedesc, ImageView backgroundImage,
      RelativeLayout childSignIn, RelativeLayout parentLayout, LinearLayout textContent,
      TextView textcloseapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Btnacceptage = Btnacceptage;
    this.RelateCloseApp = RelateCloseApp;
    this.Textagecontent = Textagecontent;
    this.Textagedesc = Textagedesc;
    this.backgroundImage = backgroundImage;
    this.childSignIn = childSignIn;
    this.parentLayout = parentLayout;
    this.textContent = textContent;
    this.textcloseapp = textcloseapp;
  }

  @NonNull
  public static NewActivityNewConsentFormActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityNewConsentFormActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root when one is given, attaching only if attachToRoot is true.
    return ViewDataBinding.<NewActivityNewConsentFormActvityBinding>inflateInternal(inflater, R.layout.new_activity_new_consent_form_actvity, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityNewConsentFormActvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityNewConsentFormActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must place the returned root
    // view.
    return ViewDataBinding.<NewActivityNewConsentFormActvityBinding>inflateInternal(inflater, R.layout.new_activity_new_consent_form_actvity, null, false, component);
  }

  public static NewActivityNewConsentFormActvityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityNewConsentFormActvityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout; the cast assumes the binding returned for it has this
    // type.
    return (NewActivityNewConsentFormActvityBinding)bind(component, view, R.layout.new_activity_new_consent_form_actvity);
  }
}
