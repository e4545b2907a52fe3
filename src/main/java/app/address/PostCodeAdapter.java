/*
 * Lists postcode strings in a RecyclerView and reports a tapped postcode to the listener. setItems
 * replaces the list and redraws every row; until it is called the list is null and no rows exist.
 */
package app.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.app.ralravo.R;

import java.util.List;

public class PostCodeAdapter extends RecyclerView.Adapter<PostCodeAdapter.PostCodeViewHolder> {

    /**
     * Used only to get the inflater for row views.
     */
    public Context context;

    public PostCodeClickListener listener;

    public List<String> items;

    public PostCodeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which reads items directly, is never
        // reached before setItems.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PostCodeViewHolder holder, final int position) {
        holder.postCodeText.setText(items.get(position));
        holder.postCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the string at the position captured when this row was bound.
                    listener.onPostCodeClick(items.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public PostCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false because RecyclerView attaches the row to the parent itself.
        return new PostCodeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post_code, parent, false));
    }

    public class PostCodeViewHolder extends RecyclerView.ViewHolder {

        public TextView postCodeText;

        public PostCodeViewHolder(@NonNull View itemView) {
            super(itemView);

            postCodeText = itemView.findViewById(R.id.tv_post_code);
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(PostCodeClickListener listener) {
        this.listener = listener;
    }

    public interface PostCodeClickListener {
        void onPostCodeClick(String postCode);
    }

}
