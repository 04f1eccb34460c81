/*
 * Gives typed, non-null handles to the 30 views of the forgot-password layout, plus static entry
 * points that produce them. They either inflate R.layout.activity_customer_forget_password_actvity
 * or bind a view tree already inflated from it. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to the overload that takes one, and only those
 * two reach ViewDataBinding. A concrete subclass hands the views to the protected constructor,
 * which stores each once in a final field, so callers read views straight off the binding instead
 * of looking them up by id.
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
 * Abstract so the factories can return a subclass whose constructor collects the view references,
 * while code using this screen depends on this type alone.
 */
public abstract class ActivityCustomerForgetPasswordActvityBinding extends ViewDataBinding {
  @NonNull
  public final Button BtnSigin;

  @NonNull
  public final TextView CreateAnAccountforget;

  @NonNull
  public final TextView CreateSignupForget;

  @NonNull
  public final EditText EditInputEmail;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View EmailView;

  @NonNull
  public final TextView HintTestEmail;

  @NonNull
  public final ImageView ImageBackground;

  @NonNull
  public final LinearLayout LinearForgetRegestration;

  @NonNull
  public final ProgressBar ProgressBarForgetPassword;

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
  public final TextView TextForget;

  @NonNull
  public final TextView TextForgetContent;

  @NonNull
  public final TextView TextLogo;

  @NonNull
  public final TextView TextSkip;

  @NonNull
  public final CheckBox checkboxPassword;

  @NonNull
  public final LinearLayout emailTextInput;

  /**
   * inputPassword is an EditText and inputPasswordText below is a TextInputLayout; they are
   * separate references and neither is derived from the other here.
   */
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
   * Arguments are positional and follow the field declaration order; with nine TextViews and eight
   * RelativeLayouts among them, two swapped arguments of the same type still compile but wire the
   * wrong view into a field. _localFieldCount is passed to ViewDataBinding unchanged, and the
   * implementation in this package passes 0.
   */
  protected ActivityCustomerForgetPasswordActvityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button BtnSigin, TextView CreateAnAccountforget, TextView CreateSignupForget,
      EditText EditInputEmail, View EmailView, TextView HintTestEmail, ImageView ImageBackground,
      LinearLayout LinearForgetRegestration, ProgressBar ProgressBarForgetPassword,
      RelativeLayout RelativeColorBackGround, RelativeLayout RelativeMainLayout,
      RelativeLayout RelativeOpacity, RelativeLayout Relativeheadingheader,
      RelativeLayout Relativenormalheader, TextView TextForget, TextView TextForgetContent,
      TextView TextLogo, TextView TextSkip, CheckBox checkboxPassword,
      LinearLayout emailTextInput, EditText inputPassword, TextInputLayout inputPasswordText,
      ImageView ivHeadinglogo, ImageView ivLogo, ImageView passIcon, RelativeLayout relativePassword,
      RelativeLayout rvHeadinglogo, RelativeLayout rvLogo, TextView textCreateAnAccount,
      TextView textCreateAnAccountHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BtnSigin = BtnSigin;
    this.CreateAnAccountforget = CreateAnAccountforget;
    this.CreateSignupForget = CreateSignupForget;
    this.EditInputEmail = EditInputEmail;
    this.EmailView = EmailView;
    this.HintTestEmail = HintTestEmail;
    this.ImageBackground = ImageBackground;
    this.LinearForgetRegestration = LinearForgetRegestration;
    this.ProgressBarForgetPassword = ProgressBarForgetPassword;
    this.RelativeColorBackGround = RelativeColorBackGround;
    this.RelativeMainLayout = RelativeMainLayout;
    this.RelativeOpacity = RelativeOpacity;
    this.Relativeheadingheader = Relativeheadingheader;
    this.Relativenormalheader = Relativenormalheader;
    this.TextForget = TextForget;
    this.TextForgetContent = TextForgetContent;
    this.TextLogo = TextLogo;
    this.TextSkip = TextSkip;
    this.checkboxPassword = checkboxPassword;
    this.emailTextInput = emailTextInput;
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
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters and the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityCustomerForgetPasswordActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerForgetPasswordActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerForgetPasswordActvityBinding>inflateInternal(inflater, R.layout.activity_customer_forget_password_actvity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: the two-argument overload passes root null and attachToRoot false.
   */
  @NonNull
  public static ActivityCustomerForgetPasswordActvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerForgetPasswordActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerForgetPasswordActvityBinding>inflateInternal(inflater, R.layout.activity_customer_forget_password_actvity, null, false, component);
  }

  public static ActivityCustomerForgetPasswordActvityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerForgetPasswordActvityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding produced for this view and layout id is of this class.
    return (ActivityCustomerForgetPasswordActvityBinding)bind(component, view, R.layout.activity_customer_forget_password_actvity);
  }
}
