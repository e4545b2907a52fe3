package com.ralravo.module.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.live.adapter.LiveCommentsAdapter;
import com.ralravo.module.live.data.ZegoLiveHistoryBean;
import com.ralravo.module.live.data.ZegoLiveMessageBean;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.StringUtils;
import com.ralravo.utils.KeyboardUtils;
import common.base.module.live.dialog.ReplyDialog;
import app.base.module.live.format.CountFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横屏直播间的互动层：评论列表、购买通知、点赞与回复入口，以及评论区的未读消息提示。
 **/

public class CommunityZegoLiveLandView extends FrameLayout implements View.OnClickListener {

    /**
     * While true, mainContainer sits shifted down by its full height at zero alpha. toggleExpanded
     * flips this flag only after starting the animation.
     */
    public boolean expanded;
    public ConstraintLayout mainContainer;
    public LiveBuyNoticeGroupView buyNoticeView;
    public RecyclerView commentsRecycler;
    public ImageView toggleShowImage;
    public ImageView toggleReplyImage;
    public ImageView likeImage;
    public TextView replyText;
    public TextView likeCountText;
    public TextView unreadCountText;
    public LinearLayoutManager layoutManager;
    public ReplyDialog replyDialog;
    public LiveCommentsAdapter commentsAdapter;
    public ValueAnimator toggleAnimator;
    public ValueAnimator likeScaleAnimator;
    public LiveLikeAnimView likeAnimView;
    /**
     * Both newMessageCount and unreadStartPosition are 0 while nothing is unread.
     * unreadStartPosition is the adapter position of the first unread comment.
     */
    public int newMessageCount;
    public int unreadStartPosition;
    // 是否能够请求历史直播数据
    public boolean canLoadHistory;
    public LiveLandCallback callback;

    public CommunityZegoLiveLandView(Context context) {
        this(context, null);
    }

    public CommunityZegoLiveLandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityZegoLiveLandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Fraction 0 leaves the container in place. At 0.5 with a height of 400 px it moves down 200
     * px at half alpha. Reversing walks the fraction back toward 0.
     */
    private void updateCommentsAnimation(ValueAnimator valueAnimator) {
        mainContainer.setTranslationY(valueAnimator.getAnimatedFraction() * mainContainer.getHeight());
        mainContainer.setAlpha(1f - valueAnimator.getAnimatedFraction());
    }

    private void updateLikeScale(ValueAnimator valueAnimator) {
        final float scale = (Float) valueAnimator.getAnimatedValue();
        likeImage.setScaleX(scale);
        likeImage.setScaleY(scale);
        likeCountText.setScaleX(scale);
        likeCountText.setScaleY(scale);
    }

    /**
     * The keyboard is hidden only when the dialog has a window.
     */
    private void onReplySent(String content) {
        if (callback != null) {
            callback.onSendComment(content);
        }
        if (replyDialog.getWindow() != null) {
            KeyboardUtils.hideSoftInput(replyDialog.getWindow().getDecorView());
        }
    }

    /**
     * Copies the unsent draft onto the reply label, because the same dialog is reused and keeps
     * its text.
     */
    private void onReplyDismissed(DialogInterface dialog) {
        replyText.setText(replyDialog.getInputText());
    }

    /**
     * The flag set here allows or blocks history paging. The scroll listener clears it after each
     * request, so only a later call here enables the next one.
     */
    public void showHistory(ZegoLiveHistoryBean history, boolean canLoadHistory) {
        this.canLoadHistory = canLoadHistory;
        setLikeCount(NumberUtil.parseInt(history.getLike_num()));
        addComments(history.getMessage(), false, true);
    }

    /**
     * The dialog is built once and reused, so the draft survives between openings.
     */
    public final void showReplyDialog() {
        if (replyDialog == null) {
            replyDialog = new ReplyDialog("", getContext(), true, true);
            replyDialog.setOnSendListener(content -> onReplySent(content));

            replyDialog.setOnDismissListener(dialog -> {
                onReplyDismissed(dialog);
            });
        }
        replyDialog.show();
    }

    /**
     * INVISIBLE keeps the recycler's space in the layout. Each visibility change is also reported
     * to VdsAgent.
     */
    public final void toggleCommentsVisibility() {
        if (commentsRecycler.getVisibility() == VISIBLE) {
            commentsRecycler.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(commentsRecycler, INVISIBLE);
            toggleReplyImage.setImageResource(R.mipmap.community_live_comments_hide);
        } else {
            commentsRecycler.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(commentsRecycler, VISIBLE);
            toggleReplyImage.setImageResource(R.mipmap.community_live_comments_show);
        }
    }

