/*
 * Holds typed references to the views of the new_activity_customer_login layout, along with static
 * methods that inflate that layout or bind a root view that already exists. Each inflate and bind
 * call hands the layout resource and a binding component to ViewDataBinding, which builds a
 * concrete subclass. That subclass passes each view to the protected constructor, which stores it
 * once in a final field. The overloads without a component argument use DataBindingUtil's default
 * component, and the deprecated ones take a component explicitly. Callers then read the fields
 * directly.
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

public abstract class NewActivityCustomerLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button BtnSigin;

  @NonNull
  public final TextView CreateAnAccountLogin;

  @NonNull
  public final TextView CreateSignup;

  @NonNull
  public final EditText EditInputEmail;

  @NonNull
  public final EditText EditInputPassword;

  /**
   * EmailView is typed as plain View, so only View methods can be called on it without a cast;
   * PasswordView, View1 and View2 are declared the same way.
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
  public final LinearLayout LinearRegestreation;

  @NonNull
  public final LinearLayout LinearfaceBook;

  @NonNull
  public final LinearLayout LinearfaceBooksquare;

  @NonNull
  public final LinearLayout LinearforgetPassword;

  @NonNull
  public final LinearLayout LinearsignIn;

  @NonNull
  public final View PasswordView;

  /**
   * This field has the same name as its type, and Java resolves the name by context, so the
   * declaration compiles. Inside this class, a bare ProgressBar in an expression means this field
   * (or the constructor parameter of that name), not the class.
   */
  @NonNull
  public final ProgressBar ProgressBar;

  @NonNull
  public final ProgressBar ProgressBarLogin;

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
  public final TextView TextForgetColor;

  @NonNull
  public final TextView TextHeadercreateAnAccount;

  @NonNull
  public final TextView TextLogo;

  @NonNull
  public final TextView TextSignWithContent;

  @NonNull
  public final TextView TextSkip;

  @NonNull
  public final View View1;

  @NonNull
  public final View View2;

  @NonNull
  public final CheckBox checkboxPassword;

  @NonNull
  public final LinearLayout emailTextInput;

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
   * Parameters are matched to fields only by position, and many of them share a type. A subclass
   * that passes two TextViews or two LinearLayouts in swapped order still compiles but points the
   * fields at the wrong views. Any change to this order must be mirrored by every caller of this
   * constructor.
   */
  protected NewActivityCustomerLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button BtnSigin, TextView CreateAnAccountLogin, TextView CreateSignup,
      EditText EditInputEmail, EditText EditInputPassword, View EmailView, TextView HintTestEmail,
      TextView HintTestPassword, ImageView ImageBackground, LinearLayout LinearGoogle,
      LinearLayout LinearGoogleSquare, LinearLayout LinearRegestreation,
      LinearLayout LinearfaceBook, LinearLayout LinearfaceBooksquare,
      LinearLayout LinearforgetPassword, LinearLayout LinearsignIn, View PasswordView,
      ProgressBar ProgressBar, ProgressBar ProgressBarLogin, RelativeLayout RelativeColorBackGround,
      RelativeLayout RelativeMainLayout, RelativeLayout RelativeOpacity,
      RelativeLayout Relativeheadingheader, RelativeLayout Relativenormalheader,
      TextView TextForgetColor, TextView TextHeadercreateAnAccount, TextView TextLogo,
      TextView TextSignWithContent, TextView TextSkip, View View1, View View2,
      CheckBox checkboxPassword, LinearLayout emailTextInput, LinearLayout emailTextpasswpord,
      EditText inputPassword, TextInputLayout inputPasswordText, ImageView ivHeadinglogo,
      ImageView ivLogo, ImageView passIcon, RelativeLayout relativePassword,
      RelativeLayout rvHeadinglogo, RelativeLayout rvLogo, TextView textCreateAnAccount,
      TextView textCreateAnAccountHeading) {
    // Java requires the superclass to be initialised first; _localFieldCount is the number of
    // observable fields the binding tracks, and NewActivityCustomerLoginBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned exactly once; because the fields are final, pointing one at another
    // view means building a new binding.
    this.BtnSigin = BtnSigin;
    this.CreateAnAccountLogin = CreateAnAccountLogin;
    this.CreateSignup = CreateSignup;
    this.EditInputEmail = EditInputEmail;
    this.EditInputPassword = EditInputPassword;
    this.EmailView = EmailView;
    this.HintTestEmail = HintTestEmail;
    this.HintTestPassword = HintTestPassword;
    this.ImageBackground = ImageBackground;
    this.LinearGoogle = LinearGoogle;
    this.LinearGoogleSquare = LinearGoogleSquare;
    this.LinearRegestreation = LinearRegestreation;
    this.LinearfaceBook = LinearfaceBook;
    this.LinearfaceBooksquare = LinearfaceBooksquare;
    this.LinearforgetPassword = LinearforgetPassword;
    this.LinearsignIn = LinearsignIn;
    this.PasswordView = PasswordView;
    this.ProgressBar = ProgressBar;
    this.ProgressBarLogin = ProgressBarLogin;
    this.RelativeColorBackGround = RelativeColorBackGround;
    this.RelativeMainLayout = RelativeMainLayout;
    this.RelativeOpacity = RelativeOpacity;
    this.Relativeheadingheader = Relativeheadingheader;
    this.Relativenormalheader = Relativenormalheader;
    this.TextForgetColor = TextForgetColor;
    this.TextHeadercreateAnAccount = TextHeadercreateAnAccount;
    this.TextLogo = TextLogo;
    this.TextSignWithContent = TextSignWithContent;
    this.TextSkip = TextSkip;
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
   * Inflates under the given parent, attaching only when attachToRoot is true, and uses
   * DataBindingUtil's default binding component.
   */
  @NonNull
  public static NewActivityCustomerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityCustomerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal performs the inflation and builds the binding; the explicit type argument
    // lets its result be returned as this class without a cast. When root is null, attachToRoot
    // has nothing to attach to.
    return ViewDataBinding.<NewActivityCustomerLoginBinding>inflateInternal(inflater, R.layout.new_activity_customer_login, root, attachToRoot, component);
  }

  @NonNull
  public static NewActivityCustomerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewActivityCustomerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the returned root view is detached and the
    // caller must place it in a hierarchy.
    return ViewDataBinding.<NewActivityCustomerLoginBinding>inflateInternal(inflater, R.layout.new_activity_customer_login, null, false, component);
  }

  public static NewActivityCustomerLoginBinding bind(@NonNull View view) {
    // Wraps a root view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewActivityCustomerLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of new_activity_customer_login; the superclass bind looks up
    // a binding for that layout, and the cast assumes it is of this type.
    return (NewActivityCustomerLoginBinding)bind(component, view, R.layout.new_activity_customer_login);
  }
}
