/*
 * Overlay of playback controls (play/pause, full-screen toggle, view count, elapsed and total
 * time, progress bar) that fades itself in and out over a player. Public setters store their value
 * at once and post the widget update to the view's message queue, while button taps and user seeks
 * go out through PlayerControlListener. Visibility follows a four-value showState: animateToState
 * drives one reusable ValueAnimator, setShowState schedules an auto-hide during playback, and
 * dispatchTouchEvent cancels pending hides and toggles visibility on touches. In live mode the
 * time texts are hidden, seeks are ignored and end-of-playback detection is skipped.
 */
package com.ralravo.module.live.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.base.module.live.format.CountFormatter;
import com.ralravo.util.TimeUtils;
import app.view.util.ViewUtils;

public class PlayerControllerView extends ConstraintLayout {
    //是否全屏
    public boolean fullScreen;

    /**
     * Holds the last value passed to setPlaying; the tap handler toggles it, and auto-hiding only
     * happens while it is true.
     */
    public boolean playing;

    public ImageButton playPauseButton;
    public ImageButton fullScreenButton;

    public TextView viewNumberText;

    public TextView currentTimeText;
    public TextView totalTimeText;

    public SeekBar seekBar;

    /**
     * Carries the delayed auto-hide; every touch and detaching clear all of its pending callbacks.
     */
    public Handler handler = new Handler();

    // 显示/隐藏渐变动画
    public ValueAnimator fadeAnimator;

    /**
     * Receives toggles, user seeks, show-state changes and every alpha change; null is allowed and
     * checked at each call, and detaching clears it.
     */
    public PlayerControlListener controlListener;

    /**
     * Whole seconds; setTotalTime only stores positive values, so it can serve as the divisor of
     * the progress percentage.
     */
    public int totalTime;

    public int currentTime;

    /**
     * Hidden (0) and showing (2) are resting states; 1 and 3 mean the fade animator is running
     * toward showing or hidden.
     */
    public final static int SHOW_STATE_ANIMATING_IN = 1;
    public final static int SHOW_STATE_SHOWING = 2;
    public final static int SHOW_STATE_HIDDEN = 0;
    public final static int SHOW_STATE_ANIMATING_OUT = 3;

    public int showState = SHOW_STATE_SHOWING;

    public boolean isLive;

    /**
     * Shared by both buttons: each tap flips the local state first, which also swaps the icon and,
     * when playback starts, requests the fade-out, and only then reports the new value to the
     * listener.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.ib_play_pause:
                    setPlaying(!playing);
                    if (controlListener != null) {
                        controlListener.onPlayingChanged(playing);
                    }
                    break;
                case R.id.ib_fullscreen:
                    setFullScreen(!fullScreen);
                    if (controlListener != null) {
                        controlListener.onFullScreenChanged(fullScreen);
                    }
                    break;
            }
        }
    };

    public PlayerControllerView(Context context) {
        this(context, null);
    }

    public PlayerControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Posted one second after the controls settle as showing during playback; the hide it requests
     * waits two more seconds, so the fade begins about three seconds after the controls appear.
     */
    private void autoHide() {
        animateToState(true, true);
    }

    /**
     * onSeek gets the bar's progress value, onShowStateChanged one of the SHOW_STATE constants,
     * onAlphaChanged every alpha this view applies, animated or immediate.
     */
    public interface PlayerControlListener {
        void onPlayingChanged(boolean isPlaying);

        void onFullScreenChanged(boolean isFullScreen);

        void onSeek(int percent);

        void onShowStateChanged(int state);

        void onAlphaChanged(float alpha);
    }

