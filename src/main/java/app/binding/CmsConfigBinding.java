/*
 * Holds the views of a configuration screen rooted at a CoordinatorLayout: an app bar and toolbar,
 * a checkbox, an edit field, clear and save text views, and five RelativeLayout rows with their
 * own text views. bind fills all twenty-three fields in one pass through a labelled block. The
 * constructor only stores what bind found, so a binding exists only when every required view was
 * present. Callers read the public fields directly, and nothing in this class changes the views.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valvato.app.ralravo.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CmsConfigBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to CoordinatorLayout; it is the same object as
     * coordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CheckBox selectBox;

    @NonNull
    public final TextView cmsDataSource;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and rootView
     * always refer to one object.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout customLayout;

    @NonNull
    public final EditText branchEdit;

    @NonNull
    public final FrameLayout menuFrame;

    @NonNull
    public final LinearLayout configRoot;

    /**
     * Each of the five rows is found by its own rl_ id, and each tv_ text view is found
     * separately. bind fails if any single row or text is absent.
     */
    @NonNull
    public final RelativeLayout countryRow;

    @NonNull
    public final RelativeLayout customerRow;

    @NonNull
    public final RelativeLayout dateRow;

    @NonNull
    public final RelativeLayout languageRow;

    @NonNull
    public final RelativeLayout timeRow;

    @NonNull
    public final Toolbar toolbar;

    /**
     * clearButton and saveButton are typed as TextView, not Button, so click handling is attached
     * to them as plain views.
     */
    @NonNull
    public final TextView clearButton;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final TextView countryText;

    @NonNull
    public final TextView customerText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView languageText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    /**
     * Private so that instances come only from bind, which passes only non-null views. The
     * argument order must match the call in bind: many parameters share a type, so a swap would
     * still compile but put views in the wrong fields.
     */
    private CmsConfigBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CheckBox selectBox,
            @NonNull TextView cmsDataSource, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ConstraintLayout customLayout, @NonNull EditText branchEdit,
            @NonNull FrameLayout menuFrame, @NonNull LinearLayout configRoot,
            @NonNull RelativeLayout countryRow,
            @NonNull RelativeLayout customerRow, @NonNull RelativeLayout dateRow,
            @NonNull RelativeLayout languageRow, @NonNull RelativeLayout timeRow,
            @NonNull Toolbar toolbar,
            @NonNull TextView clearButton, @NonNull TextView saveButton,
            @NonNull TextView countryText, @NonNull TextView customerText,
            @NonNull TextView dateText, @NonNull TextView languageText,
            @NonNull TextView timeText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.selectBox = selectBox;
        this.cmsDataSource = cmsDataSource;
        this.coordinatorLayout = coordinatorLayout;
        this.customLayout = customLayout;
        this.branchEdit = branchEdit;
        this.menuFrame = menuFrame;
        this.configRoot = configRoot;
        this.countryRow = countryRow;
        this.customerRow = customerRow;
        this.dateRow = dateRow;
        this.languageRow = languageRow;
        this.timeRow = timeRow;
        this.toolbar = toolbar;
        this.clearButton = clearButton;
        this.saveButton = saveButton;
        this.countryText = countryText;
        this.customerText = customerText;
        this.dateText = dateText;
        this.languageText = languageText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Searches the root's descendants for each id in turn. For example, if et_branch is missing,
     * id holds R.id.et_branch when the block exits, so the message names it and the later ids are
     * never checked.
     */
    @NonNull
    public static CmsConfigBinding bind(@NonNull View rootView) {
        int id;
        AppBarLayout appBar;
        CheckBox selectBox;
        TextView cmsDataSource;
        CoordinatorLayout coordinatorLayout;
        ConstraintLayout customLayout;
        EditText branchEdit;
        FrameLayout menuFrame;
        LinearLayout configRoot;
        RelativeLayout countryRow;
        RelativeLayout customerRow;
        RelativeLayout dateRow;
        RelativeLayout languageRow;
        RelativeLayout timeRow;
        Toolbar toolbar;
        TextView clearButton;
        TextView saveButton;
        TextView countryText;
        TextView customerText;
        TextView dateText;
        TextView languageText;
        TextView timeText;
        TextView titleText;

        // The labelled block lets each failed lookup jump straight to the single throw below. Only
        // the return inside the block leaves bind normally, so reaching the throw means some
        // lookup returned null.
        missingId: {
            id = R.id.appBarLayout;
            appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cb_s3_back_data;
            selectBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (selectBox == null) {
                break missingId;
            }

            id = R.id.cms_data_source;
            cmsDataSource = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cmsDataSource == null) {
                break missingId;
            }

            // No search here: the root itself serves as this field, so it cannot be missing. A
            // root that is not a CoordinatorLayout raises ClassCastException at this point, after
            // the first three lookups have already succeeded.
            coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.csl_custom;
            customLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (customLayout == null) {
                break missingId;
            }

            id = R.id.et_branch;
            branchEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (branchEdit == null) {
                break missingId;
            }

            id = R.id.fl_menu;
            menuFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuFrame == null) {
                break missingId;
            }

            id = R.id.llCmsConfigRoot;
            configRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (configRoot == null) {
                break missingId;
            }

            id = R.id.rl_country;
            countryRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (countryRow == null) {
                break missingId;
            }

            id = R.id.rl_customer;
            customerRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (customerRow == null) {
                break missingId;
            }

            id = R.id.rl_date;
            dateRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (dateRow == null) {
                break missingId;
            }

            id = R.id.rl_language;
            languageRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (languageRow == null) {
                break missingId;
            }

            id = R.id.rl_time;
            timeRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeRow == null) {
                break missingId;
            }

            id = R.id.toolbar;
            toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_cms_clear;
            clearButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.tv_cms_save;
            saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.tv_country;
            countryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countryText == null) {
                break missingId;
            }

            id = R.id.tv_customer;
            customerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (customerText == null) {
                break missingId;
            }

            id = R.id.tv_date;
            dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tv_language;
            languageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument; it is the same object
            // already held in coordinatorLayout.
            return new CmsConfigBinding((CoordinatorLayout) rootView, appBar, selectBox, cmsDataSource,
                    coordinatorLayout, customLayout, branchEdit, menuFrame, configRoot, countryRow,
                    customerRow, dateRow, languageRow, timeRow, toolbar, clearButton, saveButton,
                    countryText, customerText, dateText, languageText, timeText, titleText);
        }

        // getResourceName turns the numeric id left in id into its package:type/name form, so the
        // message shows a readable resource name instead of a number.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
