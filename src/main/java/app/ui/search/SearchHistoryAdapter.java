/*
 * Adapter for a search suggestion list that can show a clear-all header row above keyword rows.
 * When headerVisible is set, getCount adds one row, getItemViewType marks position 0 as the
 * header, and getItem shifts the other positions down by one. Each keyword row bolds the parts of
 * its text that match the words typed into inputView. SearchFilter filters against a snapshot of
 * the list kept in items2, then publishResults swaps the matches into items and refreshes the
 * list.
 */
package app.ui.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import java.util.ArrayList;
import java.util.List;

import ui.EntityListAdapter;

public class SearchHistoryAdapter extends EntityListAdapter<String> implements Filterable {

    /**
     * The header type applies only to position 0, and only while headerVisible is true.
     */
    public static int TYPE_HEAD = 1;
    public static int TYPE_TIP = 2;
    public AutoCompleteTextView inputView;
    public boolean headerVisible = false;
    /**
     * Unfiltered snapshot, copied from items on the first filtering and reused by every later
     * filter, so filters never narrow an already filtered list; guarded by lock.
     */
    public ArrayList<String> items2;
    public final Object lock = new Object();
    public SearchFilter filter;

    public SearchHistoryAdapter(@NonNull Context context, AutoCompleteTextView inputView) {
        super(context);
        this.inputView = inputView;
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == TYPE_HEAD) {
            return R.layout.item_search_history_head;
        }
        return R.layout.item_search_tips_layout;
    }

    @Override
    public void bindView(ItemHolder holder, int viewType, int position) {
        if (holder == null) {
            return;
        }
        if (viewType == TYPE_HEAD) {
            ((ClearAllViewHolder) holder).clearAllView.setOnClickListener(this::onClearAllClick);
        } else if (viewType == TYPE_TIP) {
            // getItem removes the header offset, so position here is the adapter row, not the
            // index into items.
            String text = getItem(position);
            KeyWordViewHolder keyWordHolder = (KeyWordViewHolder) holder;
            if (!TextUtils.isEmpty(text)) {
                // Collapses runs of spaces, so "  foo   bar " becomes "foo bar" and splits into
                // the keys "foo" and "bar".
                String inputContent = inputView.getText().toString().trim().replaceAll(" +", " ");
                String[] keyArray = inputContent.split(" ");
                SpannableStringBuilder contentBuilder = new SpannableStringBuilder(text);
                for (int i = 0; i < keyArray.length; i++) {
                    // 第一步：获取输入框输入内容前后空格最小化替换为一个空格，并且拆分为数组，从搜索建议中定位出所要高亮的关键字位置
                    String matchText = keyArray[i].toLowerCase();
                    // Only the first case-insensitive occurrence of each key is found. For
                    // example, text "Foo Bar" with key "bar" gives 4, and characters 4 to 7 turn
                    // bold.
                    int startIndex = text.toLowerCase().indexOf(matchText);
                    // 第二步：作用高亮文字
                    StyleSpan normalSpan = new StyleSpan(Typeface.BOLD);
                    if (startIndex != -1) {
                        contentBuilder.setSpan(normalSpan, startIndex,
                                startIndex + matchText.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                keyWordHolder.keyWordView.setText(contentBuilder);
            }
        }
    }

    private void onClearAllClick(View view) {

    }

    @Override
    public ItemHolder createHolder(View root, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new ClearAllViewHolder(root);
        }
        return new KeyWordViewHolder(root);
    }

    @Override
    public int getCount() {
        if (headerVisible) {
            // The extra row is the header, so two items with the header shown give a count of 3.
            return super.getCount() + 1;
        }
        return super.getCount();
    }

    @Override
    public Filter getFilter() {
        // Created lazily on first request; later calls return the same filter.
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerVisible) {
            if (position == 0) {
                return TYPE_HEAD;
            }
            return TYPE_TIP;
        }
        return TYPE_TIP;
    }

    @Override
    public String getItem(int position) {
        // A count larger than items.size() means the header is shown. With 3 items the count is 4,
        // and position 2 maps to index 1 in items.
        if (getCount() > items.size()) {
            int type = getItemViewType(position);
            if (type == TYPE_HEAD) {
                // The header row carries no string.
                return null;
            }
            return super.getItem(position - 1);
        }
        return super.getItem(position);

    }

    public void setHeaderVisible(boolean visible) {
        this.headerVisible = visible;
    }

    public class KeyWordViewHolder extends ItemHolder {
        public TextView keyWordView;

        public KeyWordViewHolder(@NonNull View itemView) {
            super(itemView);
            keyWordView = (TextView) itemView.findViewById(R.id.popup_key_word);
        }
    }

    public class ClearAllViewHolder extends ItemHolder {

        public RatioImageView clearAllView;

        public ClearAllViewHolder(@NonNull View itemView) {
            super(itemView);
            clearAllView = (RatioImageView) itemView.findViewById(R.id.tv_clear_all);
        }
    }

    public class SearchFilter extends Filter {

        /**
         * Private constructor, so instances come only from getFilter.
         */
        private SearchFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // Keep a copy of the full list so filtering does not overwrite it
            if (items2 == null) {
                // performFiltering runs on a worker thread, so the snapshot is copied under lock.
                synchronized (lock) {
                    items2 = new ArrayList<>(items);
                }
            }

            // A null or empty prefix returns a copy of the whole snapshot.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<String> list;
                synchronized (lock) {
                    list = new ArrayList<>(items2);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both the prefix and each value are lowercased, so matching ignores case.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<String> values;
                synchronized (lock) {
                    values = new ArrayList<>(items2);
                }

                final int count = values.size();
                final ArrayList<String> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final String value = values.get(i);
                    final String valueText = value.toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                // Stops after the first matching word, so each value is added at
                                // most once.
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null) {
                // Replacing items changes getCount, and so the header offset in getItem, for the
                // next layout.
                items = (List<String>) results.values;
                // An empty result invalidates the list instead of only notifying a change.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }
}
