/*
 * Lists the attached files and, while there are fewer than maxCount, one extra add tile at the
 * end; every tile inflates the same layout and hides the parts it doesn't need. Taps go to the
 * listener with the row index given at construction and the tile's position, leaving any change to
 * the list to the listener.
 */
package common.app.ui.photo;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valvato.app.ralravo.R;

import java.io.File;
import java.util.List;

/**
 * The photos of one review row, each with a delete link, followed by an add tile while fewer than
 * the row's maximum are attached. Taps report the row (selection) and the photo's place.
 */
public class ImageAddAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final int selection;
    public final int maxCount;
    public final List<File> photos;
    public final OnImageActionListener listener;

    public ImageAddAdapter(int selection, List<File> photos, int maxCount, OnImageActionListener listener) {
        this.selection = selection;
        this.photos = photos;
        this.maxCount = maxCount;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int size = photos == null ? 0 : photos.size();
        // With maxCount 6: two photos give 3 tiles, six photos give 6, and a null list gives 1 add
        // tile.
        return size < maxCount ? size + 1 : size;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_add, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // getItemCount adds at most one tile, so only the last position can be past the list's
        // end, and that position becomes the add tile.
        boolean addTile = photos == null || position >= photos.size();
        holder.setGone(R.id.iv_image_add_photo, !addTile);
        holder.setGone(R.id.tv_image_add_delete, !addTile);
        holder.setGone(R.id.tv_image_add_add, addTile);
        if (addTile) {
            holder.setOnClickListener(R.id.tv_image_add_add, v -> {
                // The add tile's position equals the current photo count, so childPosition is
                // where a new photo would go.
                if (listener != null) listener.onAddPhotoClick(selection, position);
            });
            return;
        }
        ImageView imageView = holder.getView(R.id.iv_image_add_photo);
        imageView.setImageURI(Uri.fromFile(photos.get(position)));
        holder.setOnClickListener(R.id.iv_image_add_photo, v -> {
            if (listener != null) listener.onPhotoPreview(selection, position);
        });
        holder.setOnClickListener(R.id.tv_image_add_delete, v -> {
            // This adapter doesn't change photos itself; removing the file is left to the
            // listener.
            if (listener != null) listener.onPhotoDeleted(selection, position);
        });
    }

    public interface OnImageActionListener {
        void onAddPhotoClick(int position, int childPosition);

        void onPhotoDeleted(int selection, int position);

        void onPhotoPreview(int selection, int position);
    }
}
