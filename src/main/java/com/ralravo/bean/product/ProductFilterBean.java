/*
 * Models a two-level filter: a ProductFilterBean is a group and its nested ValuesBean objects are
 * its options, each option keeping a back reference to its group. Both are built from org.json
 * objects, and the group creates one option per entry of its "values" array. Options are toggled
 * into the group's selectedValues list through addValue, which also keeps the checked flags of
 * group and option in step, and toChildText turns that selection into display text. A group with
 * no "values" array acts as a single flat option whose selection is its own checked flag.
 */
package com.ralravo.bean.product;

import com.ralravo.adapter.product.ProductFilterAdapter.FilterItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductFilterBean implements FilterItem {
    public String name;
    public boolean isChecked;
    /**
     * Holds ValuesBean instances when built from JSON; stays null when the JSON had no "values"
     * array or the group came from the name or no-arg constructor.
     */
    public List<FilterItem> values;
    /**
     * Created lazily by addValue and null until the first toggle, so every reader here checks for
     * null first.
     */
    public List<ValuesBean> selectedValues;
    public boolean isExpanded;

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String brief;

    public boolean isExpand() {
        return isExpanded;
    }

    public void setExpand(boolean expand) {
        isExpanded = expand;
    }

    /**
     * For a non-null object, optString turns missing keys into empty strings, so name and brief
     * are never null; values stays null unless "values" is an array.
     */
    public ProductFilterBean(JSONObject jsonObject) {
        if (jsonObject == null) return;
        setName(jsonObject.optString("name"));
        setBrief(jsonObject.optString("brief"));
        JSONArray jsonArray = jsonObject.optJSONArray("values");
        if (jsonArray != null) {
            values = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // optJSONObject gives null for entries that are not objects; the ValuesBean then
                // keeps only its parent and leaves its other fields unset.
                JSONObject valueJson = jsonArray.optJSONObject(i);
                ValuesBean valuesBean = new ValuesBean(this, valueJson);
                values.add(valuesBean);
            }
        }
    }

    public ProductFilterBean(String name) {
        this.name = name;
    }

    public ProductFilterBean() {
    }

    /**
     * Counts all options, not just the selected ones; a flat group reports 0.
     */
    public int getChildCount() {
        return values != null ? values.size() : 0;
    }

    public FilterItem getParent() {
        return null;
    }

    public boolean isParent() {
        return true;
    }

    public ProductFilterBean(List<FilterItem> values) {
        this.values = values;
    }

    public ValuesBean getValuesBean() {
        return valuesBean;
    }

    public void setValuesBean(ValuesBean valuesBean) {
        this.valuesBean = valuesBean;
    }

    public ValuesBean valuesBean;

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FilterItem> getValues() {
        return values;
    }

    public void setValues(List<FilterItem> values) {
        this.values = values;
    }

    public List<ValuesBean> getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(List<ValuesBean> selectedValues) {
        this.selectedValues = selectedValues;
    }

    public void clearSelected() {
        if (selectedValues != null) {
            selectedValues.clear();
        }
    }

    /**
     * True when options are selected, or, for a group without options, when the group itself is
     * checked; a group with options but an empty selection returns false even if isChecked is
     * still true.
     */
    public boolean hasSelected() {
        //多选
        if (selectedValues != null && selectedValues.size() > 0) return true;
        //平级
        return values == null && isChecked;
    }

    /**
     * Joins the keywordShow of each selected option in selection order; for example, selecting
     * "Red" then "Blue" gives "Red,Blue".
     */
    public String toChildText() {
        if (selectedValues != null && selectedValues.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (ValuesBean valuesBean : selectedValues) {
                builder.append(valuesBean.getKeywordShow());
                builder.append(",");
            }
            // Drops the trailing comma; this branch only runs with at least one entry, so the
            // builder is never empty here.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } else return "";
    }

    /**
     * Toggles an option: a first call adds it and returns true, a second call with the same
     * instance removes it and returns false. The group's own checked flag is set to match the
     * option just toggled, whatever else remains selected.
     */
    public boolean addValue(ValuesBean valuesBean) {
        if (valuesBean == null) return false;
        if (selectedValues == null) {
            selectedValues = new ArrayList<>();
        }
        // contains and remove go through equals(Object), which neither class here overrides, so
        // matching is by instance; the keyword-based equals(FilterItem) overload is not used by
        // the list.
        if (selectedValues.contains(valuesBean)) {
            selectedValues.remove(valuesBean);
            setChecked(false);
            valuesBean.setChecked(false);
            return false;
        } else {
            selectedValues.add(valuesBean);
            setChecked(true);
            valuesBean.setChecked(true);
            return true;
        }
    }

    /**
     * Removes from the selection only; unlike addValue it leaves the checked flags of option and
     * group unchanged.
     */
    public void removeValue(ValuesBean valuesBean) {
        if (selectedValues != null && selectedValues.contains(valuesBean)) {
            selectedValues.remove(valuesBean);
        }
    }

    /**
     * Unchecks every option and empties the selection but leaves the group's own flag as it was;
     * does nothing while selectedValues is still null, and expects values to be non-null once it
     * exists.
     */
    public void removeAllValue() {
        if (selectedValues != null) {
            for (FilterItem item : values) {
                item.setChecked(false);
            }
            selectedValues.clear();
        }
    }

    /**
     * Keeps only the options whose keyword equals that of except. Because item has static type
     * FilterItem, except.equals(item) resolves to the keyword-comparing overload in ValuesBean,
     * not Object.equals.
     */
    public void removeAllValue(ValuesBean except) {
        if (selectedValues != null) {
            for (FilterItem item : values) {
                if (!except.equals(item)) {
                    item.setChecked(false);
                }
            }
            // Stepping i back after a removal stops the next element from being skipped: with [A,
            // B, C] and except B, A is removed at i=0, i returns to 0 to check B, B stays, and C
            // is removed at i=1, leaving [B].
            for (int i = 0; i < selectedValues.size(); i++) {
                FilterItem item = selectedValues.get(i);
                if (!except.equals(item)) {
                    item.setChecked(false);
                    selectedValues.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Matches only an object whose class is exactly ProductFilterBean, comparing brief strings; as
     * an overload taking FilterItem it is picked only where the argument's static type is a
     * FilterItem, never by collections.
     */
    public boolean equals(FilterItem anObject) {
        if (anObject != null && anObject.getClass() == ProductFilterBean.class) {
            ProductFilterBean afb = (ProductFilterBean) anObject;
            return getBrief().equals(afb.getBrief());
        }
        return false;
    }

    @Override
    public String toString() {
        return "ProductFilterBean{" +
                "name='" + name + '\'' +
                ", isChecked=" + isChecked +
                ", values=" + values +
                ", selectedValues=" + selectedValues +
                '}';
    }

    /**
     * An option leaf: it reports no children, never has a selection of its own and ignores
     * clearSelected; parent points back to the group that built it.
     */
    public static class ValuesBean implements FilterItem {

        public boolean isExpanded;

        public boolean isParent() {
            return false;
        }

        public int getChildCount() {
            return 0;
        }

        public String keyword;
        public int style;
        public String url;
        public String goodsNum;
        public String keywordShow;
        public boolean isChecked;
        public ProductFilterBean parent;

        public ValuesBean(ProductFilterBean parent) {
            this.parent = parent;
        }

        public ValuesBean(ProductFilterBean parent, String keyword) {
            this.keyword = keyword;
            this.parent = parent;
        }

        public ProductFilterBean getParentBean() {
            return parent;
        }

        /**
         * The parent is set before the null check, so even an option built from a null object
         * knows its group.
         */
        public ValuesBean(ProductFilterBean parent, JSONObject jsonObject) {
            this.parent = parent;
            if (jsonObject == null) return;
            setKeyword(jsonObject.optString("keyword"));
            setStyle(jsonObject.optInt("style"));
            setGoodsNum(jsonObject.optString("goodsNum"));
            setUrl(jsonObject.optString("url"));
            setKeywordShow(jsonObject.optString("keywordShow"));
        }

        public boolean isExpand() {
            return isExpanded;
        }

        public void setExpand(boolean expand) {
            isExpanded = expand;
        }

        public boolean hasSelected() {
            return false;
        }

        public void clearSelected() {

        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getKeywordShow() {
            return keywordShow;
        }

        public void setKeywordShow(String keywordShow) {
            this.keywordShow = keywordShow;
        }

        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Compares keywords only, and only with objects of exactly this class;
         * removeAllValue(ValuesBean) relies on it to decide what to keep.
         */
        public boolean equals(FilterItem anObject) {
            if (anObject != null && anObject.getClass() == ValuesBean.class) {
                ValuesBean afb = (ValuesBean) anObject;
                return keyword.equals(afb.getKeyword());
            }
            return false;
        }

        @Override
        public String toString() {
            return "ValuesBean{" +
                    "keyword='" + keyword + '\'' +
                    ", style=" + style +
                    ", url='" + url + '\'' +
                    ", goodsNum='" + goodsNum + '\'' +
                    ", isChecked=" + isChecked +
                    ", parent={" + parent.getName() +
                    '}' +
                    '}';
        }
    }
}
