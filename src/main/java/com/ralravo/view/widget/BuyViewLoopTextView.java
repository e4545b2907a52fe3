/*
 * TextView that rotates through buyer and viewer notes using the view's own message queue. setData
 * and setViewData copy the two lists. Each tick rebuilds the merged list, shows the entry at a
 * running index and reposts itself while running. pause clears the flag and the queued tick, stop
 * also hides the view, and detaching pauses.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralravo.bean.product.BuyViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip that shows recent buyers' and viewers' notes one after another ("name tip"), changing
 * every three seconds while started; stop also hides it, pause only halts it.
 */
public class BuyViewLoopTextView extends AppCompatTextView {
    private static final long INTERVAL = 3000L;
    private final List<BuyViewData> buyList = new ArrayList<>();
    private final List<BuyViewData> viewList = new ArrayList<>();
    private int index;
    private boolean running;
    /**
     * The running check comes after showNext, so a tick that was already queued still shows one
     * entry before the loop ends.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (running) {
                postDelayed(this, INTERVAL);
            }
        }
    };

    public BuyViewLoopTextView(Context context) {
        super(context);
    }

    public BuyViewLoopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyViewLoopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies the list, so later changes to the caller's list do not show; null clears it.
     */
    public void setData(List<BuyViewData> list) {
        buyList.clear();
        if (list != null) {
            buyList.addAll(list);
        }
    }

    public void setViewData(List<BuyViewData> list) {
        viewList.clear();
        if (list != null) {
            viewList.addAll(list);
        }
    }

    /** Buyers' and viewers' notes taken in turn. */
    private List<BuyViewData> items() {
        // Interleaves the lists, with the leftover of the longer list at the end: buys A,B,C and
        // views X give A,X,B,C.
        List<BuyViewData> all = new ArrayList<>();
        int max = Math.max(buyList.size(), viewList.size());
        for (int i = 0; i < max; i++) {
            if (i < buyList.size()) {
                all.add(buyList.get(i));
            }
            if (i < viewList.size()) {
                all.add(viewList.get(i));
            }
        }
        return all;
    }

    private void showNext() {
        List<BuyViewData> all = items();
        if (all.isEmpty()) {
            setText("");
            return;
        }
        // The index survives data changes and is taken modulo the current size, so new lists
        // resume mid-rotation rather than from the first entry.
        BuyViewData item = all.get(index % all.size());
        index++;
        setText(item.getName() + " " + item.getTip());
    }

    public void start() {
        setVisibility(VISIBLE);
        removeCallbacks(next);
        running = true;
        // Posting rather than calling directly shows the first entry on the next pass of the
        // message queue, with later ones every INTERVAL.
        post(next);
    }

    public void pause() {
        running = false;
        removeCallbacks(next);
    }

    /**
     * Clears the text loop first, then hides the view; start makes it visible again.
     */
    public void stop() {
        pause();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }
}
