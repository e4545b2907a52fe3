/*
 * Shows a full-screen onboarding page with one guide image and three buttons to register, sign in
 * or skip. The image sits in a ViewPager fed by WelcomeImageAdapter, and the button row is
 * inflated into the bottom container bound by ButterKnife. Register and sign-in each start the
 * login screen for a result and send promotion tracking as they do. When either result returns, an
 * analytics event is sent and the user moves on to MainActivity with this activity's extras, which
 * is also where the skip button leads.
 */
package com.ralravo.view.activity.system;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsEvents;

import glide.GlideHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralravo.kt_login.ui.LoginAndRegisterActivity;
import com.ralravo.kt_system.MainActivity;
import com.ralravo.statistics.googleanalytics.EcommerceTracker;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.BaseActivity;
import com.valvato.app.ralravo.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_welcome_image)
    ViewPager vpWelcomeImage;
    @BindView(R.id.circle_indicator)
    CirclePageIndicator circleIndicator;
    @BindView(R.id.rl_button_layout)
    RelativeLayout rlButtonLayout;
    /**
     * The launch bundle, kept so goToMain can pass it on to MainActivity.
     */
    public Bundle extras;

    public WelcomeImageAdapter pagerAdapter;
    /**
     * Index of the selected page, updated by the page-change listener set up in onCreate.
     */
    public int currentPage;
    public float pageOffset = 0.0f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // These window flags together with the immersive UI visibility below draw the page behind
        // the status and navigation bars and hide navigation.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        setContentView(R.layout.activity_welcome);
        // Binding has to follow setContentView, because the bound pager, indicator and button
        // container are used right below.
        ButterKnife.bind(this);
        setSwipeBackEnabled(false);
        extras = getBundle();

        List<Integer> imageUrls = new ArrayList<>();
        // Only one guide image is added, so the page indicator is hidden.
        circleIndicator.setVisibility(View.GONE);
        imageUrls.add(R.mipmap.new_guide);


        // Because a root is given, the layout is attached to rlButtonLayout and the returned view
        // is that container, so the buttons are found through it.
        View view = LayoutInflater.from(this).inflate(R.layout.welcome_button_b_layout, rlButtonLayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlButtonLayout.getLayoutParams();
        // The container is pinned to the bottom with a fixed margin above the edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = ResourceUtils.getDimenPx(R.dimen._28sdp);

        AppCompatTextView createOrderBtn = view.findViewById(R.id.tv_create_order);
        createOrderBtn.setOnClickListener(this);

        AppCompatTextView signInBtn = view.findViewById(R.id.tv_sign_in);
        signInBtn.setOnClickListener(this);

        AppCompatTextView noThankTv = view.findViewById(R.id.tv_no_thank);
        noThankTv.setOnClickListener(this);
        // OR-ing keeps the existing paint flags and adds the underline to the skip link.
        noThankTv.getPaint().setFlags(noThankTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        setupPages(imageUrls);

        vpWelcomeImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    public final void setupPages(List<Integer> urls){

        // The pager is made to fill its parent before the adapter is attached.
        vpWelcomeImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        pagerAdapter = new WelcomeImageAdapter(this);
        // Items are set before setAdapter because setItems only swaps the list and does not notify
        // the adapter.
        pagerAdapter.setItems(urls);
        vpWelcomeImage.setAdapter(pagerAdapter);
        // The indicator is attached and set to page 0 even though it stays hidden.
        circleIndicator.setViewPager(vpWelcomeImage);
        circleIndicator.setCurrentItem(0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes match the ones sent in onClick; either result, whatever its resultCode,
        // records an analytics event and goes to the main screen, and other codes are ignored.
        switch (requestCode) {
            case 0x0111:
                AnalyticsEvents.sendEmailEvent("creat an accoun");
                goToMain();
                break;
            case 0x0112:
                AnalyticsEvents.sendEmailEvent("sign in");
                goToMain();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_thank:
                goToMain();
                break;
            case R.id.tv_create_order:
                Intent registerIntent = new Intent(context, LoginAndRegisterActivity.class);
                registerIntent.putExtra("enter_type", "register_type");
                // login_page_type 7 is sent from both buttons on this page, and the impression and
                // click events are tracked together at launch.
                registerIntent.putExtra("login_page_type", 7);
                startActivityForResult(registerIntent, 0x0111);
                EcommerceTracker.getInstance().trackPromotionImpression(context, "welcome_register", "impression_lauchpage_register", "welcome_register", "1");
                EcommerceTracker.getInstance().trackPromotionClick(context, "welcome_register", "impression_lauchpage_register", "welcome_register", "1");
                break;
            case R.id.tv_sign_in:
                Intent intent = new Intent(context, LoginAndRegisterActivity.class);
                intent.putExtra("enter_type", "login_type");
                intent.putExtra("login_page_type", 7);
                startActivityForResult(intent, 0x0112);
                EcommerceTracker.getInstance().trackPromotionImpression(context, "welcome_login", "impression_lauchpage_sign in", "welcome_login", "1");
                EcommerceTracker.getInstance().trackPromotionClick(context, "welcome_login", "impression_lauchpage_sign in", "welcome_login", "1");
                break;
        }
    }

    public final void goToMain() {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            // The launch extras pass on unchanged, and setFlags(0) clears any intent flags before
            // starting.
            intent.putExtras(extras);
            intent.setFlags(0);
            startActivity(intent);
            // Finishing takes the welcome page off the back stack; if starting the activity
            // throws, the error is only logged and this page stays open.
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager adapter that shows each drawable resource id in items as an image page, using the page
     * view itself as the page's key object.
     */
    public static class WelcomeImageAdapter extends PagerAdapter {

        public final Context context;
        public List<Integer> items = new ArrayList<>();

        public WelcomeImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, added to the container by hand as PagerAdapter requires,
            // and returned as the key that isViewFromObject compares.
            View view = LayoutInflater.from(context).inflate(R.layout.item_welcome_layout, container, false);
            ImageView imageView = view.findViewById(R.id.cdv_welcome_image);
            GlideHelper.with(context).load(items.get(position)).into(imageView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Since the key object is the page view itself, removing it from the container tears
            // the page down.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Replaces the list reference without notifyDataSetChanged, so it must run before the
         * adapter is attached, as setupPages does.
         */
        public void setItems(List<Integer> items) {
            this.items = items;
        }
    }
}
