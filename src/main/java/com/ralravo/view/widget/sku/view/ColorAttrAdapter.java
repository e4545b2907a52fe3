/*
 * Shows a list of ColorAttrBean items as image chips in a RecyclerView, draws the chip whose bean
 * reports isSelect() with a selected border frame, and passes taps on the image to an optional
 * listener. The adapter keeps the list it was given and reads it on each count and bind.
 * getItemCount treats a null list as empty. The listener is read when a tap happens, so it can be
 * set before or after binding.
 */
package com.ralravo.view.widget.sku.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralravo.bean.product.ColorAttrBean;
import app.util2.DensityUtils;
import com.ralravo.view.widget.CircleImageView;
import com.valvato.app.ralravo.R;

import java.util.List;

public class ColorAttrAdapter extends RecyclerView.Adapter<ColorAttrAdapter.ColorViewHolder> {


    public List<ColorAttrBean> colors;
    public Context context;
    public OnColorClickListener clickListener;

    public ColorAttrAdapter(Context context, List<ColorAttrBean> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder viewHolder, int position) {
        final ColorAttrBean color = colors.get(position);

        // This cast relies on the border frame's parent in item_attrs_color being a
        // RelativeLayout. The first chip gets a 16dp left margin and later chips get 6dp, so the
        // row starts inset while the chips stay 12dp apart.
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) viewHolder.borderLayout.getLayoutParams();
        if (position == 0) {
            ll.leftMargin = DensityUtils.dpToPx(16);
        } else {
            ll.leftMargin = DensityUtils.dpToPx(6);
        }

        ll.rightMargin = DensityUtils.dpToPx(6);
        viewHolder.borderLayout.setLayoutParams(ll);
        // The cover gets the same margins as the border, so it lines up over the chip.
        viewHolder.unableCover.setLayoutParams(ll);

        Glide.with(context).load(color.getImgUrl()).into(viewHolder.colorImage);

        // Both branches are needed because holders are recycled, so the previous item's selected
        // state must be overwritten.
        if (color.isSelect()) {
            viewHolder.borderLayout.setSelected(true);
        } else {
            viewHolder.borderLayout.setSelected(false);
        }

        // Only the image takes taps. The bean for this position is captured when the view is
        // bound, and nothing happens if no listener is set.
        viewHolder.colorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onColorClick(color);
                }
            }
        });

    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ColorViewHolder(View.inflate(context, R.layout.item_attrs_color, null));
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView colorImage;
        public final FrameLayout borderLayout;
        public final ImageView unableCover;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.cimg_attr_color);
            borderLayout = itemView.findViewById(R.id.fl_border);
            unableCover = itemView.findViewById(R.id.img_unable_cover);
        }
    }

    public void setOnColorClickListener(OnColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnColorClickListener {
        void onColorClick(ColorAttrBean color);
    }

}
