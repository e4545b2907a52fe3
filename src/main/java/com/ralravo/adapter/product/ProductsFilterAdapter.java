/*
 * Binds the product filter list, which mixes checkable parent rows, an on-sale/shipping toggle
 * pair and attribute filters. The price attribute gets two text fields and a range bar instead of
 * a tag grid. The chosen price range is shared adapter state: the minPriceInput and maxPriceInput
 * strings are kept in step by the text watchers, the focus listeners and the bar listener, and
 * they are bounded by minPriceLimit and maxPriceLimit. Callers can seed the range with
 * setPriceLimits and the input setters, read it through the getters, and clear it with
 * resetFilterState. Other filter selections are stored in the beans themselves.
 */
package com.ralravo.adapter.product;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter4.AbstractMultiItemAdapter;
import app.filter.price.PriceInputFilter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravo.bean.product.AdapterBean;
import com.ralravo.bean.product.ProductsFilterBean;
import com.ralravo.layoutmanager.WrapGridLayoutManager;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.utils.KeyboardUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.widget.PriceProgressBar;
import com.valvato.app.ralravo.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ProductsFilterAdapter extends AbstractMultiItemAdapter<AdapterBean, BaseViewHolder> {
    /**
     * Marks the price filter bean. isPriceFilter and resetPriceFilter compare bean names against
     * it exactly.
     */
    public static String priceFilterName = "Price";
    /**
     * lastMaxPrice and lastMinPrice are the values saved when a price field gains focus. They are
     * written back into the field if the edited value fails isPriceInRange.
     */
    public int lastMaxPrice;
    public int lastMinPrice;
    /**
     * The current range as typed or dragged, kept as strings. A blank value is replaced by the
     * matching limit on the next price bind.
     */
    public String maxPriceInput;
    /**
     * Bar bounds in whole units. A value of 0 means not yet set, and convertFilterItem then
     * derives the bound from the price values.
     */
    public int maxPriceLimit;
    public String minPriceInput;
    public int minPriceLimit;
    /**
     * Set once the price values' keywordShow texts have been currency-formatted, so a rebind does
     * not format them again. resetFilterState leaves it set.
     */
    public boolean priceInitialized = false;

    /**
     * Mirrors the min field's text into minPriceInput after every change, including the setText
     * calls made by binding, focus handling and the bar listener.
     */
    public TextWatcher minPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            minPriceInput = s.toString();
        }
    };
    /**
     * Does the same as minPriceWatcher for the max field and maxPriceInput.
     */
    public TextWatcher maxPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            maxPriceInput = s.toString();
        }
    };

    /**
     * View types are 0 for a checkable parent row, 1 for the on-sale and shipping pair, and 2 for
     * an attribute filter that is either the price range or a tag grid.
     */
    public ProductsFilterAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.item_filter_parent_layout);
        addItemType(1, R.layout.item_filter_parent_layout1);
        addItemType(2, R.layout.item_category_attributes);
    }

    /**
     * These static bridges let PriceRangeRunnable and the anonymous listeners reach the adapter's
     * fields and private methods. Each setter returns the value it stored.
     */
    public static void applyPriceBar(ProductsFilterAdapter adapter, PriceProgressBar pb_price, int minPrice, int maxPrice, EditText minEdit, EditText maxEdit, TextView tv_selected) {
        adapter.setupPriceBar(pb_price, minPrice, maxPrice, minEdit, maxEdit, tv_selected);
    }

    public static int getLastMinPrice(ProductsFilterAdapter adapter) {
        return adapter.lastMinPrice;
    }

    public static int setLastMinPrice(ProductsFilterAdapter adapter, int price) {
        adapter.lastMinPrice = price;
        return price;
    }

    public static String getMinPriceText(ProductsFilterAdapter adapter) {
        return adapter.minPriceInput;
    }

    public static String setMinPriceText(ProductsFilterAdapter adapter, String text) {
        adapter.minPriceInput = text;
        return text;
    }

    public static int getMinPriceLimit(ProductsFilterAdapter adapter) {
        return adapter.minPriceLimit;
    }

    public static int parsePrice(ProductsFilterAdapter adapter, String price) {
        return adapter.parseInt(price);
    }

    public static boolean isPriceValid(ProductsFilterAdapter adapter, EditText minEdit, EditText maxEdit, int priceType) {
        return adapter.isPriceInRange(minEdit, maxEdit, priceType);
    }

    public static void updatePriceRangeText(ProductsFilterAdapter adapter, TextView tv_selected) {
        adapter.refreshPriceRange(tv_selected);
    }

    public static int getLastMaxPrice(ProductsFilterAdapter adapter) {
        return adapter.lastMaxPrice;
    }

    public static int setLastMaxPrice(ProductsFilterAdapter adapter, int price) {
        adapter.lastMaxPrice = price;
        return price;
    }

    public static String getMaxPriceText(ProductsFilterAdapter adapter) {
        return adapter.maxPriceInput;
    }

    public static String setMaxPriceText(ProductsFilterAdapter adapter, String text) {
        adapter.maxPriceInput = text;
        return text;
    }

    public static int getMaxPriceLimit(ProductsFilterAdapter adapter) {
        return adapter.maxPriceLimit;
    }

    public String getMaxPriceInput() {
        return this.maxPriceInput;
    }

    public String getMinPriceInput() {
        return this.minPriceInput;
    }

    /**
     * Joins the keywordShow of the selected values with commas, so selected "Red" and "Blue" give
     * "Red,Blue". Returns null when there are no values and an empty string when none is selected.
     */
    public String getSelectedKeywordShows(ProductsFilterBean bean) {
        if (bean == null || bean.getValues() == null || bean.getValues().size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ProductsFilterBean.ValueBean value : bean.getValues()) {
            if (value.isSelect()) {
                sb.append(value.getKeywordShow()).append(",");
            }
        }
        String hashtags = sb.toString();
        // sb and hashtags have the same length here, so sb.length() - 1 cuts exactly the trailing
        // comma.
        if (hashtags.endsWith(",")) {
            hashtags = hashtags.substring(0, sb.length() - 1);
        }
        return hashtags;
    }

    /**
     * Collects the keyword, not keywordShow, of each selected value. Returns null for a missing or
     * empty value list and an empty list when nothing is selected.
     */
    public ArrayList<String> getSelectedKeywords(ProductsFilterBean bean) {
        if (bean == null || bean.getValues() == null || bean.getValues().size() == 0) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (ProductsFilterBean.ValueBean value : bean.getValues()) {
            if (value.isSelect()) {
                list.add(value.getKeyword());
            }
        }
        return list;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AdapterBean item) {
        // Types other than 0, 1 and 2 are left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                convertParentItem(helper, item);
                break;
            case 1:
                convertOnSaleItem(helper, item);
                break;
            case 2:
                convertFilterItem(helper, item);
                break;
        }
    }

    /**
     * 格式化价格
     */
    public final void formatPriceKeyword(ProductsFilterBean.ValueBean valueBean) {
        // When the current sign is "$" the labels are left alone. Otherwise a "low--high" label is
        // rebuilt with both ends passed through formatAmountOptionalSign with RoundingMode.UP.
        if ("$".equals(ExchangeRateManager.getInstance().getSign())) {
            return;
        }
        if (NumberUtils.isNotBlank(valueBean.getKeywordShow()) && valueBean.getKeywordShow().contains("--")) {
            String[] values = valueBean.getKeywordShow().split("--");
            // A label with nothing after "--" is left unchanged.
            if (values.length > 1) {
                StringBuilder sb = new StringBuilder()
                        .append(ExchangeRateManager.getInstance().formatAmountOptionalSign(
                                NumberUtils.parseDoubleOrZero(values[0]), false, RoundingMode.UP))
                        .append("--")
                        .append(ExchangeRateManager.getInstance().formatAmountOptionalSign(
                                NumberUtils.parseDoubleOrZero(values[1]), false, RoundingMode.UP));
                valueBean.setKeywordShow(sb.toString());
            }
        }
    }

    /**
     * Binds one attribute filter. The price filter shows two fields and a range bar, and any other
     * filter shows a grid of tag values; both share a header that expands or collapses the row.
     */
    public void convertFilterItem(BaseViewHolder helper, AdapterBean item) {
        ProductsFilterBean adapterBean = (ProductsFilterBean) item.value;
        // This position is captured by the reset and toggle callbacks, which use it to rebind this
        // row.
        int position = helper.getAdapterPosition();
        TextView tv_name = helper.getView(R.id.tv_name);

        String name = adapterBean.getName();
        String curCurrency = ExchangeRateManager.getInstance().getSign();
        // Only the price title gets the currency sign appended, for example "Price($)".
        String nameTxt = name + (isPriceFilter(adapterBean) ? "(" + curCurrency + ")" : "");
        tv_name.setText(nameTxt);

        LinearLayout ln_filter_upper = helper.getView(R.id.ln_filter_upper);
        ImageView iv_show_or_hide = helper.getView(R.id.iv_show_or_hide);
        EditText edit_min_price = helper.getView(R.id.edit_min_price);
        EditText edit_max_price = helper.getView(R.id.edit_max_price);
        RecyclerView rl_filter_item = helper.getView(R.id.rl_filter_item);
        TextView tv_selected = helper.getView(R.id.tv_selected);
        ConstraintLayout csl_price_pb = helper.getView(R.id.csl_price_pb);
        PriceProgressBar pb_price = helper.getView(R.id.pb_price);

        edit_min_price.setFilters(new InputFilter[]{new PriceInputFilter()});
        edit_max_price.setFilters(new InputFilter[]{new PriceInputFilter()});

        // Formatting runs once per adapter, before the limits below are parsed from the same
        // keywordShow texts.
        if (!this.priceInitialized && isPriceFilter(adapterBean) && adapterBean.getValues() != null && adapterBean.getValues().size() != 0) {
            this.priceInitialized = true;
            for (ProductsFilterBean.ValueBean value : adapterBean.getValues()) {
                formatPriceKeyword(value);
            }
        }

        // More than three values enable the expand toggle. With three or fewer, the header is
        // disabled, so its click listener does not fire.
        boolean hasMore = adapterBean.getValues() != null && adapterBean.getValues().size() > 3;
        iv_show_or_hide.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        ln_filter_upper.setEnabled(hasMore);

        ProductsFilterBean safeBean = adapterBean;

        RefineHashtagAdapter tagsFilterAdapter = new RefineHashtagAdapter(getContext(), adapterBean.getValues());
        WrapGridLayoutManager linearLayoutManager = new WrapGridLayoutManager(getContext(), 3);
        tagsFilterAdapter.setPreviewCount(3);

        if (isPriceFilter(adapterBean)) {
            csl_price_pb.setVisibility(View.VISIBLE);
            rl_filter_item.setVisibility(View.GONE);

            // Each bound is taken once, while it is 0. The min is the low end of the first value's
            // label rounded down, and the max is the high end of the last value's label rounded
            // up, so "10--20" … "80--99.5" give 10 and 100. Labels must have the form "low--high"
            // with numeric ends.
            if (this.minPriceLimit == 0 && adapterBean.getValues().size() > 0) {
                this.minPriceLimit = new BigDecimal((adapterBean.getValues().get(0)).getKeywordShow().split("--")[0]).setScale(0, BigDecimal.ROUND_DOWN).intValue();
            }
            if (this.maxPriceLimit == 0 && adapterBean.getValues().size() > 0) {
                this.maxPriceLimit = new BigDecimal((adapterBean.getValues().get(adapterBean.getValues().size() - 1)).getKeywordShow().split("--")[1]).setScale(0, BigDecimal.ROUND_UP).intValue();
            }

            // Blank inputs fall back to the limits, so a fresh or reset filter shows the full
            // range.
            if (NumberUtils.isBlank(this.minPriceInput)) {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(this.minPriceLimit);
                this.minPriceInput = sb.toString();
            }
            if (NumberUtils.isBlank(this.maxPriceInput)) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                sb2.append(this.maxPriceLimit);
                this.maxPriceInput = sb2.toString();
            }
            // The fields show whole numbers, with min rounded down and max rounded up, so "12.7"
            // and "45.2" become 12 and 46.
            int minPrice = new BigDecimal(this.minPriceInput).setScale(0, BigDecimal.ROUND_DOWN).intValue();
            int maxPrice = new BigDecimal(this.maxPriceInput).setScale(0, BigDecimal.ROUND_UP).intValue();
            edit_min_price.setText(String.valueOf(minPrice));
            edit_max_price.setText(String.valueOf(maxPrice));
            // The bar setup is posted rather than run here, so it happens after this bind returns,
            // on a later turn of the UI thread's queue.
            pb_price.post(new PriceRangeRunnable(this, pb_price, minPrice, maxPrice, edit_min_price, edit_max_price, tv_selected));
        } else {
            csl_price_pb.setVisibility(View.GONE);
            rl_filter_item.setVisibility(View.VISIBLE);
        }

        rl_filter_item.setLayoutManager(linearLayoutManager);
        rl_filter_item.setAdapter(tagsFilterAdapter);

        ProductsFilterAdapter adapter = this;
        // A tag selection calls resetPriceFilter, which clears the inputs only when this row is
        // the price filter and then rebinds the row.
        tagsFilterAdapter.setListener(() -> adapter.resetPriceFilter(safeBean, position));

        tv_name.setSelected(safeBean.isShowChild());
        iv_show_or_hide.setSelected(safeBean.isShowChild());

        // For the price filter, the label shows both inputs with two decimals. The bar area is
        // visible only while the row is expanded, which overrides the VISIBLE set above.
        if (isPriceFilter(safeBean)) {
            BigDecimal minP = new BigDecimal(this.minPriceInput).setScale(2);
            BigDecimal maxP = new BigDecimal(this.maxPriceInput).setScale(2);
            tv_selected.setText(minP + "--" + maxP);
            if (safeBean.isShowChild()) {
                csl_price_pb.setVisibility(View.VISIBLE);
            } else {
                csl_price_pb.setVisibility(View.GONE);
            }
        } else {
            tv_selected.setText(tagsFilterAdapter.getSelectedKeywords());
            if (safeBean.isShowChild()) {
                tagsFilterAdapter.setExpanded(true);
            } else {
                tagsFilterAdapter.setExpanded(false);
            }
        }

        ln_filter_upper.setOnClickListener(view -> adapter.toggleChildren(safeBean, position, view));

        // Removing before adding keeps each watcher registered only once on a recycled view, since
        // TextView keeps a list of watchers and repeated binds would otherwise stack duplicates.
        edit_min_price.removeTextChangedListener(this.minPriceWatcher);
        edit_max_price.removeTextChangedListener(this.maxPriceWatcher);
        edit_min_price.addTextChangedListener(this.minPriceWatcher);
        edit_max_price.addTextChangedListener(this.maxPriceWatcher);

        EditText minEdit = edit_min_price;
        EditText maxEdit = edit_max_price;

        // On focus, the current min is saved for a possible revert, the tag selection is cleared
        // and the field is emptied, which through the watcher also blanks minPriceInput. On blur,
        // a valid value is stored and moved onto the bar. An invalid one, for example 5 with a
        // limit of 10, is replaced by the saved value.
        edit_min_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ProductsFilterAdapter.this.lastMinPrice = NumberUtils.isBlank(getMinPriceText(adapter)) ? getMinPriceLimit(adapter) : parsePrice(adapter, getMinPriceText(adapter));
                    tagsFilterAdapter.clearSelection();
                    minEdit.setText("");
                    return;
                }
                if (isPriceValid(adapter, minEdit, maxEdit, 0)) {
                    setMinPriceText(adapter, minEdit.getText().toString());
                    pb_price.setMinValue(parsePrice(adapter, getMinPriceText(adapter)));
                    updatePriceRangeText(adapter, tv_selected);
                } else {
                    EditText editText = minEdit;
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(ProductsFilterAdapter.this.lastMinPrice);
                    editText.setText(sb.toString());
                }
                // The keyboard is hidden only on blur, because the focus-gain branch returns
                // before this line.
                KeyboardUtils.hideSoftInput(minEdit);
            }
        });

        // Follows the same flow for the max field, which is validated as type 1 against
        // maxPriceLimit and the min field.
        edit_max_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ProductsFilterAdapter.this.lastMaxPrice = NumberUtils.isBlank(getMaxPriceText(adapter)) ? getMaxPriceLimit(adapter) : parsePrice(adapter, getMaxPriceText(adapter));
                    tagsFilterAdapter.clearSelection();
                    maxEdit.setText("");
                    return;
                }
                if (isPriceValid(adapter, minEdit, maxEdit, 1)) {
                    setMaxPriceText(adapter, maxEdit.getText().toString());
                    pb_price.setMaxValue(parsePrice(adapter, getMaxPriceText(adapter)));
                    updatePriceRangeText(adapter, tv_selected);
                } else {
                    EditText editText = maxEdit;
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    sb.append(ProductsFilterAdapter.this.lastMaxPrice);
                    editText.setText(sb.toString());
                }
                KeyboardUtils.hideSoftInput(maxEdit);
            }
        });
    }

    /**
     * Blank inputs are refilled from the limits on the rebind triggered here.
     */
    private void resetPriceFilter(ProductsFilterBean adapterBean, int position) {
        if (priceFilterName.equals(adapterBean.getName())) {
            this.minPriceInput = "";
            this.maxPriceInput = "";
        }
        notifyItemChanged(position);
    }

    /**
     * Flips the bean's expanded flag and rebinds the row, which reads the flag back in
     * convertFilterItem.
     */
    private void toggleChildren(ProductsFilterBean adapterBean, int position, View it) {
        adapterBean.setShowChild(!adapterBean.isShowChild());
        notifyItemChanged(position);
    }

    public boolean isPriceFilter(ProductsFilterBean adapterBean) {
        return priceFilterName.equals(adapterBean.getName());
    }

    /**
     * The range is set before the two thumbs so the values are placed against the current limits.
     * Dragging writes the bar values back through onPriceBarChanged.
     */
    private void setupPriceBar(PriceProgressBar pb_price, int minPrice, int maxPrice, EditText minEdit, EditText maxEdit, TextView tv_selected) {
        pb_price.setRange(this.minPriceLimit, this.maxPriceLimit);
        pb_price.setMinValue(minPrice);
        pb_price.setMaxValue(maxPrice);
        ProductsFilterAdapter adapter = this;
        pb_price.setProgressBarListener((minProgress, maxProgress) -> {
            adapter.onPriceBarChanged(minEdit, maxEdit, tv_selected, minProgress, maxProgress);
        });
    }

    /**
     * Stores the bar values as the inputs and writes them into both fields, where the watchers
     * store the same text again. Then it refreshes the label.
     */
    private void onPriceBarChanged(EditText minEdit, EditText maxEdit, TextView tv_selected, int minProgress, int maxProgress) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(minProgress);
        this.minPriceInput = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(maxProgress);
        this.maxPriceInput = sb2.toString();
        minEdit.setText(this.minPriceInput);
        maxEdit.setText(this.maxPriceInput);
        refreshPriceRange(tv_selected);
    }

    /**
     * Both inputs must be numeric strings with at most two decimals, because setScale(2) is called
     * without a rounding mode. For example, "12" and "99.5" show as "12.00--99.50".
     */
    public final void refreshPriceRange(TextView tv_selected) {
        BigDecimal minP = new BigDecimal(this.minPriceInput).setScale(2);
        BigDecimal maxP = new BigDecimal(this.maxPriceInput).setScale(2);
        tv_selected.setText(minP + "--" + maxP);
    }

    /**
     * Type 0 checks the min field: it must be non-blank, at least minPriceLimit, and not above a
     * non-blank max. Type 1 checks the max field the mirror way against maxPriceLimit, and any
     * other type returns false. With limits of 10 and 100, a min of "30" and a max of "20" fail
     * both checks.
     */
    public final boolean isPriceInRange(EditText minEdit, EditText maxEdit, int priceType) {
        String minStr = minEdit.getText().toString();
        String maxStr = maxEdit.getText().toString();
        if (priceType == 0) {
            return NumberUtils.isNotBlank(minStr) && parseInt(minStr) >= this.minPriceLimit && (NumberUtils.isBlank(maxStr) || parseInt(minStr) <= parseInt(maxStr));
        }
        return priceType == 1 && NumberUtils.isNotBlank(maxStr) && parseInt(maxStr) <= this.maxPriceLimit && (NumberUtils.isBlank(minStr) || parseInt(maxStr) >= parseInt(minStr));
    }

    /**
     * item.value holds the two toggle beans: the first drives the on-sale text and the second the
     * shipping text. A click flips the view's selected state and copies it into the matching bean.
     */
    public void convertOnSaleItem(BaseViewHolder helper, AdapterBean item) {
        List<ProductsFilterBean> list = (List) item.value;
        TextView tv_item_onsale = helper.getView(R.id.tv_item_onsale);
        TextView tv_item_shipping = helper.getView(R.id.tv_item_shipping);
        if (ListUtils.isNotEmpty(list)) {
            if (list.size() > 0) {
                tv_item_onsale.setText((list.get(0)).getName());
                tv_item_onsale.setSelected((list.get(0)).isSelect());
            }
            if (list.size() > 1) {
                tv_item_shipping.setText((list.get(1)).getName());
                tv_item_shipping.setSelected((list.get(1)).isSelect());
            }
            tv_item_onsale.setOnClickListener(view -> onOnSaleClick(tv_item_onsale, list, view));

            tv_item_shipping.setOnClickListener(view -> onShippingClick(tv_item_shipping, list, view));
        }
    }

    public static void onShippingClick(TextView tv_item_shipping, List list, View it) {
        tv_item_shipping.setSelected(!tv_item_shipping.isSelected());
        ((ProductsFilterBean) list.get(1)).setSelect(tv_item_shipping.isSelected());
    }

    public static void onOnSaleClick(TextView tv_item_onsale, List list, View it) {
        tv_item_onsale.setSelected(!tv_item_onsale.isSelected());
        ((ProductsFilterBean) list.get(0)).setSelect(tv_item_onsale.isSelected());
    }

    /**
     * A parent row whose name equals the on_sale string gets a 1dp bottom line, and any other row
     * gets a 10dp gap.
     */
    public void convertParentItem(BaseViewHolder helper, AdapterBean item) {
        helper.getAdapterPosition();
        ProductsFilterBean dataBean = (ProductsFilterBean) item.value;
        AppCompatCheckBox checkBox = helper.getView(R.id.ack_checked);
        TextView tv_parent_name = helper.getView(R.id.tv_parent_name);
        tv_parent_name.setText(dataBean.getName());

        View bottomLine = helper.getView(R.id.bottom_line);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        if (ResourceUtils.getString(R.string.on_sale).equals(dataBean.getName())) {
            layoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_1);
        } else {
            layoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.dp_10);
        }
        bottomLine.setLayoutParams(layoutParams);
        checkBox.setChecked(dataBean.isSelect());
        // Tapping the row flips the check box and copies the new state into the bean. Tapping the
        // box itself only copies, because the box has already toggled when its click listener
        // runs.
        helper.getView(R.id.rl_top_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
                dataBean.setSelect(checkBox.isChecked());
            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBean.setSelect(checkBox.isChecked());
            }
        });
    }

    /**
     * Truncates toward zero through a double, so "12.9" gives 12 and "-0.5" gives 0. Unparsable
     * text, including blank or null, is logged and returns 0.
     */
    public final int parseInt(String price) {
        int result = 0;
        try {
            result = (int) Double.parseDouble(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Clears the chosen range and the saved values, and sets the limits back to 0 so the next
     * price bind derives them again from the values.
     */
    public void resetFilterState() {
        this.minPriceInput = "";
        this.maxPriceInput = "";
        this.maxPriceLimit = 0;
        this.minPriceLimit = 0;
        this.lastMinPrice = 0;
        this.lastMaxPrice = 0;
    }

    /**
     * Overrides the bar bounds, with min rounded down and max rounded up, so "9.99" and "120.01"
     * give 9 and 121. A blank argument leaves its limit as it is. A parse failure is swallowed,
     * and any assignment made before it stays in effect.
     */
    public void setPriceLimits(String minRaw, String maxRaw) {
        try {
            if (NumberUtils.isNotBlank(minRaw)) {
                this.minPriceLimit = new BigDecimal(minRaw).setScale(0, BigDecimal.ROUND_DOWN).intValue();
            }
            if (NumberUtils.isNotBlank(maxRaw)) {
                this.maxPriceLimit = new BigDecimal(maxRaw).setScale(0, BigDecimal.ROUND_UP).intValue();
            }
        } catch (Exception e) {
        }
    }

    public void setMinPriceInput(String amount) {
        this.minPriceInput = amount;
    }

    public void setMaxPriceInput(String amount) {
        this.maxPriceInput = amount;
    }
}
