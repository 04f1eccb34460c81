/*
 * Gives typed access to the 44 views of the sign-up layout, through the same family of factories
 * as the other bindings here. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent(), and the component-taking ones call ViewDataBinding with
 * R.layout.activity_customer_sign_up. A concrete subclass passes every view to the protected
 * constructor, which stores each in a final field. Many field names repeat those of the
 * forgot-password binding, such as BtnSigin, emailTextInput and inputPassword. They still refer to
 * views of a different layout, and nothing here is shared between the two bindings.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lanmevik.app153025.R;

/**
 * Abstract so the factories can return a subclass that gathers the views, while callers work with
 * this type only.
 */
public abstract class ActivityCustomerSignUpBinding extends ViewDataBinding {
  @NonNull
  public final Button BtnSigin;

  @NonNull
  public final TextView CreateAnAccount;

  @NonNull
  public final TextView CreateSignup;

  /**
   * The layout exposes three EditTexts, EditInputEmail, EditInputPassword and inputPassword, each
   * a separate reference.
   */
  @NonNull
  public final EditText EditInputEmail;

  @NonNull
  public final EditText EditInputPassword;

  /**
   * EmailView, PasswordView, View1 and View2 are plain View references, so only View methods apply
   * without a cast.
   */
  @NonNull
  public final View EmailView;

  @NonNull
  public final TextView HintTestEmail;

  @NonNull
  public final TextView HintTestPassword;

  @NonNull
  public final ImageView ImageBackground;

  @NonNull
  public final LinearLayout LinearGoogle;

  @NonNull
  public final LinearLayout LinearGoogleSquare;

  @NonNull
  public final LinearLayout LinearRegestration;

  @NonNull
  public final LinearLayout LinearTermsAndCondition;

  @NonNull
  public final LinearLayout LinearfaceBook;

  @NonNull
  public final LinearLayout LinearfaceBooksquare;

  @NonNull
  public final LinearLayout LinearsignIn;

  @NonNull
  public final View PasswordView;

  @NonNull
  public final ProgressBar ProgressBarRegsiter;

  @NonNull
  public final RelativeLayout RelativeColorBackGround;

  @NonNull
  public final RelativeLayout RelativeMainLayout;

  @NonNull
  public final RelativeLayout RelativeOpacity;

  @NonNull
  public final RelativeLayout Relativeheadingheader;

  @NonNull
  public final RelativeLayout Relativenormalheader;

  @NonNull
  public final TextView TextHeadercreateAnAccount;

  @NonNull
  public final TextView TextLogo;

  @NonNull
  public final TextView TextSignWithContent;

  @NonNull
  public final TextView TextSkip;

  /**
   * TextTermsCondition and TextTermsConditions differ only by a trailing s and are distinct
   * TextViews, so picking the wrong one still compiles.
   */
  @NonNull
  public final TextView TextTermsCondition;

  @NonNull
  public final TextView TextTermsConditions;

  @NonNull
  public final View View1;

  @NonNull
  public final View View2;

  @NonNull
  public final CheckBox checkboxPassword;

  @NonNull
  public final LinearLayout emailTextInput;

  /**
   * A LinearLayout separate from emailTextInput above; the two containers are not the same view.
   */
  @NonNull
  public final LinearLayout emailTextpasswpord;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordText;

  @NonNull
  public final ImageView ivHeadinglogo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView passIcon;

  @NonNull
  public final RelativeLayout relativePassword;

  @NonNull
  public final RelativeLayout rvHeadinglogo;

  @NonNull
  public final RelativeLayout rvLogo;

  @NonNull
  public final TextView textCreateAnAccount;

  @NonNull
  public final TextView textCreateAnAccountHeading;

