/*
 * Binds a detail header: a ConstraintLayout holding an avatar, report and block-user icons, a
 * picture pager with an indicator, a divider and several text labels. The inflate overloads
 * inflate the layout and then call bind; alternatively, bind can wrap a view that was inflated
 * elsewhere. bind finds each child by id in a fixed order and throws on the first one that is
 * absent, naming it. On success, the private constructor stores the references and getView returns
 * the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralravo.view.widget.viewpager.FixedViewPager;
import com.fz.imageloader.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

/**
 * All fields are final and non-null once bind succeeds, so the object is a fixed view of one
 * inflated header.
 */
public final class InspireDetailHeaderBinding implements ViewProvider {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RatioImageView ivAvatar;

    @NonNull
    public final ImageView ivBlockUser;

    @NonNull
    public final ImageView ivReport;

    @NonNull
    public final View line;

    @NonNull
    public final FixedViewPager picViewPager;

    @NonNull
    public final TextView tvGoodsTitle;

    @NonNull
    public final TextView tvIndicator;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvViews;

    private InspireDetailHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull RatioImageView ivAvatar, @NonNull ImageView ivBlockUser,
            @NonNull ImageView ivReport, @NonNull View line, @NonNull FixedViewPager picViewPager,
            @NonNull TextView tvGoodsTitle, @NonNull TextView tvIndicator, @NonNull TextView tvLink,
            @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
            @NonNull TextView tvViews) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBlockUser = ivBlockUser;
        this.ivReport = ivReport;
        this.line = line;
        this.picViewPager = picViewPager;
        this.tvGoodsTitle = tvGoodsTitle;
        this.tvIndicator = tvIndicator;
        this.tvLink = tvLink;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.tvViews = tvViews;
    }

    @Override
    @NonNull
    public ConstraintLayout getView() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * hierarchy.
     */
    @NonNull
    public static InspireDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is called
     * on it. With a null parent and false, this behaves like the one-argument overload.
     */
    @NonNull
    public static InspireDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching. Passing the parent still
        // lets LayoutInflater build layout params from it, and the return value stays the inflated
        // root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.inspire_detail_header, parent, false);
        // Adds the root as the parent's last child only when asked; otherwise the caller decides
        // where it goes.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout containing all twelve children. The root's
     * own type is checked only by the final cast, after every lookup.
     */
    @NonNull
    public static InspireDetailHeaderBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it identifies the missing view.
        // For example, it holds R.id.pic_view_pager if the pager is absent but the four earlier
        // views were found.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            RatioImageView ivAvatar = (RatioImageView) ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_block_user;
            ImageView ivBlockUser = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_block_user);
            if (ivBlockUser == null) {
                break missingId;
            }

            id = R.id.iv_report;
            ImageView ivReport = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_report);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, R.id.line);
            if (line == null) {
                break missingId;
            }

            id = R.id.pic_view_pager;
            FixedViewPager picViewPager = (FixedViewPager) ViewBindings.findChildViewById(rootView,
                    R.id.pic_view_pager);
            if (picViewPager == null) {
                break missingId;
            }

            id = R.id.tv_goods_title;
            TextView tvGoodsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_goods_title);
            if (tvGoodsTitle == null) {
                break missingId;
            }

            id = R.id.tv_indicator;
            TextView tvIndicator = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_indicator);
            if (tvIndicator == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView tvLink = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_link);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_user_name);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_views;
            TextView tvViews = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_views);
            if (tvViews == null) {
                break missingId;
            }

            // Reached only once every lookup returned non-null, so every constructor argument is
            // non-null.
            return new InspireDetailHeaderBinding((ConstraintLayout) rootView, ivAvatar, ivBlockUser,
                    ivReport, line, picViewPager, tvGoodsTitle, tvIndicator, tvLink, tvTime,
                    tvTitle, tvUserName, tvViews);
        }
        // Converts the failing id to its resource name, so the thrown message says which required
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
