/*
 * Shows a searchable list of country, province or city names and hands the picked item back to the
 * calling activity. onViewCreated reads the kind (1 country, 2 province, 3 city) and the matching
 * list from the arguments, buildNames copies their names into names, and each query change runs
 * filterList over that array to fill the adapter. A tapped row comes back through onEmailClick,
 * which looks the name up again in the list for the current type and passes the matching bean to
 * returnResult, which sets it as the activity result and finishes. type must be set before
 * buildNames and onEmailClick run, since both branch on it.
 */
package com.ralravo.module.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.address.EmailAdapter;

import com.ralravo.bean.address.CountryBean;
import com.ralravo.bean.address.CoutryCity;
import com.ralravo.bean.address.ProvinceBean;
import com.ralravo.layoutmanager.WrapLinearLayoutManager;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.utils.ActivityTransitionUtils;
import com.ralravo.utils.ListUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import com.valvato.app.ralravo.R;

import decoration.ColorDividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchListFragment extends YSBaseFragment implements EmailAdapter.EmailClickListener {
    /**
     * Selects which of the three lists is active: 1 countries, 2 provinces, 3 cities; any other
     * value leaves names null and makes clicks do nothing.
     */
    public int type = 0;
    public List<CountryBean> countries;
    public List<ProvinceBean> provinces;
    public List<CoutryCity> cities;
    public SearchView searchView;
    public SearchView.SearchAutoComplete searchTextView;
    public RecyclerView recyclerView;
    public EmailAdapter adapter;
    /**
     * Display names in list order, rebuilt by buildNames; filterList searches only this array,
     * never the bean lists.
     */
    public String[] names;
    public View emptyLayout;
    /**
     * Last non-empty query text; nothing in this class reads it back.
     */
    public String query;

    @Override
    public int getLayoutId() {
        return R.layout.activity_place_search;
    }

    /**
     * Clears names first, so a type outside 1 to 3 or a null province list leaves it null.
     * names[i] is the name of bean i, so positions match the source list.
     */
    public final void buildNames() {
        names = null;
        if (type == 1) { //国家
            int len = countries.size();
            names = new String[len];
            for (int i = 0; i < len; i++) {
                names[i] = countries.get(i).country_name;
            }
        } else if (type == 2) { //省
            if (provinces != null) {
                int len = provinces.size();
                names = new String[len];
                for (int i = 0; i < len; i++) {
                    names[i] = provinces.get(i).province_name;
                }
            }
        } else if (type == 3) {//城市
            int len = cities.size();
            names = new String[len];
            for (int i = 0; i < len; i++) {
                names[i] = cities.get(i).name;
            }
        }
    }

    /**
     * Stores the bean under the key search_country_region with RESULT_OK, then closes the host
     * activity; a failure, such as the fragment no longer having an activity, is only printed and
     * no result is set.
     */
    public void returnResult(Serializable value) {
        try {
            Intent intent = new Intent();
            intent.putExtra("search_country_region", value);
            getActivity().setResult(Activity.RESULT_OK, intent);
            ActivityTransitionUtils.finishActivity(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the tapped text against each bean's name ignoring case and returns the first hit, so
     * with two beans both named Georgia the first one in the list is sent back. With no match, or
     * an unknown type, nothing happens and the screen stays open.
     */
    @Override
    public void onEmailClick(String email) {
        //返回对应的调用
        if (type == 1) { //国家
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).country_name.equalsIgnoreCase(email)) {
                    returnResult(countries.get(i));
                    return;
                }
            }
        } else if (type == 2) { //省
            if (provinces != null) {
                for (int i = 0; i < provinces.size(); i++) {
                    if (provinces.get(i).province_name.equalsIgnoreCase(email)) {
                        returnResult(provinces.get(i));
                        return;
                    }
                }
            }
        } else if (type == 3) {//城市
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).name.equalsIgnoreCase(email)) {
                    returnResult(cities.get(i));
                    return;
                }
            }
        }
    }

    /**
     * Starts with an empty adapter; rows appear only once filterList pushes a list, so the screen
     * shows no rows until the user types.
     */
    public final void initAdapter() {
        adapter = new EmailAdapter(null);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(hostActivity));
        recyclerView.addItemDecoration(new ColorDividerDecoration(R.color.color_f7f7f7, ResourceUtils.getDimen(R.dimen.dp_1), 1));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A blank query shows every name; otherwise a name is kept when its lower-cased form contains
     * the lower-cased query, e.g. query FIN over France and Finland keeps only Finland.
     */
    public final void filterList(String newText) {
        List<String> filterList = new ArrayList<>();
        if (StringUtils.isBlank(newText)) {
            if (names != null) {
                filterList = new ArrayList<>(Arrays.asList(names));
            }
        } else {
            if (names != null && names.length > 0) {
                for (String name : names) {
                    if (name.toLowerCase().contains(newText.toLowerCase())) {
                        filterList.add(name);
                    }
                }
            }
        }
        // When nothing matches, the empty layout replaces the list and the adapter keeps its
        // previous rows while hidden.
        if (ListUtils.isEmpty(filterList)) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The keyword is handed over together with the rows, before setList.
            adapter.setKeyword(newText);
            adapter.setList(filterList);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments type stays 0, no list is read, names stays null and every search shows
        // the empty layout.
        if (getArguments() != null) {
            type = getArguments().getInt("country_state_code", 0);
        }
        if (type == 1) {
            // The list arrives under the key list_users whatever the type; the unchecked cast
            // assumes the caller sent beans matching country_state_code.
            countries = (List<CountryBean>) getArguments().getSerializable("list_users");
        } else if (type == 2) {
            provinces = (List<ProvinceBean>) getArguments().getSerializable("list_users");
        } else if (type == 3) {
            cities = (List<CoutryCity>) getArguments().getSerializable("list_users");
        }
        buildNames();
        stateView.showContent();
        emptyLayout = findView(R.id.empty_data_layout);
        emptyLayout.setVisibility(View.GONE);
        recyclerView = findView(R.id.recycler_view);
        initAdapter();
        searchView = findView(R.id.sv);
        //初始化searchView
        searchView.setSubmitButtonEnabled(true);
        searchView.setIconifiedByDefault(true);
        // Expands the search field at once instead of showing only the search icon, and MAX_VALUE
        // lets it fill the width.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // 隐藏提交按钮
        searchView.findViewById(com.facebook.R.id.search_go_btn).setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        searchTextView = searchView.findViewById(com.facebook.R.id.search_src_text);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, boolean focused) {
                if (focused) {
                    // Asks for the soft keyboard 100 ms after the field gains focus; any failure,
                    // for example when the fragment has lost its activity, is only printed.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMgr.showSoftInput(view.findFocus(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 100);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.showSoftInput(searchView.findFocus(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newQuery) {
                // Empty text is ignored, so clearing the field keeps the last filtered list on
                // screen.
                if (newQuery != null && newQuery.length() > 0) {
                    query = newQuery;
                    filterList(newQuery);
                }
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
    }
}
