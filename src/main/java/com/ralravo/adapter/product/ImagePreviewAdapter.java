/*
 * Lays out a horizontal strip of fixed-width images. setImageUrls stores the URL list and triggers
 * a full rebind. onBindViewHolder sizes each image from itemWidth and aspectRatio, gives it
 * margins by position, loads its URL and forwards clicks to the registered OnItemClickListener
 * with the bound position. The size and margin fields are read at bind time, so changes show on
 * the next bind.
 */
package com.ralravo.adapter.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.utils.AppUtils;
import app.util2.DensityUtils;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.ThrottledClickListener;
import com.valvato.app.ralravo.R;

import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder> {
    /**
     * 单张图片宽度
     */
    public int itemWidth;

    /**
     * 首张、末尾图片边距
     */
    public int edgeMargin = DensityUtils.dp2px(16);

    /**
     * 图片间距
     */
    public int itemMargin = DensityUtils.dp2px(6);

    /**
     * 宽高比
     */
    public double aspectRatio = 1;

    public List<String> imageUrls;

    public Context context;

    public OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ImagePreviewAdapter(Context context) {
        this.context = context;
        itemWidth = DensityUtils.dp2px(148);
    }

    public static OnItemClickListener getOnItemClickListener(ImagePreviewAdapter adapter) {
        return adapter.onItemClickListener;
    }

    /**
     * Stores longSide divided by shortSide, which onBindViewHolder multiplies by itemWidth to get
     * the height. For example, setAspectRatio(3, 4) gives 1.333…, so a 148dp-wide image is about
     * 197dp tall after the int cast truncates. shortSide is expected to be nonzero.
     */
    public void setAspectRatio(int shortSide, int longSide) {
        this.aspectRatio = (double)longSide / shortSide;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, final int position) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, (int)(itemWidth * aspectRatio));
        try {
            // The first item gets edgeMargin on the left, middle items get itemMargin on the left,
            // and the last gets itemMargin on the left plus edgeMargin on the right. With three
            // items the left margins are 16dp, 6dp and 6dp, and the third also has 16dp on the
            // right. A single item takes only the first branch.
            if (position == 0) {
                params.leftMargin = edgeMargin;
                params.rightMargin = 0;
            } else if (position > 0 && position < getItemCount() - 1) {
                params.leftMargin = itemMargin;
                params.rightMargin = 0;
            } else {
                params.leftMargin = itemMargin;
                params.rightMargin = edgeMargin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.imageView.setLayoutParams(params);

        holder.imageView.setPlaceholderDrawable(AppUtils.getColorDrawable(context, position));
        holder.imageView.setImageUrl(imageUrls.get(position));

        holder.imageView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's layout size attributes are dropped
        // and its size comes from the params set in onBindViewHolder.
        View view = View.inflate(context, R.layout.item_single_image, null);
        return new ImageViewHolder(view);
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public RatioImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.riv_picture);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
