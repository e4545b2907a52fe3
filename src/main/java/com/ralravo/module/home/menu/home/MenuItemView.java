/*
 * Draws a checkable navigation-menu row, an icon and a title, whose look follows its checked state
 * and an optional remote theme. setChecked picks a local icon from the view's own id and then
 * requests theme info from AppConfigModel through a callback. When the callback returns,
 * applyTheme either uses the theme's colors and a remote icon URL, falling back to local resources
 * for invalid colors, or applies the default local styling. The view id returned by getId selects
 * both the local mipmap and the pair of theme icon URLs.
 */
package com.ralravo.module.home.menu.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.remote.model.AppConfigModel;
import com.fz.common.utils.ColorUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import com.fz.imageloader.DiskCacheStrategy;
import com.fz.imageloader.Priority;
import com.valvato.app.ralravo.R;

import app.image2.ImageLoader;
import app.image2.ImageRequest;

public class MenuItemView extends LinearLayout implements Checkable {

    public int titleResId;//标题
    public int iconResId;// 图标
    public int selectedIconResId;//相同的图标按钮选中
    public ImageView iconView;
    public TextView titleView;
    public Context context;
    public LinearLayout containerLayout;

    /**
     * Current title color; setChecked sets it to the checked color, and applyTheme overwrites it
     * from the theme when theming is on.
     */
    public String textColorHex = "#666666";
    /**
     * 选中状态
     */
    public boolean checked;

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by raw index: 2 for the title and 1 for the icon. The selected icon
        // also reads index 1, so it always equals iconResId.
        TypedArray localTypedArray = getContext().obtainStyledAttributes(attrs, com.ralravo.R.styleable.MenuItemView);

        titleResId = localTypedArray.getResourceId(2, 0);

        iconResId = localTypedArray.getResourceId(1, 0);

        selectedIconResId = localTypedArray.getResourceId(1, 0);
        localTypedArray.recycle();