    /**
     * One 0 to 1 animator serves both directions: start() hides the container and reverse() brings
     * it back from its current point.
     */
    public final void toggleExpanded() {
        if (toggleAnimator == null) {
            toggleAnimator = ValueAnimator.ofFloat(0, 1);
            toggleAnimator.addUpdateListener(animation -> {
                updateCommentsAnimation(animation);
            });
        }

        if (expanded) {
            toggleShowImage.animate().rotation(0).start();
            toggleAnimator.reverse();
        } else {
            toggleShowImage.animate().rotation(180).start();
            toggleAnimator.start();
        }
        expanded = !expanded;
    }

    public void addBuyNotice(ZegoLiveMessageBean buyNotice) {
        buyNoticeView.addMessage(buyNotice);
    }

    /**
     * The adapter is created lazily here, so this must run before scrollToLatest or the scroll
     * listener can work. An empty or null list returns without changes.
     */
    public void addComments(List<ZegoLiveMessageBean> comments, boolean unreadWhenCantScroll, boolean isHistoryMessage) {
        // 初始化评论视图
        if (commentsAdapter == null) {
            initCommentsAdapter();
        }
        if (StringUtils.isEmptyList(comments)) {
            return;
        }
        // 历史消息倒序后插入到列表头部
        if (isHistoryMessage) {
            // This reverses the caller's own list in place.
            Collections.reverse(comments);
            commentsAdapter.addData(0, comments);
        } else {
            // 新到的消息追加到列表末尾
            commentsAdapter.addData(comments);
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            boolean comeFromSelf = comments.size() == 1 && TextUtils.equals(comments.get(0).getUserId(), UserManager.getInstance().getUserId());
            // 自己发的消息直接滚动；已有未读、列表不在顶部（需要时）或未停在底部时计入未读
            boolean notUnreadWhenLogic = comeFromSelf || !(newMessageCount > 0
                    || unreadWhenCantScroll && layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                    || lastVisibleItemPosition >= 0
                    && lastVisibleItemPosition < commentsAdapter.getData().size() - comments.size() - 1);

            // Worked example: with 10 comments shown and 2 arriving, the size becomes 12 and the
            // bound is 12 - 2 - 1 = 9. A last visible position of 9, the old last item, still
            // counts as being at the bottom, so the list scrolls. Position 7 goes to unread. A
            // position of -1, when nothing is laid out, never forces unread by itself.
            if (notUnreadWhenLogic) {
                scrollToLatest();
            } else {
                // The start is set by the first batch of an unread run, and later batches leave it
                // alone.
                if (unreadStartPosition == 0) {
                    unreadStartPosition = lastVisibleItemPosition + 1;
                }
                // 显示未读消息Label
                if (unreadCountText.getVisibility() != VISIBLE) {
                    unreadCountText.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(unreadCountText, VISIBLE);
                }
                newMessageCount += comments.size();
                unreadCountText.setText(CountFormatter.formatUnreadCount(getContext(), newMessageCount));
            }
        }
    }

    public void setCommunityZegoLiveLandCallback(LiveLandCallback callback) {
        this.callback = callback;
    }

    /**
     * Counts below 1 hide the label instead of showing 0 or a negative number.
     */
    public void setLikeCount(int likeCount) {
        //更新likeCountText
        if (likeCount < 1) {
            likeCountText.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(likeCountText, GONE);
        } else {
            likeCountText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(likeCountText, View.VISIBLE);
            likeCountText.setText(CountFormatter.formatCount(likeCount));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_toggle_show_land:
                toggleExpanded();
                break;
            case R.id.iv_toggle_reply_land:
                toggleCommentsVisibility();
                break;
            case R.id.tv_reply_land:
                showReplyDialog();
                break;
            case R.id.iv_like_land:
                onLikeClick();
                break;
            case R.id.tv_unread_msg_count_land:
                scrollToLatest();
                if (callback != null) {
                    callback.onUnreadClick();
                }
                break;
            default:
                break;
        }
    }

    public void resetLikeAnimation() {
        likeAnimView.addLike();
    }

