/*
 * Supplies a toolbar action view that shows a cart icon with a count badge, kept in step with
 * count events from EventBus. The provider registers with EventBus when built and unregisters when
 * the activity that is its context is destroyed, which LifecycleTracker reports. Counts that
 * arrive before onCreateActionView are kept in curNum and can be shown later through showText. An
 * icon id given to setIcon is applied when the view is inflated.
 */
package com.ralravo.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.ActionProvider;

import com.ralravo.remote.model.CartManager;
import com.ralravo.utils.NumberUtil;
import com.ralravo.utils.ViewInflater;
import com.ralravo.view.widget.badge.BadgeFrameLayout;
import com.valvato.app.ralravo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.MessageEvent;
import app.lifecycle.LifecycleTracker;

public class ToolbarMenuActionProvider extends ActionProvider {

    private View inflateView;
    private BadgeFrameLayout bflNum;
    private Context mContext;
    private int iconResId;
    private ImageView ivIcon;
    private int curNum;//当前购物车数量
    private LifecycleTracker manager;
    private View.OnClickListener onClickListener;

    public ToolbarMenuActionProvider(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext=context;
        EventBus.getDefault().register(ToolbarMenuActionProvider.this);
        manager = new LifecycleTracker(mContext);
        manager.register(new LifecycleTracker.CountingCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the destruction of the very activity passed in as context ends the
                // subscription; destroy calls for other activities are ignored.
                if(activity==mContext){
                    EventBus.getDefault().unregister(ToolbarMenuActionProvider.this);
                    manager.unregisterAll();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartNumEvent(MessageEvent event){
        // Only events with code 3 update the badge, using event.count.
        if(event.code==3){
            showNum(event.count);
        }
    }

    @Override
    public View onCreateActionView() {
        inflateView = ViewInflater.inflateView(getContext(), R.layout.menu_cart_main);
        ImageView findImageView = (ImageView) inflateView.findViewById(R.id.ib_cart);
        ivIcon=findImageView;
        if(iconResId!=0){
            findImageView.setImageResource(iconResId);
        }
        bflNum = (BadgeFrameLayout) inflateView.findViewById(R.id.bfl_cart_num);
        // A count refresh is requested from CartManager each time the view is created.
        CartManager.getInstance().refreshCartCount();
        // A listener given to setOnClickListener replaces the default of opening the cart page.
        inflateView.setOnClickListener(v -> {
            if(onClickListener!=null){
                onClickListener.onClick(v);
            }else{
                startCartActivity(getContext());
            }
        });
        return inflateView;
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public void setIcon(int iconResId){
        show();
        // The id is kept so that a view inflated later gets it too; show() runs first and does
        // nothing before inflation.
        this.iconResId=iconResId;
        if(ivIcon!=null){
            ivIcon.setImageResource(iconResId);
        }
    }

    public void setOnClickListener(@NonNull View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTint(@ColorInt int tintColor){
        // mutate gives this icon its own drawable state, so the tint does not change other users
        // of the same drawable; the view must already be created.
        Drawable drawable = ivIcon.getDrawable().mutate();
        drawable.setTint(tintColor);
    }

    public String getText() {
        return String.valueOf(curNum);
    }

    public void show() {
        if (inflateView != null) {
            inflateView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        try {
            inflateView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNum(@NonNull int num) {
        curNum = num;
        if (bflNum != null) {
            if (num > 0) {
                // Counts above 99 show as "99+", e.g. 120 gives "99+", while zero or a negative
                // count hides the badge. Before the view exists only curNum is updated.
                bflNum.showBadge(num>99?"99+":NumberUtil.toText(num));
            } else {
                bflNum.hideBadge();
            }
        }
    }

    public void hideText() {
        bflNum.hideBadge();
    }

    public void showText() {
        showNum(curNum);
    }

    public void startCartActivity(Context mContext) {
        if(mContext!=null){
            CartManager.getInstance().openCartPage(mContext,ivIcon,false);
        }
    }

}
