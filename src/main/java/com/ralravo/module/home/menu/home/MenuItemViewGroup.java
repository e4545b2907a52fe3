/*
 * Holds menu rows vertically and remembers a checked child id, which it can apply to a
 * MenuItemView child by id. After inflation, onFinishInflate re-checks the stored child, setting
 * restoringState to true only for the length of that call. Only the one-argument constructor sets
 * vertical orientation.
 */
package com.ralravo.module.home.menu.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MenuItemViewGroup extends LinearLayout implements View.OnClickListener {
    /**
     * -1 means no child is checked; the same sentinel is used for initialId.
     */
    public int checkedId = -1;
    public boolean restoringState = false;
    public int initialId = -1;

    public MenuItemViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuItemViewGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    private void setCheckedId(int id) {
        checkedId = id;
    }

    /**
     * Ids that are not found, or that belong to a view other than a MenuItemView, are ignored.
     */
    public void checkChild(int resourceId, boolean isChecked) {
        View localView = findViewById(resourceId);
        if (localView != null && localView instanceof com.ralravo.module.home.menu.home.MenuItemView) {
            ((com.ralravo.module.home.menu.home.MenuItemView) localView).setChecked(isChecked);
        }
    }

    public int getCheckedId() {
        return checkedId;
    }

    public ChildOnCheckedChangeListener getmChildOnCheckedChangeListener() {
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof MenuItemView) {
            MenuItemView menuItemView = (MenuItemView) view;
            throw null;
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when checkedId was set before inflation finished; restoringState marks that
        // the check comes from restoring, not from the user.
        if (checkedId != -1) {
            restoringState = true;
            checkChild(checkedId, true);
            restoringState = false;
            setCheckedId(checkedId);
        }

    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    }

    public interface ChildOnCheckedChangeListener {
    }

    public interface OnCheckedChangeListener {
    }
}
