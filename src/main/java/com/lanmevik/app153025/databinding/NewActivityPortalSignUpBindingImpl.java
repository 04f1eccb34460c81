/*
 * Concrete binding for new_activity_portal_sign_up. It collects eleven views, the RelativeLayout
 * root plus ten with ids, into an array by id and passes ten of them to the parent constructor.
 * The root view is linked back to this binding with setRootTag. mDirtyFlags records whether a
 * rebind is pending, guarded by synchronized(this). The binding has no variables or observed
 * fields, so executeBindings only resets that flag.
 */
package com.lanmevik.app153025.databinding;
import com.lanmevik.app153025.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class NewActivityPortalSignUpBindingImpl extends NewActivityPortalSignUpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run 1 to 10 in this listing order. Slot 0 is kept for the root, which is
        // why the array in the constructor has 11 entries.
        sViewsWithIds.put(R.id.signupName, 1);
        sViewsWithIds.put(R.id.signupEmail, 2);
        sViewsWithIds.put(R.id.signupOwner, 3);
        sViewsWithIds.put(R.id.signupPassword, 4);
        sViewsWithIds.put(R.id.portalSignUp, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.portalTermsAndCondition, 7);
        sViewsWithIds.put(R.id.portalGoogleSignUp, 8);
        sViewsWithIds.put(R.id.portalFacebookSignUp, 9);
        sViewsWithIds.put(R.id.portalSignIn, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public NewActivityPortalSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NewActivityPortalSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, not slot order:
        // portalFacebookSignUp comes from bindings[9], and signupName comes from bindings[1], the
        // first id listed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag that held the layout tag string. setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 marks a pending rebind, which requestRebind schedules.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and stores nothing, since the binding declares no variable
            // fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable field is tracked, so every call returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The reset happens under the same lock as invalidateAll, so a concurrent invalidation
            // is not lost. The copied flags are not read afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