    private void onFadeUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        applyAlpha(value);
    }

    /**
     * A request whose target is already reached or being approached returns at once, so repeated
     * hide requests do not restart the two-second delay. Without animation the state and alpha
     * jump straight to the end values.
     */
    public final void animateToState(boolean hide, boolean withAnim) {
        if (hide && (showState == SHOW_STATE_HIDDEN || showState == SHOW_STATE_ANIMATING_OUT) ||
                !hide && (showState == SHOW_STATE_SHOWING || showState == SHOW_STATE_ANIMATING_IN)) {
            // 已经处于或正在进入目标状态
            return;
        }
        if (!withAnim) {
            if (hide) {
                setShowState(SHOW_STATE_HIDDEN);
                applyAlpha(0f);
            } else {
                setShowState(SHOW_STATE_SHOWING);
                applyAlpha(1.0f);
            }
            return;
        }

        // The in-between state is set before animating, so touches that arrive mid-fade are routed
        // by dispatchTouchEvent.
        setShowState(hide ? SHOW_STATE_ANIMATING_OUT : SHOW_STATE_ANIMATING_IN);
        if (fadeAnimator == null) {
            // Created once and running from 1 to 0: start() fades out and reverse() fades in. The
            // update listener survives later calls because removeAllListeners drops only lifecycle
            // listeners.
            fadeAnimator = ValueAnimator.ofFloat(1.0f, 0f);
            fadeAnimator.addUpdateListener(animator -> onFadeUpdate(animator));
        } else if (fadeAnimator.isRunning()) {
            // Lifecycle listeners are removed before cancel so the onAnimationEnd that cancel
            // fires does not settle the old direction's state; alpha then snaps to the new target
            // before the animator runs again.
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            applyAlpha(hide ? 0f : 1.0f);
        }
        fadeAnimator.removeAllListeners();
        // Only the end callback acts: it settles the state at hidden or showing, and settling at
        // showing during playback schedules the next auto-hide.
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (hide) {
                    setShowState(SHOW_STATE_HIDDEN);
                } else {
                    setShowState(SHOW_STATE_SHOWING);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        if (hide) {
            // The start delay persists on the animator, so the show path resets it to 0 while
            // fading out first waits two seconds.
            fadeAnimator.setStartDelay(2000);
            fadeAnimator.start();
        } else {
            fadeAnimator.setStartDelay(0);
            fadeAnimator.reverse();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handler.removeCallbacksAndMessages(null);
        if (showState == SHOW_STATE_HIDDEN) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                animateToState(false, true);
                return true;
            }
        } else if (showState == SHOW_STATE_ANIMATING_OUT) {
            animateToState(false, true);
        } else if (showState == SHOW_STATE_SHOWING) {
            if (isTouchOnVideo(ev)) {
                animateToState(true, false);
                return true;
            }
            if (ev.getAction() == MotionEvent.ACTION_UP && playing && !isTouchOnPlayButton(ev)) {
                animateToState(true, true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateViewNumber(int viewNumber) {
        ViewUtils.setText(viewNumberText, CountFormatter.format(viewNumber));
    }

    public int getShowState() {
        return showState;
    }

    /**
     * Every alpha change in this class goes through here, so the listener sees the same values as
     * this view.
     */
    public final void applyAlpha(float alpha) {
        if (controlListener != null) {
            controlListener.onAlphaChanged(alpha);
        }
        setAlpha(alpha);
    }

    /**
     * Reaching SHOWING while playing posts autoHide after 1000 ms; the listener hears every state,
     * including the in-between ones.
     */
    public final void setShowState(int state) {
        this.showState = state;
        if (showState == SHOW_STATE_SHOWING && playing) {
            handler.postDelayed(() -> autoHide(), 1000);
        }
        if (controlListener != null) {
            controlListener.onShowStateChanged(state);
        }
    }

    public final boolean isTouchOnVideo(MotionEvent e) {
        // Anything below the top of the full-screen button counts as the control strip; that strip
        // and the play button's bounds are controls, every other point is video. Event coordinates
        // are local to this view, while getX/getY give each button's position in its parent.
        boolean isTouchOnCompleteLabel = e.getY() > fullScreenButton.getY();
        boolean isTouchOnControl = isTouchOnPlayButton(e) || isTouchOnCompleteLabel;
        return !isTouchOnControl;
    }

    public final boolean isTouchOnPlayButton(MotionEvent event) {
        // Strict bounds, so an edge point is outside: a button at x=100 with width 48 covers only
        // 100 < x < 148.
        return event.getX() > playPauseButton.getX()
                && event.getY() > playPauseButton.getY()
                && event.getX() < (playPauseButton.getX() + playPauseButton.getWidth())
                && event.getY() < (playPauseButton.getY() + playPauseButton.getHeight());
    }

    private void updateTotalTime(int totalTime) {
        totalTimeText.setText(TimeUtils.formatSeconds(totalTime));
        if (currentTime > 0) {
            // Written here as well as in updateCurrentTime because either time may arrive first,
            // and the percentage needs both.
            seekBar.setProgress(currentTime * 100 / totalTime);
        }
        // Both time updates end with the end check, so the bar reaching its max from either side
        // stops playback.
        checkPlaybackEnd();
    }

    private void updateCurrentTime(int currentTime) {
        // 更新当前播放的时间
        currentTimeText.setText(TimeUtils.formatSeconds(currentTime));
        if (totalTime > 0) {
            // Progress is a percentage of the total in integer math: 30 s of 120 s gives
            // 30*100/120 = 25.
            seekBar.setProgress(currentTime * 100 / totalTime);
        }
        checkPlaybackEnd();
    }

    private void updatePlayIcon(boolean isPlaying) {
        playPauseButton.setImageResource(isPlaying ? R.mipmap.community_video_pause : R.mipmap.community_video_play);
    }

    private void updateFullScreenIcon(boolean isFullScreen) {
        fullScreenButton.setImageResource(isFullScreen ? R.mipmap.community_live_exit_full_screen : R.mipmap.community_live_enter_full_screen);
    }

    /**
     * Once the bar's progress equals its max, the bar returns to 0 (not fromUser, so no onSeek),
     * playing turns off without notifying the listener, and the controls fade in. Live mode
     * returns early because setIsLive fills the bar to max.
     */
    public final void checkPlaybackEnd() {
        if (isLive) return;
        if (seekBar.getProgress() == seekBar.getMax()) {
            seekBar.setProgress(0);
            setPlaying(false);
            animateToState(false, true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The animator is cancelled and dropped so a later animateToState builds a fresh one;
        // pending hides and the listener are released so no callback arrives after detaching.
        clearAnimation();
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        handler.removeCallbacksAndMessages(null);
        controlListener = null;
        super.onDetachedFromWindow();
    }

    public final void initViews(Context context) {
        // Inflates with attachToRoot true, so the returned view is this layout and the lookups
        // search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_player_controller, this, true);
        playPauseButton = view.findViewById(R.id.ib_play_pause);
        fullScreenButton = view.findViewById(R.id.ib_fullscreen);
        viewNumberText = view.findViewById(R.id.tv_view_number);
        currentTimeText = view.findViewById(R.id.tv_current_time);
        totalTimeText = view.findViewById(R.id.tv_total_time);
        seekBar = view.findViewById(R.id.sb_progress);
        playPauseButton.setOnClickListener(clickListener);
        fullScreenButton.setOnClickListener(clickListener);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Only user drags outside live mode reach onSeek; progress written by the time
                // updates is not reported.
                if (isLive) return;

                if (controlListener != null && fromUser) {
                    controlListener.onSeek(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });
    }

    /**
     * Negative values, repeats of the stored value and live mode are all dropped, so the label and
     * bar refresh only on a real change.
     */
    public void setCurrentTime(int currentTime) {
        if (isLive) return;
        if (currentTime >= 0 && this.currentTime != currentTime) {
            this.currentTime = currentTime;
            post(() -> updateCurrentTime(currentTime));
        }
    }

    public void setFullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        post(() -> updateFullScreenIcon(isFullScreen));
    }

    /**
     * The VdsAgent calls mirror each visibility change. Returning to non-live re-enables the bar
     * but leaves its progress as it was.
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        if (isLive) {
            currentTimeText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(currentTimeText, View.GONE);
            totalTimeText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(totalTimeText, View.GONE);
            seekBar.setEnabled(false);
            // 直播时进度条显示为满
            seekBar.setProgress(seekBar.getMax());
        } else {
            currentTimeText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(currentTimeText, View.VISIBLE);
            totalTimeText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(totalTimeText, View.VISIBLE);
            seekBar.setEnabled(true);
        }
    }

    /**
     * Starting playback also requests the delayed fade-out; stopping leaves visibility unchanged.
     */
    public void setPlaying(boolean isPlaying) {
        playing = isPlaying;
        post(() -> updatePlayIcon(isPlaying));
        //播放时，延迟自动隐藏控制条
        if (isPlaying) {
            animateToState(true, true);
        }

    }

    /**
     * Zero or negative totals are ignored, which keeps the divisor in updateCurrentTime non-zero.
     */
    public void setTotalTime(int totalTime) {
        if (totalTime <= 0) return;
        this.totalTime = totalTime;
        post(() -> updateTotalTime(totalTime));
    }

    public void setOnPlayControlListener(PlayerControlListener listener) {
        this.controlListener = listener;
    }

    public void setViewNumber(int viewNumber) {
        // Posted on the count text view, so formatting runs when that view handles the action.
        viewNumberText.post(() -> updateViewNumber(viewNumber));
    }
}
