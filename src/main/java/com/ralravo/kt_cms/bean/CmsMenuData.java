/*
 * Holds one menu's id, names and strategy name, with its nested MenuData entries and prepared
 * adapter beans.
 */
package com.ralravo.kt_cms.bean;

import com.ralravo.bean.product.AdapterBean;

import java.util.ArrayList;
import java.util.List;

public class CmsMenuData{
    public ArrayList<MenuData> menu_data;

    public String menu_name;
    public String menu_id;
    public String strategy_name;
    public String original_menu_name;
    public List<AdapterBean> adapterBeans;

}
