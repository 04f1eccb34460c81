/*
 * Holds typed references to the sixteen views of the login layout
 * (R.layout.new_activity_portal_login): two EditTexts, a login Button, image views, text views and
 * a ProgressBar. Its static factories produce a binding for that layout. The inflate overloads
 * inflate it through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is
 * already inflated. A concrete subclass locates each view and passes them in order to the
 * constructor, which stores them in final public fields.
 */
package com.lanmevik.app153025.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

/**
 * The root view has no public field in this class.
 */
public abstract class NewActivityPortalLoginBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLin;

    @NonNull
    public final EditText emailtestapp;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView portalFacebbokLogin;

    /**
     * portalForgetPassword, a TextView, and portalforgetpassword, an EditText, are separate fields
     * that differ only in letter case, so a typo silently picks the other view.
     */
    @NonNull
    public final TextView portalForgetPassword;

    @NonNull
    public final ImageView portalGoogleLogin;

    @NonNull
    public final Button portalLogin;

    @NonNull
    public final TextView portalRegisterApp;

    @NonNull
    public final EditText portalforgetpassword;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView signinskip;

    /**
     * Declared as a plain View despite its name, so calling TextView methods on it needs an
     * explicit cast.
     */
    @NonNull
    public final View textView10;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView9;

    /**
     * Arguments follow the field order. Same-typed neighbours such as emailtestapp and
     * portalforgetpassword, or textView6 and textView7, would compile even if swapped but would
     * bind the wrong views.
     */
    protected NewActivityPortalLoginBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout bottomLin, EditText emailtestapp, ImageView imageView2,
            ImageView portalFacebbokLogin, TextView portalForgetPassword, ImageView portalGoogleLogin,
            Button portalLogin, TextView portalRegisterApp, EditText portalforgetpassword,
            ProgressBar progressBar, TextView signinskip, View textView10, TextView textView12,
            TextView textView6, TextView textView7, TextView textView9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLin = bottomLin;
        this.emailtestapp = emailtestapp;
        this.imageView2 = imageView2;
        this.portalFacebbokLogin = portalFacebbokLogin;
        this.portalForgetPassword = portalForgetPassword;
        this.portalGoogleLogin = portalGoogleLogin;
        this.portalLogin = portalLogin;
        this.portalRegisterApp = portalRegisterApp;
        this.portalforgetpassword = portalforgetpassword;
        this.progressBar = progressBar;
        this.signinskip = signinskip;
        this.textView10 = textView10;
        this.textView12 = textView12;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView9 = textView9;
    }

    /**
     * Supplies the default component and goes through the four-argument overload.
     */
    @NonNull
    public static NewActivityPortalLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates by layout id. When attachToRoot is true the view is added to root; otherwise root
     * only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static NewActivityPortalLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NewActivityPortalLoginBinding>inflateInternal(inflater, R.layout.new_activity_portal_login, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static NewActivityPortalLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null root with attachToRoot set to false leaves the inflated view detached from any
     * parent.
     */
    @NonNull
    @Deprecated
    public static NewActivityPortalLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<NewActivityPortalLoginBinding>inflateInternal(inflater, R.layout.new_activity_portal_login, null, false, component);
    }

    /**
     * Wraps an existing view, using the default component.
     */
    public static NewActivityPortalLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Narrows the general ViewDataBinding returned by the base bind to this type.
     */
    @Deprecated
    public static NewActivityPortalLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (NewActivityPortalLoginBinding)bind(component, view, R.layout.new_activity_portal_login);
    }
}
