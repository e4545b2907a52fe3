/*
 * Shows text lines one after another in a ViewFlipper that slides each line in from the bottom and
 * out at the top. Each constructor inflates the flipper layout, sets the animations and starts
 * flipping. populateTexts, which setTextArrays simply calls, replaces the flipper's children with
 * one grey TextView per string. It stops flipping when only one string is given.
 */
package com.valvato.hqpay.widget;

import com.valvato.hqpay.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;


import com.valvato.hqpay.widget.ViewInflater;

public class MarqueeTextView extends LinearLayout {

    public View marqueeView;
    public Context context;
    public ViewFlipper flipper;

    public MarqueeTextView(Context context) {
        super(context);
        this.context = context; 
        initView();
    }

    public void initView() {
        ViewInflater viewInflater = new ViewInflater(this.context);
        // The layout is inflated without a parent, so it is added next with explicit params: full
        // width and content height.
        marqueeView = viewInflater.inflate(R.layout.hqpay_marquee_textview, null);
        
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(marqueeView,params);

        flipper = marqueeView.findViewById(R.id.viewFlipper);
        Animation inAnimation = AnimationUtils.loadAnimation(context, R.anim.hqpay_slide_in_bottom);
        Animation outAnimation = AnimationUtils.loadAnimation(context, R.anim.hqpay_slide_out_top);
        flipper.setInAnimation(inAnimation);
        flipper.setOutAnimation(outAnimation);

        // Flipping starts before any text is supplied, so at first it cycles through whatever
        // children the layout declares.
        flipper.startFlipping();
    }
    
    public  void populateTexts(String[] textArrays) {
        // An empty array returns without changes, keeping the earlier lines and flipping state. A
        // null array throws NullPointerException when its length is read.
        if (textArrays.length ==0) {
            return;
        }
        // With one string, flipping stops. With two or more, it is restarted, because an earlier
        // single-string call may have stopped it.
        if (textArrays.length == 1) {
            flipper.stopFlipping();
        }else{
            flipper.startFlipping();
        }
        // Old children are removed on every call, so repeated calls replace the lines instead of
        // adding to them.
        flipper.removeAllViews();
        
        for (int i= 0; i<textArrays.length;i++) {
            TextView textView = new TextView(context);
            textView.setText(textArrays[i]);
            textView.setTextColor(getResources().getColor(R.color.hqpay_color_666666));
            
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            flipper.addView(textView, params);
        }
    }
    
    public void setTextArrays(String [] textArrays){
        populateTexts(textArrays);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
}
