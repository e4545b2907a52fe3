/*
 * Shows one row per product attribute key. Each row is a flexbox of option views supplied by the
 * config's ViewFinder, with optional header and footer views. The data source gives two indexes:
 * the value index supplies the keys and their option lists, and the reverse index maps each option
 * value to a list used for intersection. The shared selected map, keyed by attribute, decides each
 * option's status. A click updates that map, rebinds every row and reports the matching product's
 * PlainField value to the listener.
 */
package sku;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation.field.ExcludedField;
import app.annotation.field.HiddenField;
import app.annotation.field.PlainField;
import app.listener.ProductDetailListener;
import app.request.Request;
import app.ui.viewfinder.ViewFinder;
import app.util2.AnnotationIndex;
import app.util2.DataUtils;

import com.fz.skulib.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.SkuViewHolder> {

    public Request config;
    public AnnotationIndex dataSource;
    public List<String> keys;
    public List<List<String>> values;
    public ProductDetailListener listener;
    /**
     * getOptions hands out copies of these lists, so the intersections in hasCommonOptions never
     * change this map.
     */
    public Map<String, ArrayList<String>> optionsByKey;
    /**
     * Maps an attribute key to its chosen value. loadSelection may replace it with a new map from
     * the data source, so references taken earlier can go stale.
     */
    public HashMap<String, String> selected = new HashMap<String, String>();

    public void setListener(ProductDetailListener listener) {
        this.listener = listener;
    }

    public SkuAdapter(Request config, AnnotationIndex dataSource) {
        this.config = config;
        this.dataSource = dataSource;
        this.optionsByKey = dataSource.getReverseIndex();
        // setOptions has to run before loadSelection because it builds the keys that collectValues
        // receives.
        setOptions(dataSource.getValueIndex());
        loadSelection();
    }

    public final void setOptions(Map<String, ArrayList<String>> options) {
        if (options != null) {
            keys = new ArrayList<String>();
            values = new ArrayList<List<String>>();
            // keys and values are parallel lists: values at index i holds the options for keys at
            // index i, in the map's iteration order.
            for (String key : options.keySet()) {
                keys.add(key);
                final ViewFinder handler = config.getHandler();
                // A non-empty text list from the handler replaces the data source's options for
                // that key.
                if (handler != null && DataUtils.isNotEmpty(handler.findTextList(key))) {
                    values.add(handler.findTextList(key));
                } else {
                    values.add(options.get(key));
                }

            }
        }
    }

    @NonNull
    @Override
    public SkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sku_item_layout, parent, false);
        return new SkuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SkuViewHolder holder, int position) {
        // The views are cleared first because a recycled holder still carries the views of its
        // previous row.
        holder.header.removeAllViews();
        holder.itemContainer.removeAllViews();
        holder.footer.removeAllViews();
        ViewFinder handler = config.getHandler();
        if (config == null || handler == null) return;
        addHeader(holder, position, handler);
        bindItemViews(holder, position, handler);
        addFooter(holder, position, handler);
    }

    @Override
    public int getItemCount() {
        return keys != null ? keys.size() : 0;
    }

    /**
     * 设置header
     */
    public final void addHeader(SkuViewHolder holder, int position, ViewFinder handler) {
        // The header comes from findViewByTag and the footer from findView, both keyed by this
        // row's attribute. A null result leaves that slot empty.
        View view = handler.findViewByTag(keys.get(position));
        if (view != null) {
            holder.header.addView(view);
        }
    }

    /**
     * 设置footer
     */
    public final void addFooter(SkuViewHolder holder, int position, ViewFinder handler) {
        View view = handler.findView(keys.get(position));
        if (view != null) {
            holder.footer.addView(view);
        }
    }

    /**
     * 加载当前选中状态
     */
    public final void loadSelection() {
        // Clearing first means that a missing sku key or a failed lookup leaves nothing selected.
        selected.clear();
        final Object skuKey = loadSkuKey();
        try {
            if (config != null && skuKey != null) {
                selected = dataSource.collectValues(keys, skuKey);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 按配置值查找到的对象，没有时为null
     */
    public final Object loadSkuKey() {
        Object skuKey = null;
        if (!TextUtils.isEmpty(config.getUrl())) {
            try {
                // Finds the product whose PlainField-annotated value equals the config URL. An
                // empty URL or an access error gives null.
                skuKey = dataSource.findByAnnotatedValue(config.getUrl(), PlainField.class);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return skuKey;
    }

    public final void bindItemViews(SkuViewHolder holder, int position, final ViewFinder handler) {
        // This local list shadows the field and holds only this row's options.
        final List<String> values = this.values.get(position);
        if (values == null) return;
        for (int j = 0; j < values.size(); j++) {
            final String key = this.keys.get(position);
            final String value = values.get(j);
            // The status is captured by the click listener below. It stays current because every
            // click calls notifyDataSetChanged, which rebinds all rows.
            final int status = getStatus(key, value);
            final View view = handler.findIndexedView(key, value, status);
            if (view != null) {
                holder.itemContainer.addView(view);
                FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) view.getLayoutParams();
                // The top margin takes config.getRetries() and the right margin takes
                // config.getTimeout().
                layoutParams.setMargins(0, config.getRetries(), config.getTimeout(), 0);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A status 2 option is ignored unless isForceRefresh is set. Clicking the
                        // current choice again does nothing, and a status 3 option also needs
                        // isEnabled. Otherwise the choice replaces any earlier value for this key.
                        if (status == 2 && !config.isForceRefresh()) {
                            return;
                        }
                        if (value.equals(selected.get(key))) {
                            return;
                        }
                        if (status == 3) {
                            if (!config.isEnabled()) return;
                        }
                        selected.put(key, value);
                        // The rebind recomputes every status against the new selection before the
                        // listener is told about it.
                        notifyDataSetChanged();
                        dispatchSelection();
                    }
                });
            }
        }
    }

    public final void dispatchSelection() {
        try {
            if (listener != null) {
                // findMatching receives isComplete(), which is true only when every key has a
                // value. The product's PlainField value becomes the reported key, or null when it
                // has none. Any exception is printed and the listener is not called.
                Object product = dataSource.findMatching(selected, isComplete());
                final Object value = dataSource.getAnnotatedFieldValue(product, PlainField.class);
                String key = value != null ? value.toString() : null;
                listener.onResult(key, selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class SkuViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout header;
        public FrameLayout footer;
        public FlexboxLayout itemContainer;

        public SkuViewHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.fl_header);
            footer = itemView.findViewById(R.id.fl_footer);
            itemContainer = itemView.findViewById(R.id.flex_item_container);
        }
    }

    /**
     * The checks run in order, so a chosen value returns 1 even if it would also qualify for 2 or
     * 3. For example, with size M chosen, color blue gets 2 if blue's list and M's list share no
     * entry. Otherwise blue gets 3 if its trial product has a 0 in ExcludedField or HiddenField,
     * and 0 in any other case.
     */
    public final int getStatus(String key, String value) {
        if (selected.containsKey(key) && selected.get(key).equals(value)) {
            return 1; // selected
        } else if (hasCommonOptions(key, value)) {
            return 2; // cannot press
        } else if (isValidSelection(key, value)) {
            return 3; // can press, but do not valid
        } else {
            return 0; // normal
        }
    }

    /**
     * @return true 说明已经选择完所有属性
     */
    public final boolean isComplete() {
        // Compares the number of chosen keys with the size of the value index. An empty selection
        // never counts as complete.
        return selected != null && selected.size() > 0 && selected.size() == dataSource.getValueIndex().size();
    }

    /**
     * @return true 说明与已选属性没有共同的选项
     */
    public final boolean hasCommonOptions(String key, String value) {
        // Works on a copy so that retainAll leaves optionsByKey intact.
        ArrayList<String> currentOptions = (ArrayList<String>) getOptions(value);
        if (selected != null && selected.size() > 0) {
            for (String selectedKey : selected.keySet()) {
                // if it is excluded yourself, don't compare
                if (selectedKey.equals(key)) continue;
                String selectedVal = selected.get(selectedKey);
                // A selected value that is missing from the reverse index adds no constraint.
                if (optionsByKey.containsKey(selectedVal)) {
                    // if has selected value
                    ArrayList<String> availableOptions = (ArrayList<String>) getOptions(selectedVal);
                    // do intersection
                    if (DataUtils.isNotEmpty(currentOptions) && DataUtils.isNotEmpty(availableOptions)) {
                        // only has the same key remain
                        currentOptions.retainAll(availableOptions);
                    }
                }
            }
        }
        // Example: blue maps to [a, b] and the chosen M maps to [b, c]. That leaves [b], so the
        // result is false. If M mapped to [c] instead, the copy would empty and the result would
        // be true.
        return DataUtils.isEmpty(currentOptions);
    }

    /**
     * @return true 说明选中后匹配的商品标注字段值为0
     */
    public final boolean isValidSelection(String key, String name) {
        try {
            // The option is tried on a copy so the real selection is untouched. Note that
            // isComplete() still reflects the current selection, not the trial one.
            HashMap<String, String> testSelected = DataUtils.deepCopy(selected);
            testSelected.put(key, name);
            Object product = dataSource.findMatching(testSelected, isComplete());
            if (dataSource.hasAnnotatedField(ExcludedField.class)) {
                final Object object = dataSource.getAnnotatedFieldValue(product, ExcludedField.class);
                // A 0 in either annotated field gives status 3. A non-numeric value throws
                // NumberFormatException, which the catch turns into false.
                if (object != null && Integer.parseInt(object.toString()) == 0) return true;
            }
            if (dataSource.hasAnnotatedField(HiddenField.class)) {
                final Object object = dataSource.getAnnotatedFieldValue(product, HiddenField.class);
                if (object != null && Integer.parseInt(object.toString()) == 0) return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final List<String> getOptions(String value) {
        // Returns a deep copy or null, so callers may change the result without touching the
        // index.
        ArrayList<String> currentOptions = optionsByKey.get(value);
        if (DataUtils.isNotEmpty(currentOptions)) {
            try {
                return DataUtils.deepCopy(currentOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
