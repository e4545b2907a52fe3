/*
 * Binds a recommended product's review page, a FrameLayout root, to its lists, side buttons,
 * image, scroll view and texts. bind passes the given root straight to the constructor, which does
 * every lookup itself. No field is checked for presence, and there is no inflate method, so the
 * caller must build the view first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

/** A recommended product's review page: its review pictures, the side buttons and the review text. */
public final class FragmentReviewRecommendProductMainBinding implements ViewBinding {
    /**
     * The root, cast from the view given to bind; the remaining fields are all children found
     * under it.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout llRightButtons;
    @NonNull
    public final RatioImageView ivImage;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivAddToCart;
    @NonNull
    public final ImageView ivBrowseRecommend;
    @NonNull
    public final NestedScrollView nsvReview;
    @NonNull
    public final TextView tvAttrValue;
    @NonNull
    public final RecyclerView rvBodyData;
    @NonNull
    public final TextView tvReviewContent;

    /**
     * Each field is filled by a findViewById call on the root in declaration order, and a lookup
     * that finds nothing leaves its field null without any exception.
     */
    private FragmentReviewRecommendProductMainBinding(View root) {
        // Casting first means a root that is not a FrameLayout throws ClassCastException before
        // any child lookup runs.
        this.rootView = (FrameLayout) root;
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.llRightButtons = root.findViewById(R.id.ll_right_buttons);
        this.ivImage = root.findViewById(R.id.iv_image);
        this.ivCollect = root.findViewById(R.id.iv_collect);
        this.ivAddToCart = root.findViewById(R.id.iv_add_to_cart);
        this.ivBrowseRecommend = root.findViewById(R.id.iv_browse_recommend);
        this.nsvReview = root.findViewById(R.id.nsv_review);
        this.tvAttrValue = root.findViewById(R.id.tv_attr_value);
        this.rvBodyData = root.findViewById(R.id.rv_body_data);
        this.tvReviewContent = root.findViewById(R.id.tv_review_content);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReviewRecommendProductMainBinding bind(@NonNull View rootView) {
        // bind adds no checking of its own; all the work happens in the constructor.
        return new FragmentReviewRecommendProductMainBinding(rootView);
    }
}
