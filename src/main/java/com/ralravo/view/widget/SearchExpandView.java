/*
 * Compound header view that inflates a logo, a search icon, an expandable group and a collapse
 * icon into itself. Taps on the group and on the collapse icon are routed to its own onClick.
 */
package com.ralravo.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralravo.view.widget.enteranim.EnterAnimLayout;
import com.valvato.app.ralravo.R;

import io.reactivex.annotations.Nullable;

public class SearchExpandView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public ImageView logoImage;
    public EnterAnimLayout expandGroup;
    public ImageView searchImage;
    public ImageView collapseImage;

    public SearchExpandView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout; the one-argument constructor leaves context and
     * every child field null.
     */
    public SearchExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    public final void inflateLayout() {
        View view = View.inflate(context, R.layout.layout_home_search_group, null);
        logoImage = (ImageView) view.findViewById(R.id.img_app_name);
        expandGroup = (EnterAnimLayout) view.findViewById(R.id.expande_group);
        searchImage = (ImageView) view.findViewById(R.id.img_search_show);
        collapseImage = (ImageView) view.findViewById(R.id.img_collapse_search);
        expandGroup.setOnClickListener(this);
        collapseImage.setOnClickListener(this);
        addView(view);

    }

    @Override
    public void onClick(View view) {
    }

    public void setImgLogo(@Nullable Drawable logo) {
        // Guards the case where the child views were never inflated.
        if (logoImage != null) {
            logoImage.setImageDrawable(logo);
        }
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
    }

    public interface OnSearchClickListener {
    }
}
