/*
 * Builds a category tree from org.json data: the JSON constructor reads one category and calls
 * itself on each entry of its "subclass" array, so children of any depth are parsed in one pass.
 * The select, showChild, rotated and child flags are never read from JSON; they start false and
 * change only through their setters. hasChild is worked out once, at the end of the JSON
 * constructor. The class is Serializable, so a whole tree, children included, can go through Java
 * serialization.
 */
package com.ralravo.bean.product;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category of the product list and its filter bar: id, name, parent, children and the
 * selection state that the filter views keep on it.
 */
public class CategoryBean implements Serializable {
    private String catId;
    private String name;
    private String parentId;
    private String price;
    private List<CategoryBean> subclass;
    private boolean hasChild;
    private boolean select;
    private boolean showChild;
    private boolean rotated;
    private boolean child;

    public CategoryBean() {
    }

    /**
     * A null object returns at once, leaving every string and the list null and every flag false.
     */
    public CategoryBean(JSONObject json) {
        if (json == null) return;
        catId = json.optString("catId");
        name = json.optString("name");
        parentId = json.optString("parentId");
        price = json.optString("price");
        // A missing "subclass" key and an empty array are treated alike: subclass stays null
        // rather than becoming an empty list, so callers of getSubclass must check for null.
        JSONArray children = json.optJSONArray("subclass");
        if (children != null && children.length() > 0) {
            subclass = new ArrayList<>();
            for (int i = 0; i < children.length(); i++) {
                // optJSONObject gives null for an entry that is not an object; the recursive call
                // then returns an empty CategoryBean instead of skipping it, so the child list
                // always has as many entries as the array.
                subclass.add(new CategoryBean(children.optJSONObject(i)));
            }
        }
        // For example, two children give a list of size 2 and hasChild true, while "subclass": []
        // gives null and false; setSubclass does not update this flag afterwards.
        hasChild = subclass != null;
    }

    public String getCatId() { return catId; }
    public void setCatId(String catId) { this.catId = catId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public List<CategoryBean> getSubclass() { return subclass; }
    public void setSubclass(List<CategoryBean> subclass) { this.subclass = subclass; }
    public boolean isHasChild() { return hasChild; }
    public void setHasChild(boolean hasChild) { this.hasChild = hasChild; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public boolean isShowChild() { return showChild; }
    public void setShowChild(boolean showChild) { this.showChild = showChild; }
    public boolean isRotated() { return rotated; }
    public void setRotated(boolean rotated) { this.rotated = rotated; }
    public boolean isChild() { return child; }
    public void setChild(boolean child) { this.child = child; }
}
