/*
 * Wraps one goods list item. inflate builds R.layout.goods_list_item_goods, and bind pulls out the
 * single GoodsItemView child under a ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.view.widget.GoodsItemView;
import com.valvato.app.ralravo.R;

public final class GoodsListItemBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;
    public final @NonNull GoodsItemView goodsItem;

    private GoodsListItemBinding(@NonNull ConstraintLayout rootView,
                               @NonNull GoodsItemView goodsItem) {
        this.rootView = rootView;
        this.goodsItem = goodsItem;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull GoodsListItemBinding inflate(@NonNull LayoutInflater inflater,
                                      ViewGroup parent,
                                      boolean attachToParent) {
        // Inflates with attachToParent false, so parent supplies only layout parameters. Attaching
        // is then done by addView, which throws on a null parent when attachToParent is true.
        View v = inflater.inflate(R.layout.goods_list_item_goods, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static @NonNull GoodsListItemBinding bind(@NonNull View rootView) {
        // Looks only among descendants of rootView, so a null result means the layout has no
        // R.id.goods_item.
        GoodsItemView itemView = ViewBindings.findChildViewById(rootView, R.id.goods_item);

        if (itemView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.goods_item));
        }

        // The cast runs after the lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException only after the child check passes.
        return new GoodsListItemBinding((ConstraintLayout) rootView, itemView);
    }
}
