/*
 * Binding for the layout new_activity_portal_sign_up that holds ten views as non-null final
 * fields: the four EditTexts, the Button, the two ImageViews, the two TextViews and the
 * ProgressBar. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The bind overloads attach to a view already inflated from
 * this layout. Views reach the fields only through the protected constructor, which the subclass
 * NewActivityPortalSignUpBindingImpl calls after finding them.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

public abstract class NewActivityPortalSignUpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView portalFacebookSignUp;

  @NonNull
  public final ImageView portalGoogleSignUp;

  @NonNull
  public final TextView portalSignIn;

  @NonNull
  public final Button portalSignUp;

  @NonNull
  public final TextView portalTermsAndCondition;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText signupEmail;

  @NonNull
  public final EditText signupName;

  @NonNull
  public final EditText signupOwner;

  @NonNull
  public final EditText signupPassword;


  /**
   * Parameters are in alphabetical order of field name. A subclass must pass each view in the
   * matching position, since two ImageViews, two TextViews and four EditTexts share types and a
   * swap would still compile.
   */
  protected NewActivityPortalSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView portalFacebookSignUp,
      ImageView portalGoogleSignUp,
      TextView portalSignIn,
      Button portalSignUp,
      TextView portalTermsAndCondition,
      ProgressBar progressBar,
      EditText signupEmail,
      EditText signupName,
      EditText signupOwner,
      EditText signupPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.portalFacebookSignUp = portalFacebookSignUp;
    this.portalGoogleSignUp = portalGoogleSignUp;
    this.portalSignIn = portalSignIn;
    this.portalSignUp = portalSignUp;
    this.portalTermsAndCondition = portalTermsAndCondition;
    this.progressBar = progressBar;
    this.signupEmail = signupEmail;
    this.signupName = signupName;
    this.signupOwner = signupOwner;
    this.signupPassword = signupPassword;
  }

  @NonNull
  public static NewActivityPortalSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so both paths inflate the same layout id with the
    // same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityPortalSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the new views are added to root. Otherwise
    // root, if given, only supplies layout parameters.
    return ViewDataBinding.<NewActivityPortalSignUpBinding>inflateInternal(inflater, R.layout.new_activity_portal_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityPortalSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewActivityPortalSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller is responsible for attaching the returned root view.
    return ViewDataBinding.<NewActivityPortalSignUpBinding>inflateInternal(inflater, R.layout.new_activity_portal_sign_up, null, false, component);
  }

  public static NewActivityPortalSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityPortalSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding is for new_activity_portal_sign_up. The layout id passed
    // along ties the lookup to that layout.
    return (NewActivityPortalSignUpBinding)bind(component, view, R.layout.new_activity_portal_sign_up);
  }
}
