/*
 * Renders live-room chat messages, one text line each, with the sender's nickname coloured and the
 * content after it. Ordinary messages take a nickname colour from a fixed four-colour cycle by
 * adapter position, and use the text colour passed to the constructor for the body. Type 8
 * messages use grey for the nickname. They also use grey for the body when the content equals the
 * user-enter string plus a colon.
 */
package com.ralravo.module.live.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralravo.module.live.data.ZegoLiveMessageBean;
import com.valvato.app.ralravo.R;

import java.util.List;

/**
 * Live Comments Adapter
 */

public class LiveCommentsAdapter extends BaseQuickAdapter<ZegoLiveMessageBean, BaseViewHolder> {
    /**
     * 昵称颜色
     */
    public int[] nameColors;
    /**
     * 系统消息颜色
     */
    public int systemMessageColor;

    /**
     * Body text colour for ordinary messages, supplied by the caller.
     */
    public int textColor;

    public LiveCommentsAdapter(List<ZegoLiveMessageBean> datas, int textColor) {
        super(R.layout.item_user_comment, datas);
        nameColors = new int[]{
                Color.parseColor("#2DA4FF"),
                Color.parseColor("#8A6EFC"),
                Color.parseColor("#FB9139"),
                Color.parseColor("#F75DCA")};
        systemMessageColor = Color.parseColor("#999999");
        this.textColor = textColor;
    }

    @Override
    public void convert(BaseViewHolder helper, ZegoLiveMessageBean msgData) {
        // Only a type 8 message whose content is exactly the user-enter string followed by ":"
        // gets the grey body.
        if (msgData.getType() == 8
                && (mContext.getString(R.string.community_live_user_enter_msg) + ":").equals(msgData.getContent())) {
            helper.setTextColor(R.id.tv_msg_content, systemMessageColor);
        } else {
            helper.setTextColor(R.id.tv_msg_content, textColor);
        }
        // Position modulo 4 picks the nickname colour, so positions 0 to 3 use the four colours in
        // order and position 4 starts over.
        helper.setText(R.id.tv_msg_content, buildMessageSpan(msgData.getNickname(),
                String.valueOf(msgData.getContent()),
                msgData.getType() == 8 ? systemMessageColor : nameColors[helper.getAdapterPosition() % 4]));
    }

    /**
     * 构建直播间消息体
     *
     * @param nickName    用户昵称
     * @param content     文本内容
     * @param nameColorId 昵称颜色
     */
    public final SpannableStringBuilder buildMessageSpan(String nickName, String content, int nameColorId) {
        nickName = nickName.trim() + " ";
        content = content.trim();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(nickName + content);

        // 昵称颜色
        ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(nameColorId);

        // The span ends one before the appended space, so only the name is coloured. For "Ann" and
        // "Hello" the text becomes "Ann Hello" and the span covers 0 to 3.
        spanBuilder.setSpan(nameColorSpan, 0, nickName.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }
}
