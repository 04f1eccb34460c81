/*
 * Builds the concrete binding for the customer sign-up layout. A static table maps view ids to
 * slots, the public constructor has mapBindings walk the view tree into a 44-slot array using that
 * table, and the private constructor casts those slots and hands them to the superclass fields. No
 * bindable variables or observed fields exist, so mDirtyFlags only records whether a rebind is
 * still pending. Construction ends by marking the binding dirty and scheduling a rebind, and
 * executeBindings later clears the flag without writing to any view.
 */
package com.lanmevik.app153025.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmevik.app153025.R;

public class ActivityCustomerSignUpBindingImpl extends ActivityCustomerSignUpBinding  {

    /**
     * Stays null and is passed to mapBindings as the included-layout table, so no slot is filled
     * from an included layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once in the static block with ids for slots 1 through 43; slot 0 gets no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view id -> index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.AlreadyHaveAccount_button, 1);
        sViewsWithIds.put(R.id.BackImageButton, 2);
        sViewsWithIds.put(R.id.CustomerBackLayout, 3);
        // Uses a raw integer id instead of an R.id constant, so slot 4 is filled only by a view
        // whose runtime id equals this exact number.
        sViewsWithIds.put(2131362084, 4);
        sViewsWithIds.put(R.id._relativeMainLayout, 5);
        sViewsWithIds.put(R.id.LogoLayout, 6);
        sViewsWithIds.put(R.id.rv_headinglogo, 7);
        sViewsWithIds.put(R.id.UsernameTextView, 8);
        sViewsWithIds.put(R.id.SubHeadingTextView, 9);
        sViewsWithIds.put(R.id.SignupHeadingImage, 10);
        sViewsWithIds.put(R.id.SignUpHeading, 11);
        sViewsWithIds.put(R.id.rv_logo, 12);
        sViewsWithIds.put(R.id.iv_logo, 13);
        sViewsWithIds.put(R.id.text_createAnAccountHeading, 14);
        sViewsWithIds.put(R.id.text_createAnAccount, 15);
        sViewsWithIds.put(R.id.edt_txt_login, 16);
        sViewsWithIds.put(R.id._hintTestEmail, 17);
        sViewsWithIds.put(R.id.Email, 18);
        sViewsWithIds.put(R.id.EmailLayout, 19);
        sViewsWithIds.put(R.id.emailTextpasswpord, 20);
        sViewsWithIds.put(R.id._hintTestPassword, 21);
        sViewsWithIds.put(R.id.Password, 22);
        sViewsWithIds.put(R.id.PasswordLayout, 23);
        sViewsWithIds.put(R.id.relative_password, 24);
        sViewsWithIds.put(R.id.passIcon, 25);
        sViewsWithIds.put(R.id.inputTestPassword, 26);
        sViewsWithIds.put(R.id.inputPassword, 27);
        sViewsWithIds.put(R.id.checkboxPassword, 28);
        sViewsWithIds.put(R.id.CreateAccount_button, 29);
        sViewsWithIds.put(R.id.Progress_Layout, 30);
        sViewsWithIds.put(R.id.Progressbar, 31);
        sViewsWithIds.put(R.id.Progress_text, 32);
        sViewsWithIds.put(R.id.ReferralCode, 33);
        sViewsWithIds.put(R.id.ReferralCodeLayout, 34);
        sViewsWithIds.put(R.id.edt_refercode, 35);
        sViewsWithIds.put(R.id.ReferralCodeHintLayout, 36);
        sViewsWithIds.put(R.id._linearGoogle, 37);
        sViewsWithIds.put(R.id.GoogleButtonLayout, 38);
        sViewsWithIds.put(R.id._linearfaceBook, 39);
        sViewsWithIds.put(R.id.FacebookButtonLayout, 40);
        sViewsWithIds.put(R.id.HyphenLabelLayout, 41);
        sViewsWithIds.put(R.id.Hyphen_layout, 42);
        sViewsWithIds.put(R.id.and_layout, 43);
    }

    /**
     * Starts as -1 (all bits set), so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * The array size 44 covers slots 0 to 43, which is one more than the highest index in
     * sViewsWithIds; a table entry at 44 or above would not fit this array.
     */
    public ActivityCustomerSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the widget type the superclass constructor expects, in that
     * constructor's parameter order. A view whose real type differs from its cast throws
     * ClassCastException here. The 0 passed as the local field count means no observable fields
     * are tracked.
     */
    private ActivityCustomerSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[29]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[22]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[33]
            , (android.view.View) bindings[23]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[36]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.EditText) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag on this view after mapping, so a tag used to find it in mapBindings does
        // not stay on the view.
        this.RelativeColorBackGround.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for the same root
        // returns this instance.
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all read or write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is set, so the scheduled rebind sees the dirty
        // state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variableId and any value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
