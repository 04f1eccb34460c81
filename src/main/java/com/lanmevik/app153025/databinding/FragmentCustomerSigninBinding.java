/*
 * Declares the binding type for the sign-in fragment layout, with one final field per named view.
 * These include the phone-or-email and password inputs, the sign-in button, the circle, rectangle
 * and square social-login containers, the skip controls and the sign-up link. A concrete subclass
 * locates the views and passes all forty through the protected constructor in a fixed order.
 * Instances come from the inflate overloads, which inflate fragment_customer_signin, or from bind
 * for a view already inflated from it. The non-deprecated overloads only add DataBindingUtil's
 * default component and forward.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCustomerSigninBinding extends ViewDataBinding {

    /**
     * Each field below is assigned once in the constructor and holds whatever view the subclass
     * passed in that position.
     */
    public final ImageView ImageCross;
    public final ImageView ImageCross1;
    public final ImageView ImageLogo;
    public final LinearLayout LinearCircle;
    public final LinearLayout LinearFacebookCircle;
    public final LinearLayout LinearFacebookRectangle;
    public final LinearLayout LinearFacebookSquare;
    public final LinearLayout LinearGoogleCircle;
    public final LinearLayout LinearGoogleRectangle;
    public final LinearLayout LinearGoogleSquare;
    public final LinearLayout LinearOr;
    public final LinearLayout Linearrectangle;
    public final LinearLayout Linearsquare;
    public final RelativeLayout RelateMainSkip;
    public final RelativeLayout RelateSkip;
    public final RelativeLayout RelativeLogoWithGravity;
    public final TextView TextSkip;
    public final TextView TextWelcomeNote;
    public final Button btnSigin;
    public final CheckBox checkboxPassword;
    public final RelativeLayout childSignIn;
    public final ImageView editEmail;
    /**
     * emailTextInput and inputPasswordText are Material Components TextInputLayout types; every
     * other field is a platform view type.
     */
    public final TextInputLayout emailTextInput;
    public final TextView forgotPassword;
    /**
     * inputPassword and inputPhoneOrEmail are the two EditText fields in the binding.
     */
    public final EditText inputPassword;
    public final TextInputLayout inputPasswordText;
    public final EditText inputPhoneOrEmail;
    public final ImageView loginbackgroundimage;
    public final ScrollView loginscroll;
    public final TextView newUserText;
    public final RelativeLayout parentSign;
    public final RelativeLayout passRelate;
    public final ProgressBar progress;
    public final LinearLayout signInLinear;
    public final LinearLayout signUpLay;
    public final TextView textAppname;
    public final TextView textOr;
    public final TextView userSignup;
    /**
     * view1 and view2 are typed only as View, so anything beyond View methods needs a cast.
     */
    public final View view1;
    public final View view2;

    /**
     * Parameter order decides which view lands in which field. The subclass passes casts of its
     * bindings array in exactly this order, so inserting or reordering a parameter shifts every
     * later assignment. For example, the first view parameter becomes ImageCross and the last
     * becomes view2.
     */
    protected FragmentCustomerSigninBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ImageCross, ImageView ImageCross1,
            ImageView ImageLogo, LinearLayout LinearCircle, LinearLayout LinearFacebookCircle,
            LinearLayout LinearFacebookRectangle, LinearLayout LinearFacebookSquare,
            LinearLayout LinearGoogleCircle, LinearLayout LinearGoogleRectangle,
            LinearLayout LinearGoogleSquare, LinearLayout LinearOr, LinearLayout Linearrectangle,
            LinearLayout Linearsquare, RelativeLayout RelateMainSkip, RelativeLayout RelateSkip,
            RelativeLayout RelativeLogoWithGravity, TextView TextSkip, TextView TextWelcomeNote,
            Button btnSigin, CheckBox checkboxPassword, RelativeLayout childSignIn,
            ImageView editEmail, TextInputLayout emailTextInput, TextView forgotPassword,
            EditText inputPassword, TextInputLayout inputPasswordText, EditText inputPhoneOrEmail,
            ImageView loginbackgroundimage, ScrollView loginscroll, TextView newUserText,
            RelativeLayout parentSign, RelativeLayout passRelate, ProgressBar progress,
            LinearLayout signInLinear, LinearLayout signUpLay, TextView textAppname,
            TextView textOr, TextView userSignup, View view1, View view2) {
        // ViewDataBinding records the component, the root and the observable field count before
        // any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ImageCross = ImageCross;
        this.ImageCross1 = ImageCross1;
        this.ImageLogo = ImageLogo;
        this.LinearCircle = LinearCircle;
        this.LinearFacebookCircle = LinearFacebookCircle;
        this.LinearFacebookRectangle = LinearFacebookRectangle;
        this.LinearFacebookSquare = LinearFacebookSquare;
        this.LinearGoogleCircle = LinearGoogleCircle;
        this.LinearGoogleRectangle = LinearGoogleRectangle;
        this.LinearGoogleSquare = LinearGoogleSquare;
        this.LinearOr = LinearOr;
        this.Linearrectangle = Linearrectangle;
        this.Linearsquare = Linearsquare;
        this.RelateMainSkip = RelateMainSkip;
        this.RelateSkip = RelateSkip;
        this.RelativeLogoWithGravity = RelativeLogoWithGravity;
        this.TextSkip = TextSkip;
        this.TextWelcomeNote = TextWelcomeNote;
        this.btnSigin = btnSigin;
        this.checkboxPassword = checkboxPassword;
        this.childSignIn = childSignIn;
        this.editEmail = editEmail;
        this.emailTextInput = emailTextInput;
        this.forgotPassword = forgotPassword;
        this.inputPassword = inputPassword;
        this.inputPasswordText = inputPasswordText;
        this.inputPhoneOrEmail = inputPhoneOrEmail;
        this.loginbackgroundimage = loginbackgroundimage;
        this.loginscroll = loginscroll;
        this.newUserText = newUserText;
        this.parentSign = parentSign;
        this.passRelate = passRelate;
        this.progress = progress;
        this.signInLinear = signInLinear;
        this.signUpLay = signUpLay;
        this.textAppname = textAppname;
        this.textOr = textOr;
        this.userSignup = userSignup;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * attachToRoot true adds the inflated layout to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static FragmentCustomerSigninBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated use
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static FragmentCustomerSigninBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates fragment_customer_signin under the given root and attach
        // setting and returns its binding, cast here to this type.
        return (FragmentCustomerSigninBinding)ViewDataBinding.<FragmentCustomerSigninBinding>inflateInternal(inflater, com.lanmevik.app153025.R.layout.fragment_customer_signin, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCustomerSigninBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static FragmentCustomerSigninBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root with false means the caller must add the returned root view to a parent
        // itself.
        return (FragmentCustomerSigninBinding)ViewDataBinding.<FragmentCustomerSigninBinding>inflateInternal(inflater, com.lanmevik.app153025.R.layout.fragment_customer_signin, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view from the sign-in layout rather than inflating a new one.
     */
    public static FragmentCustomerSigninBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentCustomerSigninBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to build for the view; the cast
        // assumes that class is a subtype of this one.
        return (FragmentCustomerSigninBinding)bind(bindingComponent, view, com.lanmevik.app153025.R.layout.fragment_customer_signin);
    }
}