    public final void initCommentsAdapter() {
        final ArrayList<ZegoLiveMessageBean> messages = new ArrayList<>();
        commentsAdapter = new LiveCommentsAdapter(messages, -1);
        layoutManager = new WrapLinearLayoutManager(getContext());
        commentsRecycler.setLayoutManager(layoutManager);
        commentsRecycler.setAdapter(commentsAdapter);
        commentsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy <= 0 covers scrolling up and layout passes without movement. Within 5 items
                // of the top, one history request is sent. With no callback set the flag stays
                // true, so a later scroll tries again.
                if (dy <= 0) {
                    if (canLoadHistory && layoutManager.findFirstVisibleItemPosition() < 5) {
                        if (callback != null) {
                            callback.onLoadHistory();
                            canLoadHistory = false;
                        }
                    }
                    return;
                }
                // When scrolling down with unread comments, reaching the last item clears the
                // label. Passing unreadStartPosition shrinks the count to the items still below.
                // Example: 20 items, last fully visible 15, 6 unread gives min(6, 19 - 15) = 4,
                // and the start moves to 16.
                if (newMessageCount > 0) {
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisiblePosition == commentsAdapter.getItemCount() - 1) {
                        scrollToLatest();
                    } else if (lastVisiblePosition >= unreadStartPosition) {
                        newMessageCount = Math.min(newMessageCount, commentsAdapter.getItemCount() - 1 - lastVisiblePosition);
                        unreadStartPosition = lastVisiblePosition + 1;
                        unreadCountText.setText(CountFormatter.formatUnreadCount(getContext(), newMessageCount));
                    }
                }
            }
        });
    }

    /**
     * Clearing the unread state resets unreadStartPosition first, so in that case the list always
     * scrolls to the last item.
     */
    public void scrollToLatest() {
        if (newMessageCount != 0) {
            newMessageCount = 0;
            unreadStartPosition = 0;
            unreadCountText.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(unreadCountText, GONE);
        }

        if (unreadStartPosition > 0) {
            commentsRecycler.smoothScrollToPosition(unreadStartPosition);
        } else {
            commentsRecycler.smoothScrollToPosition(commentsAdapter.getData().size() - 1);
        }
    }

    /**
     * A tap during the pulse leaves the running animation alone instead of restarting it, but the
     * callback fires on every tap. The button and the count both scale 1 to 1.3 and back to 1.
     */
    public final void onLikeClick() {
        if (likeScaleAnimator == null) {
            likeScaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1.3f, 1.2f, 1f);
            likeScaleAnimator.addUpdateListener(animation -> {
                updateLikeScale(animation);
            });
        }

        if (!likeScaleAnimator.isRunning()) {
            likeScaleAnimator.start();
        }

        if (callback != null) {
            callback.onLikeClick();
        }
    }

    /**
     * Inflates into this view itself. All five controls send their clicks to onClick.
     */
    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.community_zego_live_land_view, this);
        mainContainer = view.findViewById(R.id.cs_zego_live_land_main_view);
        buyNoticeView = view.findViewById(R.id.notice_view_land);
        commentsRecycler = view.findViewById(R.id.rv_comments_land);
        toggleShowImage = view.findViewById(R.id.iv_toggle_show_land);
        toggleReplyImage = view.findViewById(R.id.iv_toggle_reply_land);
        likeImage = view.findViewById(R.id.iv_like_land);
        replyText = view.findViewById(R.id.tv_reply_land);
        likeCountText = view.findViewById(R.id.tv_like_land);
        unreadCountText = view.findViewById(R.id.tv_unread_msg_count_land);
        likeAnimView = view.findViewById(R.id.like_anim_view_land);
        toggleShowImage.setOnClickListener(this);
        toggleReplyImage.setOnClickListener(this);
        likeImage.setOnClickListener(this);
        unreadCountText.setOnClickListener(this);
        replyText.setOnClickListener(this);
        likeAnimView.setDrawables(new int[]{
                R.mipmap.community_live_like_bubble_1,
                R.mipmap.community_live_like_bubble_2,
                R.mipmap.community_live_like_bubble_3,
                R.mipmap.community_live_like_bubble_4,
                R.mipmap.community_live_like_bubble_5,
                R.mipmap.community_live_like_bubble_6,
        });
    }

    /**
     * Every call site checks that a callback is set, so running without one is allowed.
     */
    public interface LiveLandCallback {

        void onSendComment(String content);

        void onUnreadClick();

        void onLikeClick();

        void onLoadHistory();
    }
}
