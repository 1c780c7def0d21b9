/*
 * Links the modify auth time layout to the fields of its binding; the layout binds no expressions,
 * so nothing is observed or written. The constructor maps 20 view slots, passes the typed views to
 * the superclass and requests one pass, and that pass only clears the pending flag.
 */
package com.lordavo.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import butterknife.R;

import com.lordavo.mobile.widget.view.CollapsingTopBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class AppauthFragmentModifyAuthTimeBindingImpl extends AppauthFragmentModifyAuthTimeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // Every index from 1 to 19 is reached through an id, and index 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.view_background_1, 2);
        sViewsWithIds.put(R.id.startTimeKeyText, 3);
        sViewsWithIds.put(R.id.fromDateText, 4);
        sViewsWithIds.put(R.id.timeWeekText, 5);
        sViewsWithIds.put(R.id.avatarImage, 6);
        sViewsWithIds.put(R.id.groupUserInfo, 7);
        sViewsWithIds.put(R.id.monthhalf, 8);
        sViewsWithIds.put(R.id.monthsixth, 9);
        sViewsWithIds.put(R.id.monthonce, 10);
        sViewsWithIds.put(R.id.monthtexented, 11);
        sViewsWithIds.put(R.id.line1, 12);
        sViewsWithIds.put(R.id.layout_nation, 13);
        sViewsWithIds.put(R.id.endTimeText, 14);
        sViewsWithIds.put(R.id.viewLine, 15);
        sViewsWithIds.put(R.id.tvTips, 16);
        sViewsWithIds.put(R.id.friTimeText, 17);
        sViewsWithIds.put(R.id.groupCustomTime, 18);
        sViewsWithIds.put(R.id.btn_confirm, 19);
    }
    /**
     * Root FrameLayout from index 0, the one view without an id entry.
     */
    public final FrameLayout mboundView0;

    public AppauthFragmentModifyAuthTimeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 slots cover the root at 0 and ids 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public AppauthFragmentModifyAuthTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names differ from layout ids; by these casts friendCheck is monthonce (10),
        // friendoCheck monthhalf (8), friendtCheck monthsixth (9), friendthCheck monthtexented
        // (11), curveTopBar topBar (1), timeGroup groupCustomTime (18), authGroup groupUserInfo
        // (7), divider viewLine (15), sunTimeText tvTips (16), remarkKeyText layout_nation (13)
        // and bottomDivider view_background_1 (2).
        super(bindingComponent, root, 0
            , (Button) bindings[19]
            , (Group) bindings[18]
            , (Group) bindings[7]
            , (RoundedImageView) bindings[6]
            , (View) bindings[12]
            , (View) bindings[15]
            , (CollapsingTopBar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (CheckedTextView) bindings[10]
            , (CheckedTextView) bindings[8]
            , (CheckedTextView) bindings[9]
            , (CheckedTextView) bindings[11]
            , (View) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a pass, so hasPendingBindings reports true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because no view depends on any variable.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs before the constructor body, whose invalidateAll then sets it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
