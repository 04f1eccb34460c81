/*
 * Holds typed references to the ten views of the forgot-password layout
 * (R.layout.new_activity_portal_forget_password), among them an email EditText, a send Button and
 * a ProgressBar. Its static inflate and bind overloads produce a binding for that layout.
 * Inflation goes through ViewDataBinding.inflateInternal, and binding an existing view goes
 * through ViewDataBinding.bind. In both cases a concrete subclass supplies the located views to
 * the constructor, which stores them in final fields.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

/**
 * The root view has no public field here; the concrete subclass keeps it privately.
 */
public abstract class NewActivityPortalForgetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ImageBackground;

    @NonNull
    public final RelativeLayout RelativeOpacity;

    @NonNull
    public final EditText emailforgot;

    @NonNull
    public final Button forgetSendEmail;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView loginForgetScreen;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rvHeader;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    /**
     * Arguments must follow the field order. Several pairs share a type (ImageBackground and
     * imageView2, textView6 and textView7), so swapping two of them would compile but bind the
     * wrong view.
     */
    protected NewActivityPortalForgetPasswordBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ImageBackground, RelativeLayout RelativeOpacity,
            EditText emailforgot, Button forgetSendEmail, ImageView imageView2,
            TextView loginForgetScreen, ProgressBar progressBar, RelativeLayout rvHeader,
            TextView textView6, TextView textView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ImageBackground = ImageBackground;
        this.RelativeOpacity = RelativeOpacity;
        this.emailforgot = emailforgot;
        this.forgetSendEmail = forgetSendEmail;
        this.imageView2 = imageView2;
        this.loginForgetScreen = loginForgetScreen;
        this.progressBar = progressBar;
        this.rvHeader = rvHeader;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    /**
     * Supplies the default component and goes through the four-argument overload.
     */
    @NonNull
    public static NewActivityPortalForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates by layout id. attachToRoot decides whether the result is added to root or only gets
     * layout parameters from it.
     */
    @NonNull
    @Deprecated
    public static NewActivityPortalForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewActivityPortalForgetPasswordBinding>inflateInternal(inflater, R.layout.new_activity_portal_forget_password, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static NewActivityPortalForgetPasswordBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null root with attachToRoot set to false leaves the view detached, so the caller must
     * attach it.
     */
    @NonNull
    @Deprecated
    public static NewActivityPortalForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<NewActivityPortalForgetPasswordBinding>inflateInternal(inflater, R.layout.new_activity_portal_forget_password, null, false, component);
    }

    /**
     * Wraps an already inflated view, using the default component.
     */
    public static NewActivityPortalForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast narrows the base class's general result to this binding type.
     */
    @Deprecated
    public static NewActivityPortalForgetPasswordBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (NewActivityPortalForgetPasswordBinding)bind(component, view, R.layout.new_activity_portal_forget_password);
    }
}
