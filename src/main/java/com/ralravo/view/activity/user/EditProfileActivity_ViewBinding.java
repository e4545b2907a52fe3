/*
 * Binds EditProfileActivity to its layout. Six views are looked up into the activity's fields. The
 * avatar image, the confirm text and the avatar frame send clicks to onViewClicked through
 * debouncing listeners. The frame is bound only for its click and fills no field. unbind clears
 * the target, nulls the six fields and detaches the three listeners, and it throws if called
 * again.
 */
package com.ralravo.view.activity.user;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.clicktext.ClearTextInputEditText;
import com.valvato.app.ralravo.R;

public class EditProfileActivity_ViewBinding implements Unbinder {

    public EditProfileActivity target;

    /**
     * Each clickable view is held here only so unbind can remove its listener.
     */
    public View avatarViewRef;
    public View confirmViewRef;
    public View avatarFrameRef;

    public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
        this.target = target;

        View view;
        // The avatar image is both stored in a field and made clickable, so it is found first and
        // then cast.
        view = Utils.findRequiredView(source, R.id.iv_profile_avatar, "field 'ivProfileAvatar' and method 'onViewClicked'");
        target.ivProfileAvatar = Utils.castView(view, R.id.iv_profile_avatar, "field 'ivProfileAvatar'", RatioImageView.class);
        avatarViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.etProfileNickname = Utils.findRequiredViewAsType(source, R.id.et_profile_nickname, "field 'etProfileNickname'", ClearTextInputEditText.class);
        target.rbProfileFemale = Utils.findRequiredViewAsType(source, R.id.rb_profile_female, "field 'rbProfileFemale'", AppCompatRadioButton.class);
        target.rgProfileGender = Utils.findRequiredViewAsType(source, R.id.rg_profile_gender, "field 'rgProfileGender'", RadioGroup.class);
        target.tvProfileEmail = Utils.findRequiredViewAsType(source, R.id.tv_profile_email, "field 'tvProfileEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_profile_confirm, "field 'tvProfileConfirm' and method 'onViewClicked'");
        target.tvProfileConfirm = Utils.castView(view, R.id.tv_profile_confirm, "field 'tvProfileConfirm'", TextView.class);
        confirmViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Its description names only the method, because no field receives this view.
        view = Utils.findRequiredView(source, R.id.fl_profile_avatar, "method 'onViewClicked'");
        avatarFrameRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditProfileActivity target = this.target;
        // The guard makes unbind single-use: once target is null, any further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProfileAvatar = null;
        target.etProfileNickname = null;
        target.rbProfileFemale = null;
        target.rgProfileGender = null;
        target.tvProfileEmail = null;
        target.tvProfileConfirm = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity.
        avatarViewRef.setOnClickListener(null);
        avatarViewRef = null;
        confirmViewRef.setOnClickListener(null);
        confirmViewRef = null;
        avatarFrameRef.setOnClickListener(null);
        avatarFrameRef = null;
    }
}