  /**
   * Arguments are positional in field declaration order; with twelve TextViews and nine
   * LinearLayouts among the 44 views, two swapped arguments of the same type compile silently and
   * leave fields pointing at the wrong views.
   */
  protected ActivityCustomerSignUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button BtnSigin, TextView CreateAnAccount, TextView CreateSignup,
      EditText EditInputEmail, EditText EditInputPassword, View EmailView, TextView HintTestEmail,
      TextView HintTestPassword, ImageView ImageBackground, LinearLayout LinearGoogle,
      LinearLayout LinearGoogleSquare, LinearLayout LinearRegestration,
      LinearLayout LinearTermsAndCondition, LinearLayout LinearfaceBook,
      LinearLayout LinearfaceBooksquare, LinearLayout LinearsignIn, View PasswordView,
      ProgressBar ProgressBarRegsiter, RelativeLayout RelativeColorBackGround,
      RelativeLayout RelativeMainLayout, RelativeLayout RelativeOpacity,
      RelativeLayout Relativeheadingheader, RelativeLayout Relativenormalheader,
      TextView TextHeadercreateAnAccount, TextView TextLogo, TextView TextSignWithContent,
      TextView TextSkip, TextView TextTermsCondition, TextView TextTermsConditions, View View1,
      View View2, CheckBox checkboxPassword, LinearLayout emailTextInput,
      LinearLayout emailTextpasswpord, EditText inputPassword, TextInputLayout inputPasswordText,
      ImageView ivHeadinglogo, ImageView ivLogo, ImageView passIcon,
      RelativeLayout relativePassword, RelativeLayout rvHeadinglogo, RelativeLayout rvLogo,
      TextView textCreateAnAccount, TextView textCreateAnAccountHeading) {
    // _localFieldCount goes to ViewDataBinding unchanged before any field is assigned, as Java
    // requires super to run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.BtnSigin = BtnSigin;
    this.CreateAnAccount = CreateAnAccount;
    this.CreateSignup = CreateSignup;
    this.EditInputEmail = EditInputEmail;
    this.EditInputPassword = EditInputPassword;
    this.EmailView = EmailView;
    this.HintTestEmail = HintTestEmail;
    this.HintTestPassword = HintTestPassword;
    this.ImageBackground = ImageBackground;
    this.LinearGoogle = LinearGoogle;
    this.LinearGoogleSquare = LinearGoogleSquare;
    this.LinearRegestration = LinearRegestration;
    this.LinearTermsAndCondition = LinearTermsAndCondition;
    this.LinearfaceBook = LinearfaceBook;
    this.LinearfaceBooksquare = LinearfaceBooksquare;
    this.LinearsignIn = LinearsignIn;
    this.PasswordView = PasswordView;
    this.ProgressBarRegsiter = ProgressBarRegsiter;
    this.RelativeColorBackGround = RelativeColorBackGround;
    this.RelativeMainLayout = RelativeMainLayout;
    this.RelativeOpacity = RelativeOpacity;
    this.Relativeheadingheader = Relativeheadingheader;
    this.Relativenormalheader = Relativenormalheader;
    this.TextHeadercreateAnAccount = TextHeadercreateAnAccount;
    this.TextLogo = TextLogo;
    this.TextSignWithContent = TextSignWithContent;
    this.TextSkip = TextSkip;
    this.TextTermsCondition = TextTermsCondition;
    this.TextTermsConditions = TextTermsConditions;
    this.View1 = View1;
    this.View2 = View2;
    this.checkboxPassword = checkboxPassword;
    this.emailTextInput = emailTextInput;
    this.emailTextpasswpord = emailTextpasswpord;
    this.inputPassword = inputPassword;
    this.inputPasswordText = inputPasswordText;
    this.ivHeadinglogo = ivHeadinglogo;
    this.ivLogo = ivLogo;
    this.passIcon = passIcon;
    this.relativePassword = relativePassword;
    this.rvHeadinglogo = rvHeadinglogo;
    this.rvLogo = rvLogo;
    this.textCreateAnAccount = textCreateAnAccount;
    this.textCreateAnAccountHeading = textCreateAnAccountHeading;
  }

  /**
   * With attachToRoot true the inflated tree joins root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityCustomerSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerSignUpBinding>inflateInternal(inflater, R.layout.activity_customer_sign_up, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the result comes back detached, with root null and attachToRoot false.
   */
  @NonNull
  public static ActivityCustomerSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerSignUpBinding>inflateInternal(inflater, R.layout.activity_customer_sign_up, null, false, component);
  }

  public static ActivityCustomerSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for this view and the sign-up layout id is of this
    // class.
    return (ActivityCustomerSignUpBinding)bind(component, view, R.layout.activity_customer_sign_up);
  }
}
