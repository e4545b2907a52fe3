/*
 * Binds each reward-rule string to a row's text view. For a logged-out user, a rule that contains
 * the login phrase is swapped for the full rule1 text, with that phrase coloured and made tappable
 * so it opens the login screen through LoginLinkSpan.
 */
package com.ralravo.share;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter4.BaseListAdapter;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.remote.model.UserManager;
import com.valvato.app.ralravo.R;

import java.util.List;

public class ShareRewardAdapter extends BaseListAdapter<String, BaseViewHolder> {
    public ShareRewardAdapter(List<String> data) {
        super(R.layout.share_reward_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        // Logged-in users see every item as plain text, with no link.
        if (UserManager.getInstance().isLogin()) {
            tvContent.setText(item);
        } else {
            String content = getContext().getString(R.string.share_rewards_rule1);
            String login = getContext().getString(R.string.share_rewards_rule1_str);
            // When the item mentions the login phrase, the text shown is the rule1 resource, not
            // the item itself, and the phrase's position is found in that resource string.
            if (item.contains(login)) {
                SpannableString spannableString = new SpannableString(content);
                int start = content.indexOf(login);
                int end = start + login.length();
                // The colour and click spans share one start..end range, so the tappable text is
                // exactly the coloured text.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff4545)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new LoginLinkSpan(getContext()), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannableString);
                // Without LinkMovementMethod the TextView does not pass touches to the
                // ClickableSpan, so the link would not respond.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tvContent.setText(item);
            }

        }
    }

    /**
     * Inner, non-static class, so each span also holds a reference to its adapter.
     */
    public class LoginLinkSpan extends ClickableSpan {
        public Context context;

        public LoginLinkSpan(Context context) {
            this.context = context;
        }


        @Override
        public void onClick(@NonNull View widget) {
            // Starts the login screen from the context the adapter handed in.
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 透明背景
            ds.bgColor = 0xFFFFFF;
            ds.setUnderlineText(true);
        }
    }
};
