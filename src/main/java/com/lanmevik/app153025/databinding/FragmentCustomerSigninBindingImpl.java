/*
 * Fills the sign-in binding's fields from the inflated layout and tracks whether a rebind is
 * pending; there are no data variables or expressions. The id table maps thirty-nine view ids to
 * slots 1 through 39 of a 40-slot array that mapBindings fills. Slot 0 is the root, which becomes
 * parentSign. The constructor casts each slot and forwards them in the superclass's parameter
 * order. invalidateAll, executeBindings and hasPendingBindings then share one dirty-flag word
 * under synchronized(this).
 */
package com.lanmevik.app153025.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmevik.app153025.R;

public class FragmentCustomerSigninBindingImpl extends FragmentCustomerSigninBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no include tags to resolve.
        sIncludes = null;
        // Each key is an R.id and each value a slot index. Some slots feed fields named
        // differently from their ids: text_id at slot 14 becomes emailTextInput, text_email at 18
        // becomes inputPasswordText, and textCircle at 35 becomes LinearGoogleSquare.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loginbackgroundimage, 1);
        sViewsWithIds.put(R.id.child_sign_in, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.loginscroll, 4);
        sViewsWithIds.put(R.id._relateMainSkip, 5);
        sViewsWithIds.put(R.id._relativeLogoWithGravity, 6);
        sViewsWithIds.put(R.id._image_logo, 7);
        sViewsWithIds.put(R.id.text_appname, 8);
        sViewsWithIds.put(R.id._relateSkip, 9);
        sViewsWithIds.put(R.id.TextSkip, 10);
        sViewsWithIds.put(R.id.ImageCross, 11);
        sViewsWithIds.put(R.id._imageCross1, 12);
        sViewsWithIds.put(R.id._textWelcomeNote, 13);
        sViewsWithIds.put(R.id.text_id, 14);
        sViewsWithIds.put(R.id.inputPhoneOrEmail, 15);
        sViewsWithIds.put(R.id.editEmail, 16);
        sViewsWithIds.put(R.id.passRelate, 17);
        sViewsWithIds.put(R.id.text_email, 18);
        sViewsWithIds.put(R.id.inputPassword, 19);
        sViewsWithIds.put(R.id.checkboxPassword, 20);
        sViewsWithIds.put(R.id.forgotPassword, 21);
        sViewsWithIds.put(R.id.signInLinear, 22);
        sViewsWithIds.put(R.id.btnSigin, 23);
        sViewsWithIds.put(R.id._linearOr, 24);
        sViewsWithIds.put(R.id.view1, 25);
        sViewsWithIds.put(R.id.textOr, 26);
        sViewsWithIds.put(R.id.view2, 27);
        sViewsWithIds.put(R.id._linearCircle, 28);
        sViewsWithIds.put(R.id._linearGoogleCircle, 29);
        sViewsWithIds.put(R.id._linearFacebookCircle, 30);
        sViewsWithIds.put(R.id._linearrectangle, 31);
        sViewsWithIds.put(R.id._linearGoogleRectangle, 32);
        sViewsWithIds.put(R.id._linearFacebookRectangle, 33);
        sViewsWithIds.put(R.id._linearsquare, 34);
        sViewsWithIds.put(R.id.textCircle, 35);
        sViewsWithIds.put(R.id._linearFacebookSquare, 36);
        sViewsWithIds.put(R.id.signUpLay, 37);
        sViewsWithIds.put(R.id.newUserText, 38);
        // The highest index is 39, hence the 40-slot request in the public constructor.
        sViewsWithIds.put(R.id.userSignup, 39);
    }

    public FragmentCustomerSigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root and returns the slot array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 is the local field count, matching onFieldChange never reporting a change. Each cast
     * must match the view type at that slot, or it throws ClassCastException.
     */
    private FragmentCustomerSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[23]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[27]
            );
        // parentSign is slot 0, the root. It was matched by its tag rather than by id, and that
        // tag is cleared now that the field holds the view.
        this.parentSign.setTag(null);
        // Attaches this binding to the root view so the library can look it up from that view.
        setRootTag(root);
        // After super returned, the field initializer already set mDirtyFlags to all ones; this
        // narrows it to bit 0 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as the writers, so the check sees the latest flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to run, a rebind only clears the flag. After that,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
