/*
 * Shows an A–Z indexed list of countries, with an optional header of recommended countries, and
 * returns the chosen CountryBean to the calling activity. When the view is created it first asks
 * CountryService for cached country groups. A null cache value or a cache error falls back to a
 * network request, and a good response is parsed, shown and written back to the cache. Parsing
 * fills the shared countries and recommendCountries lists, which showCountries and
 * setupIndexableAdapter then read. Tapping a row or a header entry, or getting a search result,
 * sets RESULT_OK with the bean and finishes the activity.
 */
package com.ralravo.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.bean.address.CountryBean;
import com.ralravo.bean.address.NewCountyBean;
import com.ralravo.bean.address.ProvinceBean;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.valvato.app.ralravo.R;

import common.app.address.adapter.CountryAdapter;
import common.app.address.adapter.CountryHeaderAdapter;
import app.core.net.callback.NetCallback;
import common.app.net.service.CountryService;
import lib.core.util.EmptyUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ToastUtils;
import common.app.util.TransitionUtils;
import common.app.widget.recycler.decoration.DividerDecoration;
import common.rx.observer.RequestObserver;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class NewSelectCountryFragment extends YSBaseFragment {
    public LinearLayoutManager layoutManager;
    /**
     * Country name passed in as "country_bean_name". It is compared by exact equality with each
     * row's country_name to find the row to scroll to, and both adapters receive it.
     */
    public String selectedCountryName;
    public CountryAdapter adapter;
    /**
     * Holds the countries of every group except a leading Recommend group. It is cleared before
     * each load, filled by parseCountryGroups, and also sent to the search screen.
     */
    public List<CountryBean> countries;
    public IndexableLayout indexableLayout;
    /**
     * Holds the countries of the leading Recommend group only. When it is empty, no header is
     * added.
     */
    public List<CountryBean> recommendCountries;
    /**
     * Request code for the search screen. onActivityResult reacts only to results that carry this
     * code.
     */
    public int requestCode = 200;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_country;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the search screen that carries data is used, and the country
        // comes back under "search_country_region".
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK
                && data != null) {
            CountryBean result = (CountryBean)
                    data.getSerializableExtra("search_country_region");
            selectCountry(result);
            finishWithCountry(result);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments may be absent, which leaves selectedCountryName null so that no row is
        // scrolled to.
        if (getArguments() != null) {
            selectedCountryName = getArguments().getString("country_bean_name");
        }

        // Both lists exist before loading starts, so parseCountryGroups can add to them.
        countries = new ArrayList<>();
        recommendCountries = new ArrayList<>();
        indexableLayout = (IndexableLayout) findView(R.id.azindexlayout);
        LinearLayout llSkipSearch = (LinearLayout) findView(R.id.ll_skip_search);
        layoutManager = new LinearLayoutManager(getActivity());
        indexableLayout.setLayoutManager(layoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(com.im.sdk.R.color.color_f1f1f1,
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_1), 1);
        RecyclerView recyclerView = indexableLayout.getRecyclerView();
        // The adapter, loading and the row click listener are set up only when the layout exposes
        // a RecyclerView. Otherwise the adapter stays null and nothing is loaded.
        if (null != recyclerView) {
            recyclerView.addItemDecoration(itemDecoration);
            indexableLayout.setOverlayStyle_MaterialDesign(ResourceUtils.getColor(R.color.color_ff6f00));
            adapter = new CountryAdapter(getContext(), selectedCountryName);
            indexableLayout.setAdapter(adapter);

            loadCachedCountries();
            setAdapterClickListener();
        }

        // The search button is wired even when the list was not set up.
        llSkipSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch(view);
            }
        });
    }

    /**
     * Both lists are cleared before reading the cache, so a repeated call does not append the same
     * countries twice.
     */
    public final void loadCachedCountries() {
        if (null != countries) {
            countries.clear();
        }
        if (null != recommendCountries) {
            recommendCountries.clear();
        }

        CountryService.getInstance().getCachedCountries(new RequestObserver<List<NewCountyBean>>() {
            @Override
            public void onNext(List<NewCountyBean> newCountyBeans) {
                // A null cache value means nothing is cached, so the network is asked instead. A
                // non-null empty list is still parsed and shown, and the adapter callback then
                // decides the state.
                if (newCountyBeans != null) {
                    parseCountryGroups(newCountyBeans);
                    showCountries(countries);
                } else {
                    requestCountries();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed cache read falls back to the network.
                requestCountries();
            }
        });
    }

    /**
     * Only the first group can become the recommended header, and only if its key equals
     * "Recommend" in any case. Every other group goes into the full list, so a first group with
     * another key stays in it. Example: groups [Recommend, A, B] give a header from Recommend and
     * a list built from A and B; groups [A, B] give no header and a list built from A and B.
     */
    public final void parseCountryGroups(List<NewCountyBean> groupCountries) {

        if (groupCountries != null && groupCountries.size() > 0) {
            for (int i = 0; i < groupCountries.size(); i++) {
                NewCountyBean countyBean = groupCountries.get(i);

                if (i == 0 && groupCountries.get(0).key.equalsIgnoreCase("Recommend")) {
                    //推荐
                    List<CountryBean> convertGroups = convertGroup(countyBean);
                    recommendCountries.addAll(convertGroups);
                } else {
                    //所有国家
                    List<CountryBean> convertGroups = convertGroup(countyBean);
                    countries.addAll(convertGroups);
                }
            }
        }
    }

    /**
     * Opens the search screen with mode 1 under "country_state_code" and passes the countries
     * list. Search therefore covers only countries outside a leading Recommend group, and the
     * result returns to onActivityResult under requestCode.
     */
    public void openSearch(View v) {
        if (getActivity() != null) {
            // Any exception while starting the screen is printed and the tap is ignored.
            try {
                Intent intent = new Intent(getActivity(), SearchPlaceActivity.class);
                intent.putExtra("country_state_code", 1);
                intent.putExtra("list_users", (Serializable) countries);
                TransitionUtils.startActivityForResult(this, intent, v, R.string.transition_Animation,
                        requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies each country of a group into a new CountryBean with its code, id, name and default
     * flag, and sets firstKey to the group's key. Only provinces with a non-empty name are kept,
     * and each one gets the parent's country_id. Example: provinces named "X", "" and null leave
     * one province, X. A country with no provinces keeps province null. A null group returns null,
     * and a group with no countries returns an empty list.
     */
    public final List<CountryBean> convertGroup(NewCountyBean group) {
        if (group == null) return null;

        List<CountryBean> countryCityBeans = new ArrayList<>();
        List<CountryBean> oldCountryBeans = group.country_list;
        if (null != oldCountryBeans && oldCountryBeans.size() > 0) {
            int size = oldCountryBeans.size();
            for (int i = 0; i < size; i++) {
                CountryBean oldBean = oldCountryBeans.get(i);
                CountryBean newCountryBean = new CountryBean();
                newCountryBean.country_code = oldBean.country_code;
                newCountryBean.country_id = oldBean.country_id;
                newCountryBean.country_name = oldBean.country_name;
                newCountryBean.defualt_country = oldBean.defualt_country;
                newCountryBean.firstKey = group.key;

                List<ProvinceBean> oldProvinceBeans = oldBean.province;
                if (null != oldProvinceBeans && oldProvinceBeans.size() > 0) {
                    List<ProvinceBean> newProvinceBean = new ArrayList<>();
                    for (int j = 0; j < oldBean.province.size(); j++) {

                        if (!TextUtils.isEmpty(oldBean.province.get(j).province_name)) {
                            ProvinceBean p = new ProvinceBean();
                            p.province_name = oldBean.province.get(j).province_name;
                            p.country_id = newCountryBean.country_id;
                            p.province_id = oldBean.province.get(j).province_id;
                            newProvinceBean.add(p);
                        }
                    }

                    newCountryBean.province = newProvinceBean;
                }

                countryCityBeans.add(newCountryBean);
            }
        }
        return countryCityBeans;
    }

    /**
     * Hands the list to the adapter, which builds the indexed rows and reports back through
     * IndexCallback. The header is added right after setDatas, without waiting for that callback.
     */
    public final void showCountries(List<CountryBean> countries) {

        // Content is shown first, and the callback may still switch to the error or empty state.
        stateView.showContent();

        adapter.setDatas(countries, new IndexableAdapter.IndexCallback<CountryBean>() {
            @Override
            public void onFinished(List<EntityWrapper<CountryBean>> list) {
                // A null row list shows the error state and an empty one shows the empty state. In
                // both cases no rows are shown.
                if (null == list) {
                    stateView.showError();
                    return;
                }

                if (null != list && list.size() == 0) {
                    stateView.showEmpty();
                    return;
                }

                // Looks for the first non-title row whose country_name equals selectedCountryName
                // exactly, skipping rows with a null bean or an empty name. Example: rows [A
                // title, Albania, Algeria] with "Algeria" selected give position 2, and that row
                // is scrolled to the top.
                int position = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isTitle()) {
                        CountryBean mCountryBean = list.get(i).getData();
                        if (mCountryBean == null || EmptyUtils.isEmpty(mCountryBean.country_name)) {
                            continue;
                        }

                        String country_name = mCountryBean.country_name;
                        if (!TextUtils.isEmpty(selectedCountryName) && selectedCountryName.equals(country_name)) {
                            position = i;
                            break;
                        }
                    }
                }

                // A position of -1 means no match, so the list stays at its start.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
                adapter.showIndexedRows(list);
            }
        });
        setupIndexableAdapter();
    }

    /**
     * Adds a CountryHeaderAdapter built from recommendCountries, with "*" as its index, only when
     * the Recommend group had entries. Tapping a header entry selects that country.
     */
    public final void setupIndexableAdapter() {
        if (recommendCountries != null && recommendCountries.size() > 0) {
            IndexableHeaderAdapter<CountryBean> recommendAdapter = new CountryHeaderAdapter(this, "*", null,
                    recommendCountries, selectedCountryName);
            indexableLayout.addHeaderAdapter(recommendAdapter);
            recommendAdapter.setOnItemHeaderClickListener(new IndexableHeaderAdapter.OnItemHeaderClickListener<CountryBean>() {
                @Override
                public void onItemClick(View view, int adapterPosition, CountryBean entity) {
                    int i = adapterPosition;
                    if (i >= 0) {
                        selectCountry(entity);
                    }
                }
            });
        }
    }

    /**
     * Shows the loading state and fetches the country groups with an empty RequestParam. A
     * successful, non-empty response is parsed, shown and cached for the next load. An
     * unsuccessful or empty response shows the error state plus the response's own error. A failed
     * call shows the error state and a request-failed toast.
     */
    public final void requestCountries() {
        stateView.showLoading();
        CountryService.getInstance().requestCountries(new RequestParam(), new NetCallback<NetResultData<List<NewCountyBean>>>(getActivity(), false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stateView.showError();
                ToastUtils.showShortToastRes(R.string.request_failed);
            }

            @Override
            public void onSuccess(NetResultData<List<NewCountyBean>> response) {
                if (response.isSuccess() && response.data != null && response.data.size() > 0) {
                    parseCountryGroups(response.data);
                    showCountries(countries);
                    CountryService.getInstance().cacheCountries(response.data);
                } else {
                    stateView.showError();
                    response.showError(getContext());
                }
            }
        });
    }

    public final void setAdapterClickListener() {
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CountryBean>() {
            @Override
            public void onItemClick(View view, int originalPos, int currentPos, CountryBean countryCityBean) {
                // Only taps with an originalPos of zero or more select a country.
                if (originalPos >= 0) {
                    selectCountry(countryCityBean);
                }
            }
        });
    }

    /**
     * Stores the chosen name in the adapter and refreshes its marking, then returns the country.
     * Nothing happens when the adapter or the bean is null.
     */
    public final void selectCountry(CountryBean countryCityBean) {
        if (adapter != null && countryCityBean != null) {

            adapter.selectedName = countryCityBean.country_name;//重要 在这里记录当前选中的国家名 主要用于刷新
            adapter.showSelection();
            finishWithCountry(countryCityBean);
        }
    }

    /**
     * Returns the bean under "country_bean" with RESULT_OK and finishes the host activity. Nothing
     * happens once the fragment is detached.
     */
    public final void finishWithCountry(CountryBean countryCityBean) {
        if (null != getActivity()) {
            Intent intent = new Intent();
            intent.putExtra("country_bean", countryCityBean);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
