/*
 * Wires the login layout's views into the fields of NewActivityCustomerLoginBinding and keeps the
 * dirty flag that ViewDataBinding uses to schedule rebinds. The public constructor walks the view
 * tree once through mapBindings, using a static table that maps view ids to array slots. It then
 * passes those slots to the parent constructor in that constructor's parameter order. There are no
 * variables or observed fields here, so a rebind only clears the flag and never changes a view.
 */
package com.lanmevik.app153025.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmevik.app153025.R;

public class NewActivityCustomerLoginBindingImpl extends NewActivityCustomerLoginBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind inside this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once in the static block and shared by all instances. Each key is a view id and each
     * value is a slot from 1 to 43, with every slot used once; slot 0 is left for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings only compares these keys with the ids on the inflated views, whether a key
        // is written as an R.id constant or as a plain int. Changing a slot number here also
        // requires changing which bindings[] index is passed to the parent constructor below.
        sViewsWithIds.put(2131361959, 1);
        sViewsWithIds.put(2131361864, 2);
        sViewsWithIds.put(2131362012, 3);
        sViewsWithIds.put(2131362084, 4);
        sViewsWithIds.put(R.id._relativeMainLayout, 5);
        sViewsWithIds.put(2131362027, 6);
        sViewsWithIds.put(R.id.rv_headinglogo, 7);
        sViewsWithIds.put(2131363059, 8);
        sViewsWithIds.put(2131362063, 9);
        sViewsWithIds.put(2131362061, 10);
        sViewsWithIds.put(2131362029, 11);
        sViewsWithIds.put(R.id.rv_logo, 12);
        sViewsWithIds.put(R.id.iv_logo, 13);
        sViewsWithIds.put(R.id.text_createAnAccountHeading, 14);
        sViewsWithIds.put(R.id.text_createAnAccount, 15);
        sViewsWithIds.put(2131362605, 16);
        sViewsWithIds.put(R.id._hintTestEmail, 17);
        sViewsWithIds.put(2131361857, 18);
        sViewsWithIds.put(2131361860, 19);
        sViewsWithIds.put(R.id.emailTextpasswpord, 20);
        sViewsWithIds.put(R.id._hintTestPassword, 21);
        sViewsWithIds.put(2131361858, 22);
        sViewsWithIds.put(2131361942, 23);
        sViewsWithIds.put(R.id.relative_password, 24);
        sViewsWithIds.put(R.id.passIcon, 25);
        sViewsWithIds.put(2131362872, 26);
        sViewsWithIds.put(R.id.inputPassword, 27);
        sViewsWithIds.put(R.id.checkboxPassword, 28);
        sViewsWithIds.put(2131361836, 29);
        sViewsWithIds.put(2131361909, 30);
        sViewsWithIds.put(2131362058, 31);
        sViewsWithIds.put(2131361913, 32);
        sViewsWithIds.put(2131362100, 33);
        sViewsWithIds.put(2131362083, 34);
        sViewsWithIds.put(2131362101, 35);
        sViewsWithIds.put(R.id._linearGoogle, 36);
        sViewsWithIds.put(2131361890, 37);
        sViewsWithIds.put(R.id._linearfaceBook, 38);
        sViewsWithIds.put(2131361908, 39);
        sViewsWithIds.put(2131361968, 40);
        sViewsWithIds.put(2131361900, 41);
        sViewsWithIds.put(2131361850, 42);
        sViewsWithIds.put(2131361852, 43);
    }

    public NewActivityCustomerLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the array length: slot 0 for the root plus the 43 table entries, so slots 0
        // through 43 exist. Adding a table entry means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent constructor expects, so a view of another type under
     * one of these ids throws ClassCastException while the binding is being built. For example,
     * BtnSigin receives slot 29, and RelativeColorBackGround receives slot 0, the root.
     */
    private NewActivityCustomerLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.view.View) bindings[23]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ProgressBar) bindings[40]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[35]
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
        // Runs after super has stored the fields, so RelativeColorBackGround is already set. It
        // clears the tag that mapBindings read from the root, and setRootTag then records this
        // binding on the root view.
        this.RelativeColorBackGround.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer, which runs right after super
        // returns. This call replaces it with 1 and requests a rebind, so hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
