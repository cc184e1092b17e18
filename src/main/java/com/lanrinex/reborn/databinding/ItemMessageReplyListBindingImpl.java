/*
 * Pushes an ItemMessageReplyVM into a message reply row. The portrait string goes through
 * MessageDetailActivityVM.loadImage, and the role, message, date and nickname strings become the
 * texts of the four TextViews. mDirtyFlags uses bit 0x1 for a newly set view model and bit 0x2 for
 * invalidateAll. Both setViewModel and invalidateAll raise a bit and request a rebind;
 * executeBindings later takes and clears the flags under the same lock and reapplies all five
 * values when either bit is set. The constructor maps six slots and ends with invalidateAll, so
 * the first pass binds whatever view model is present.
 */
package com.lanrinex.reborn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lanrinex.reborn.viewModel.ItemMessageReplyVM;
import com.lanrinex.reborn.viewModel.MessageDetailActivityVM;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemMessageReplyListBindingImpl extends ItemMessageReplyListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemMessageReplyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, matching the casts below: root at 0, portrait 1, nickname 2, role 3, date 4
        // and message 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageReplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered into the base constructor's parameter order, so tvDate takes
        // slot 4 while tvNickname takes slot 2.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Each captured view has its tag reset after it has been assigned to its field.
        this.civPortrait.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvMessage.setTag(null);
        this.tvNickname.setTag(null);
        this.tvRole.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((ItemMessageReplyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemMessageReplyVM ViewModel) {
        // Bit 0x1 marks the view model as changed, and notifyPropertyChanged(1) reports the change
        // under the same id that setVariable accepts; requestRebind then schedules
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null, so a null view model binds every text and the portrait to
        // null.
        String viewModelPortrait = null;
        String viewModelRole = null;
        String viewModelMessage = null;
        String viewModelDate = null;
        String viewModelNickName = null;
        ItemMessageReplyVM viewModel = mViewModel;

        // The mask 0x3 matches either bit. After setViewModel the flags are 0x1, and 0x1 & 0x3 =
        // 1; after invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Both are nonzero and rebind,
        // while flags of 0 skip all reads and writes.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.portrait
                    viewModelPortrait = viewModel.portrait;
                    // read viewModel.role
                    viewModelRole = viewModel.role;
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                    // read viewModel.date
                    viewModelDate = viewModel.date;
                    // read viewModel.nickName
                    viewModelNickName = viewModel.nickName;
                }
        }
        // Uses the same mask as the read step, so the views are written exactly when the fields
        // were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage is called statically on MessageDetailActivityVM with the view and the
            // portrait string; TextViewBindingAdapter.setText then applies each of the four
            // strings.
            MessageDetailActivityVM.loadImage(this.civPortrait, viewModelPortrait);
            TextViewBindingAdapter.setText(this.tvDate, viewModelDate);
            TextViewBindingAdapter.setText(this.tvMessage, viewModelMessage);
            TextViewBindingAdapter.setText(this.tvNickname, viewModelNickName);
            TextViewBindingAdapter.setText(this.tvRole, viewModelRole);
        }
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces that with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