        initView();
    }

    /**
     * This constructor reads no attributes, so titleResId and iconResId stay 0: no title is set
     * and the icon gets resource 0. Only this constructor sets the context field.
     */
    public MenuItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Maps a menu view id and checked state to a local mipmap. For example, nav_home with checked
     * true gives menu_home_choose. An unknown id gives 0, and nav_app_only gives the same icon in
     * both states.
     */
    public int getIconResource(int id, boolean checked) {
        int resouceId = 0;
        if (id == R.id.nav_home) {
            if (checked) {
                resouceId = R.mipmap.menu_home_choose;
            } else {
                resouceId = R.mipmap.menu_home;
            }
        } else if (id == R.id.nav_category) {
            if (checked) {
                resouceId = R.mipmap.menu_categories_choose;
            } else {
                resouceId = R.mipmap.menu_categories;
            }
        } else if (id == R.id.nav_cart) {
            if (checked) {
                resouceId = R.mipmap.cart;
            } else {
                resouceId = R.mipmap.menu_cart;
            }
        } else if (id == R.id.nav_my_orders) {
            if (checked) {
                resouceId = R.mipmap.menu_orders_choose;
            } else {
                resouceId = R.mipmap.menu_orders;
            }
        } else if (id == R.id.nav_my_coupons) {
            if (checked) {
                resouceId = R.mipmap.menu_coupon_choose;
            } else {
                resouceId = R.mipmap.menu_coupon;
            }

        } else if (id == R.id.nav_my_points) {
            if (checked) {
                resouceId = R.mipmap.menu_points_choose;
            } else {
                resouceId = R.mipmap.menu_points;
            }

        } else if (id == R.id.nav_contact_us) {
            if (checked) {
                resouceId = R.mipmap.menu_contact_choose;
            } else {
                resouceId = R.mipmap.menu_contact;
            }

        } else if (id == R.id.nav_wish_list) {
            if (checked) {
                resouceId = R.mipmap.menu_wish_choose;
            } else {
                resouceId = R.mipmap.menu_wish;
            }

        } else if (id == R.id.nav_settings) {
            if (checked) {
                resouceId = R.mipmap.menu_setting_choose;
            } else {
                resouceId = R.mipmap.menu_setting;
            }

        } else if (id == R.id.nav_inspire) {
            if (checked) {
                resouceId = R.mipmap.menu_inspire_choose;
            } else {
                resouceId = R.mipmap.menu_inspire;
            }

        } else if (id == R.id.nav_message) {
            if (checked) {
                resouceId = R.mipmap.menu_msg_choose;
            } else {
                resouceId = R.mipmap.menu_msg;
            }

        } else if (id == R.id.nav_app_only) {
            resouceId = R.mipmap.menu_apponly;


        } else if (id == R.id.nav_share_earn) {
            if (checked) {
                resouceId = R.mipmap.menu_share_choose;
            } else {
                resouceId = R.mipmap.menu_share;
            }

        }
        return resouceId;
    }

    /**
     * Picks the theme's "S"-suffixed URL when checked and the plain one otherwise. It returns an
     * empty string when data is null or the id has no entry, such as nav_app_only and
     * nav_share_earn, and the caller then skips the remote load.
     */
    public final String getIconUrl(boolean checked, int id, ActivityThemeInfo.DataJsonBean.HomeBean.AndroidHomeBean data) {
        String url = "";
        if (data == null) {
            return url;
        }
        if (id == R.id.nav_home) {
            if (checked) {
                url = data.homeSicon;
            } else {
                url = data.homeIcon;
            }
        } else if (id == R.id.nav_category) {
            if (checked) {
                url = data.categorySicon;
            } else {
                url = data.categoryIcon;
            }
        } else if (id == R.id.nav_cart) {
            if (checked) {
                url = data.cartSicon;
            } else {
                url = data.cartIcon;
            }
        } else if (id == R.id.nav_my_orders) {
            if (checked) {
                url = data.orderSicon;
            } else {
                url = data.orderIcon;
            }
        } else if (id == R.id.nav_my_coupons) {
            if (checked) {
                url = data.couponSicon;
            } else {
                url = data.couponIcon;
            }

        } else if (id == R.id.nav_my_points) {
            if (checked) {
                url = data.pointSicon;
            } else {
                url = data.pointIcon;
            }

        } else if (id == R.id.nav_contact_us) {
            if (checked) {
                url = data.contactusSicon;
            } else {
                url = data.contactusIcon;
            }

        } else if (id == R.id.nav_wish_list) {
            if (checked) {
                url = data.wishlistSicon;
            } else {
                url = data.wishlistIcon;
            }

        } else if (id == R.id.nav_settings) {
            if (checked) {
                url = data.settingSicon;
            } else {
                url = data.settingIcon;
            }
        } else if (id == R.id.nav_inspire) {
            if (checked) {
                url = data.showSicon;
            } else {
                url = data.showIcon;
            }
        } else if (id == R.id.nav_message) {
            if (checked) {
                url = data.messageSicon;
            } else {
                url = data.messageIcon;
            }
        }
        return url;
    }

    /**
     * Inflates the row layout into this view; the layout must contain ll_home, iv_icon and
     * tv_menu_title for the lookups below. A titleResId of 0 leaves the title text untouched.
     */
    public final void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_main_meun, this);

        containerLayout = findViewById(R.id.ll_home);
        iconView = this.findViewById(R.id.iv_icon);
        titleView = this.findViewById(R.id.tv_menu_title);
        iconView.setImageResource(iconResId);
        if (titleResId != 0) {
            titleView.setText(titleResId);
        }

    }

    public void setStyle(Object style) {
    }

    /**
     * 应用主题
     */
    public void applyTheme(boolean checked, int resId, ActivityThemeInfo.DataJsonBean dataJson) {
        // Theming applies only when home data exists and isShow equals "1" in any letter case;
        // otherwise the default branch styles the row.
        if (dataJson != null && dataJson.home != null) {
            //主题开启
            if ("1".equalsIgnoreCase(dataJson.home.isShow)) {
                String bscolor = "#FFFFFF";
                ActivityThemeInfo.DataJsonBean.HomeBean.AndroidHomeBean data = dataJson.home.android;
                // Checked rows take both the text and background colors from the theme, while
                // unchecked rows take only the text color and keep a white background.
                if (checked) {
                    textColorHex = data.leftFscolor;
                    bscolor = data.leftBscolor;
                } else {
                    textColorHex = data.leftFcolor;
                    bscolor = "#FFFFFF";
                }

                // An invalid theme color falls back to a resource color chosen by checked state,
                // for example color_77003E when checked.
                if (ColorUtils.isValidColor(textColorHex)) {
                    titleView.setTextColor(Color.parseColor(textColorHex));
                } else {
                    if (checked) {
                        titleView.setTextColor(ResourceUtils.getColor(R.color.color_77003E));
                    } else {
                        titleView.setTextColor(ResourceUtils.getColor(R.color.color_666666));
                    }
                }
                if (ColorUtils.isValidColor(bscolor)) {
                    containerLayout.setBackgroundColor(Color.parseColor(bscolor));
                } else {
                    if (checked) {
                        containerLayout.setBackgroundResource(R.drawable.navigation_view_item_backgroup_sel);
                    } else {
                        containerLayout.setBackgroundResource(R.color.white);
                    }
                }
                // The local icon resId is used as both placeholder and error image, so it shows
                // while the remote icon loads or if it fails. When the URL is empty, this branch
                // leaves the icon view unchanged. Exceptions from the loader are caught and only
                // printed.
                try {
                    String url = "";
                    url = getIconUrl(checked, getId(), data);
                    if (getContext() != null && StringUtils.isNotEmpty(url)) {
                        ImageLoader.getInstance().fetch(new ImageRequest.Builder()
                                .setImageUrl(url)
                                .setPlaceholderId(resId)
                                .setErrorId(resId)
                                .setDiskCacheStrategy(DiskCacheStrategy.ALL)
                                .setPriority(Priority.HIGH)
                                .setTargetView(iconView)
                                .build());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // This reads the checked field, not the parameter. setChecked assigns the field
                // before calling here, so the two match on that path.
                if (this.checked) {
                    iconView.setImageResource(resId);
                    containerLayout.setBackgroundResource(R.drawable.navigation_view_item_backgroup_sel);
                    titleView.setTextColor(ResourceUtils.getColor(R.color.black));
                } else {
                    iconView.setImageResource(resId);
                    containerLayout.setBackgroundResource(R.color.white);
                    titleView.setTextColor(ResourceUtils.getColor(R.color.black));
                }
            }

        } else {
            // With no theme data, for example after a failed theme request, the row gets the local
            // icon, a selection background or white, and black text.
            if (this.checked) {
                iconView.setImageResource(resId);
                containerLayout.setBackgroundResource(R.drawable.navigation_view_item_backgroup_sel);
                titleView.setTextColor(ResourceUtils.getColor(R.color.black));
            } else {
                iconView.setImageResource(resId);
                containerLayout.setBackgroundResource(R.color.white);
                titleView.setTextColor(ResourceUtils.getColor(R.color.black));
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        // setTextSize with no unit is in sp, so every call sets the title to 13sp.
        titleView.setTextSize(13);
        // The icon resource is computed once here and captured by the callback, so a later
        // setChecked does not change what this request applies.
        final int resId = getIconResource(getId(), this.checked);
        try {
            if (this.checked) {
                // The checked color is set ahead of the theme result; applyTheme replaces it when
                // theming is on.
                textColorHex = "#77003E";
            }
            // onNext with null data changes nothing, while onError applies the default styling
            // with no theme. Exceptions thrown while starting the request are caught and only
            // printed.
            AppConfigModel.getInstance().loadThemeInfo(new RemoteCallback<ActivityThemeInfo.DataJsonBean>() {
                @Override
                public void onNext(ActivityThemeInfo.DataJsonBean data) {
                    if (data != null) {
                        applyTheme(checked, resId, data);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    applyTheme(checked, resId, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so toggling also requests and applies the theme again.
        setChecked(!isChecked());
    }
}
