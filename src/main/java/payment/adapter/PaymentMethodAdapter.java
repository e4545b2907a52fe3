/*
 * Lists payment method names in a classic AdapterView. Each row shows an image looked up from its
 * name and a radio button that marks the selected row. Rows are recycled through a holder stored
 * in the view tag, and setSelectedPosition redraws the list so only the chosen row appears
 * selected.
 */
package payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.valvato.hqpay.R;
import com.valvato.hqpay.utils.CommonUtils;

import java.util.List;

import app.image2.ImageLoader;
import app.image2.ImageRequest;
import com.valvato.hqpay.widget.ViewInflater;

public class PaymentMethodAdapter extends BaseAdapter {

    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;
    public Context context;
    public List<String> items;

    public PaymentMethodAdapter(Context context, List<String> paymentRetentionEntities) {
        this.context = context;
        this.items = paymentRetentionEntities;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        String name = items.get(i);
        PaymentMethodViewHolder holder;
        // A fresh row is inflated and its holder is cached in the tag, while a recycled row reuses
        // that holder instead of looking up its views again.
        if (view == null) {
            ViewInflater inflater = new ViewInflater(context);
            view = inflater.inflate(R.layout.hqpay_dialog_image, null);
            holder = new PaymentMethodViewHolder();
            holder.image = view.findViewById(R.id.custom_dialog_img);
            holder.radioButton = view.findViewById(R.id.rb_payment_method);
            view.setTag(holder);
        } else {
            holder = (PaymentMethodViewHolder) (view.getTag());
        }

        // Each name string also serves as the key for its image URL.
        String url = CommonUtils.getImageUrl(context,name);

       ImageLoader.getInstance().fetch(new ImageRequest.Builder()
               .setImageUrl(url)
               .setTargetView(holder.image)
               .build());

        // Only positions of 0 and above show as selected, so -1 renders every row unselected.
        if (selectedPosition >= 0 && i == selectedPosition) {
            holder.radioButton.setSelected(true);
        } else {
            holder.radioButton.setSelected(false);
        }

        return view;
    }


    public class PaymentMethodViewHolder {
        public ImageView image;
        public RadioButton radioButton;
    }
}
