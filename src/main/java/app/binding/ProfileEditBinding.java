/*
 * Gathers the views of a profile editing screen whose root is a CoordinatorLayout. The views
 * include an AppBarLayout, a Toolbar, three ClearTextInputEditText fields with three
 * TextInputLayouts, an avatar FrameLayout and RatioImageView, three plain View lines, a RadioGroup
 * with three radio buttons and thirteen TextViews. bind casts the root first, then resolves each
 * child by ID in declaration order, throwing a NullPointerException for the first one absent.
 * Finally it passes 32 references to the private constructor. The caller supplies an already
 * inflated hierarchy, and the root ends up in two fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.clicktext.ClearTextInputEditText;
import com.valvato.app.ralravo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileEditBinding implements ViewBinding {
    /**
     * Same object as coordinator, because bind passes its root for both.
     */
    public final @NonNull CoordinatorLayout rootLayout;
    /**
     * Not looked up by any ID; it is the root itself, cast at the start of bind.
     */
    public final @NonNull CoordinatorLayout coordinator;
    public final @NonNull AppBarLayout appBarLayout;
    public final @NonNull ClearTextInputEditText etPhone;
    public final @NonNull ClearTextInputEditText etProfileNickname;
    public final @NonNull ClearTextInputEditText etWeight;
    public final @NonNull FrameLayout flProfileAvatar;
    public final @NonNull RatioImageView ivProfileAvatar;
    /**
     * line1, line2 and line3 are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    public final @NonNull View line1;
    public final @NonNull View line2;
    public final @NonNull View line3;
    /**
     * The three radio buttons and rgProfileGender are found independently by ID across the whole
     * tree. bind therefore does not check that the buttons sit inside the group.
     */
    public final @NonNull AppCompatRadioButton rbProfileFemale;
    public final @NonNull AppCompatRadioButton rbProfileMale;
    public final @NonNull AppCompatRadioButton rbProfilePrivate;
    public final @NonNull RadioGroup rgProfileGender;
    public final @NonNull TextInputLayout tilNickname;
    public final @NonNull TextInputLayout tilPhone;
    public final @NonNull TextInputLayout tilWeight;
    /**
     * Found as a descendant by R.id.toolbar, unlike ProductToolbarBinding, where the Toolbar is
     * the root and is never looked up.
     */
    public final @NonNull Toolbar toolbar;
    public final @NonNull TextView tvBirthday;
    public final @NonNull TextView tvBirthdayTitle;
    public final @NonNull TextView tvBodyShape;
    public final @NonNull TextView tvBodyTitle;
    public final @NonNull TextView tvBustSize;
    public final @NonNull TextView tvBustTitle;
    public final @NonNull TextView tvEmailTitle;
    public final @NonNull TextView tvHeight;
    public final @NonNull TextView tvHeightTitle;
    public final @NonNull TextView tvOverallFit;
    /**
     * Spelled with a lowercase f, matching the ID tv_overallfit_title it is read from.
     * tvOverallFit is a separate view read from tv_overall_fit.
     */
    public final @NonNull TextView tvOverallfitTitle;
    public final @NonNull TextView tvProfileConfirm;
    public final @NonNull TextView tvProfileEmail;

    /**
     * Private, with 32 parameters in the same order as the fields. The argument order in bind is
     * what ties each found view to its field.
     */
    private ProfileEditBinding(@NonNull CoordinatorLayout rootLayout,
                               @NonNull CoordinatorLayout coordinator,
                               @NonNull AppBarLayout appBarLayout,
                               @NonNull ClearTextInputEditText etPhone,
                               @NonNull ClearTextInputEditText etProfileNickname,
                               @NonNull ClearTextInputEditText etWeight,
                               @NonNull FrameLayout flProfileAvatar,
                               @NonNull RatioImageView ivProfileAvatar,
                               @NonNull View line1,
                               @NonNull View line2,
                               @NonNull View line3,
                               @NonNull AppCompatRadioButton rbProfileFemale,
                               @NonNull AppCompatRadioButton rbProfileMale,
                               @NonNull AppCompatRadioButton rbProfilePrivate,
                               @NonNull RadioGroup rgProfileGender,
                               @NonNull TextInputLayout tilNickname,
                               @NonNull TextInputLayout tilPhone,
                               @NonNull TextInputLayout tilWeight,
                               @NonNull Toolbar toolbar,
                               @NonNull TextView tvBirthday,
                               @NonNull TextView tvBirthdayTitle,
                               @NonNull TextView tvBodyShape,
                               @NonNull TextView tvBodyTitle,
                               @NonNull TextView tvBustSize,
                               @NonNull TextView tvBustTitle,
                               @NonNull TextView tvEmailTitle,
                               @NonNull TextView tvHeight,
                               @NonNull TextView tvHeightTitle,
                               @NonNull TextView tvOverallFit,
                               @NonNull TextView tvOverallfitTitle,
                               @NonNull TextView tvProfileConfirm,
                               @NonNull TextView tvProfileEmail) {
        this.rootLayout = rootLayout;
        this.coordinator = coordinator;
        this.appBarLayout = appBarLayout;
        this.etPhone = etPhone;
        this.etProfileNickname = etProfileNickname;
        this.etWeight = etWeight;
        this.flProfileAvatar = flProfileAvatar;
        this.ivProfileAvatar = ivProfileAvatar;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.rbProfileFemale = rbProfileFemale;
        this.rbProfileMale = rbProfileMale;
        this.rbProfilePrivate = rbProfilePrivate;
        this.rgProfileGender = rgProfileGender;
        this.tilNickname = tilNickname;
        this.tilPhone = tilPhone;
        this.tilWeight = tilWeight;
        this.toolbar = toolbar;
        this.tvBirthday = tvBirthday;
        this.tvBirthdayTitle = tvBirthdayTitle;
        this.tvBodyShape = tvBodyShape;
        this.tvBodyTitle = tvBodyTitle;
        this.tvBustSize = tvBustSize;
        this.tvBustTitle = tvBustTitle;
        this.tvEmailTitle = tvEmailTitle;
        this.tvHeight = tvHeight;
        this.tvHeightTitle = tvHeightTitle;
        this.tvOverallFit = tvOverallFit;
        this.tvOverallfitTitle = tvOverallfitTitle;
        this.tvProfileConfirm = tvProfileConfirm;
        this.tvProfileEmail = tvProfileEmail;
    }

    @Override
    public @NonNull CoordinatorLayout getRoot() {
        // Returns rootLayout, which is also the value held in coordinator.
        return rootLayout;
    }

    /**
     * Precondition: rootView is a CoordinatorLayout that already contains every ID below as a
     * descendant. A wrong root type throws ClassCastException at once, before any lookup, while a
     * missing child throws NullPointerException naming it. Example: with et_phone and line2 both
     * absent, the message names et_phone; after adding it, bind fails next at line2.
     */
    public static @NonNull ProfileEditBinding bind(@NonNull View rootView) {
        // Casting before the lookups means the root type is checked even for a hierarchy that
        // would otherwise fail on a missing child. This is the reverse of FilterPanelBinding,
        // which casts last.
        CoordinatorLayout root = (CoordinatorLayout) rootView;
        // Reassigned before every lookup, so each thrown message reports the resource name of the
        // ID that was just tried.
        int id;

        id = R.id.appBarLayout;
        // The local is named appBar, but it is stored into the appBarLayout field through the
        // constructor.
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.et_phone;
        // findChildViewById is generic, so the declared local type decides the cast. A view of
        // another class carrying this ID fails with ClassCastException on this line instead of
        // reaching the null check.
        ClearTextInputEditText et_phone = ViewBindings.findChildViewById(rootView, id);
        if (et_phone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.et_profile_nickname;
        ClearTextInputEditText et_profile_nickname = ViewBindings.findChildViewById(rootView, id);
        if (et_profile_nickname == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.et_weight;
        ClearTextInputEditText et_weight = ViewBindings.findChildViewById(rootView, id);
        if (et_weight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fl_profile_avatar;
        // fl_profile_avatar and iv_profile_avatar are separate lookups with separate checks, so
        // the layout must provide both IDs.
        FrameLayout fl_profile_avatar = ViewBindings.findChildViewById(rootView, id);
        if (fl_profile_avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_profile_avatar;
        RatioImageView iv_profile_avatar = ViewBindings.findChildViewById(rootView, id);
        if (iv_profile_avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // line1 and line3 are looked up like the other views. The views
        // in the layout must carry those exact ID values or bind fails at these checks.
        id = R.id.line1;
        View line1 = ViewBindings.findChildViewById(rootView, id);
        if (line1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.line2;
        View line2 = ViewBindings.findChildViewById(rootView, id);
        if (line2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.line3;
        View line3 = ViewBindings.findChildViewById(rootView, id);
        if (line3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rb_profile_female;
        // Buttons are looked up before their group. If both a button and rg_profile_gender are
        // missing, the message names the button.
        AppCompatRadioButton rb_profile_female = ViewBindings.findChildViewById(rootView, id);
        if (rb_profile_female == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rb_profile_male;
        AppCompatRadioButton rb_profile_male = ViewBindings.findChildViewById(rootView, id);
        if (rb_profile_male == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rb_profile_private;
        AppCompatRadioButton rb_profile_private = ViewBindings.findChildViewById(rootView, id);
        if (rb_profile_private == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rg_profile_gender;
        // Typed as RadioGroup, so the view with this ID must be a RadioGroup or a subclass, or the
        // assignment throws ClassCastException.
        RadioGroup rg_profile_gender = ViewBindings.findChildViewById(rootView, id);
        if (rg_profile_gender == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.til_nickname;
        // Reaching this check means every earlier ID, including the three edit texts, resolved.
        // The thrown message therefore pinpoints the first gap in lookup order.
        TextInputLayout til_nickname = ViewBindings.findChildViewById(rootView, id);
        if (til_nickname == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.til_phone;
        TextInputLayout til_phone = ViewBindings.findChildViewById(rootView, id);
        if (til_phone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.til_weight;
        TextInputLayout til_weight = ViewBindings.findChildViewById(rootView, id);
        if (til_weight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        // Found by ID below the root, so the Toolbar must be a descendant of the CoordinatorLayout
        // and cannot be the root itself.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_birthday;
        // The TextView lookups from here on accept any TextView subclass, since the assignment
        // only requires TextView.
        TextView tv_birthday = ViewBindings.findChildViewById(rootView, id);
        if (tv_birthday == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_birthday_title;
        TextView tv_birthday_title = ViewBindings.findChildViewById(rootView, id);
        if (tv_birthday_title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_body_shape;
        TextView tv_body_shape = ViewBindings.findChildViewById(rootView, id);
        if (tv_body_shape == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_body_title;
        TextView tv_body_title = ViewBindings.findChildViewById(rootView, id);
        if (tv_body_title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_bust_size;
        TextView tv_bust_size = ViewBindings.findChildViewById(rootView, id);
        if (tv_bust_size == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_bust_title;
        TextView tv_bust_title = ViewBindings.findChildViewById(rootView, id);
        if (tv_bust_title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_email_title;
        TextView tv_email_title = ViewBindings.findChildViewById(rootView, id);
        if (tv_email_title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_height;
        TextView tv_height = ViewBindings.findChildViewById(rootView, id);
        if (tv_height == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_height_title;
        TextView tv_height_title = ViewBindings.findChildViewById(rootView, id);
        if (tv_height_title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_overall_fit;
        // tv_overall_fit and tv_overallfit_title are distinct IDs. A layout that gives one
        // spelling to both views fails here or at the next check.
        TextView tv_overall_fit = ViewBindings.findChildViewById(rootView, id);
        if (tv_overall_fit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_overallfit_title;
        TextView tv_overallfit_title = ViewBindings.findChildViewById(rootView, id);
        if (tv_overallfit_title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_profile_confirm;
        TextView tv_profile_confirm = ViewBindings.findChildViewById(rootView, id);
        if (tv_profile_confirm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_profile_email;
        // This is the last lookup; once it passes, every field handed to the constructor is
        // non-null.
        TextView tv_profile_email = ViewBindings.findChildViewById(rootView, id);
        if (tv_profile_email == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // root is passed twice, filling rootLayout and coordinator. The remaining 30 arguments
        // must keep the constructor's order. Thirteen of them are TextViews, so a swap among those
        // compiles but shows text in the wrong view.
        return new ProfileEditBinding(
                root,
                root,
                appBar,
                et_phone,
                et_profile_nickname,
                et_weight,
                fl_profile_avatar,
                iv_profile_avatar,
                line1,
                line2,
                line3,
                rb_profile_female,
                rb_profile_male,
                rb_profile_private,
                rg_profile_gender,
                til_nickname,
                til_phone,
                til_weight,
                toolbar,
                tv_birthday,
                tv_birthday_title,
                tv_body_shape,
                tv_body_title,
                tv_bust_size,
                tv_bust_title,
                tv_email_title,
                tv_height,
                tv_height_title,
                tv_overall_fit,
                tv_overallfit_title,
                tv_profile_confirm,
                tv_profile_email
        );
    }
}
