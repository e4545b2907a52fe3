/*
 * Shows an A–Z indexed list of cities for one province and returns the chosen CoutryCity to the
 * calling activity. When the view is created it reads the stored "cities" value from SettingsStore
 * on an IO thread. On the main thread it either shows that value, or falls back to a network
 * request by province id when the value is null or the read fails. The adapter's IndexCallback
 * supplies the rows and also scrolls to the preselected city. Picking a row or a search result
 * sets RESULT_OK with the city under "city_bean" and finishes the activity.
 */
package com.ralravo.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralravo.bean.address.CoutryCity;
import com.ralravo.module.base.YSBaseFragment;
import com.ralravo.remote.config.RequestParam;
import com.ralravo.remote.config.base.NetResultData;
import com.valvato.app.ralravo.R;

import common.app.address.adapter.CityAdapter;
import app.util.Logger;
import app.core.net.callback.NetCallback;
import common.app.net.service.CountryService;
import lib.core.util.EmptyUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import common.app.util.TransitionUtils;
import common.app.widget.recycler.decoration.DividerDecoration;
import common.rx.observer.RequestObserver;

import app.settings2.SettingsStore;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectProvinceCityFragment extends YSBaseFragment {
    /**
     * City name passed in as "province_bean_name". The row whose name equals it exactly is
     * scrolled to, and the adapter marks it.
     */
    public String selectedCityName;
    /**
     * Province id read from "province_ID_name". requestCities sends it as "provinceId" and does
     * nothing without it.
     */
    public String provinceId;
    /**
     * The cities currently shown, taken from the store or the network. It is also sent to the
     * search screen and stays null until a load delivers a list.
     */
    public List<CoutryCity> cities;
    public IndexableLayout indexableLayout;
    public LinearLayoutManager layoutManager;
    public CityAdapter adapter;
    /**
     * Request code for the search screen. onActivityResult reacts only to results that carry it.
     */
    public int requestCode = 201;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_city;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK search result that carries data is used. The city comes back under
        // "search_country_region" and is returned directly.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK
                && data != null) {
            CoutryCity result = (CoutryCity)
                    data.getSerializableExtra("search_country_region");
            finishWithCity(result);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            selectedCityName = getArguments().getString("province_bean_name");
            provinceId = getArguments().getString("province_ID_name");
        }
        indexableLayout = (IndexableLayout) findView(R.id.azindexlayout);
        LinearLayout llSkipSearch = (LinearLayout) findView(R.id.ll_skip_search);
        layoutManager = new LinearLayoutManager(getContext());
        indexableLayout.setLayoutManager(layoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(com.im.sdk.R.color.color_f1f1f1,
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_1), 1);
        indexableLayout.getRecyclerView().addItemDecoration(itemDecoration);
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.color_ff6f00));
        adapter = new CityAdapter(getContext(), selectedCityName);
        indexableLayout.setAdapter(adapter);
        // A null stored value means nothing is stored, so the network is asked. A stored empty
        // list shows the empty state without asking the network.
        RequestObserver citiesObserver = new RequestObserver<List<CoutryCity>>() {
            @Override
            public void onNext(List<CoutryCity> coutryCities) {
                cities = coutryCities;
                if (null == cities) {
                    requestCities();
                } else {
                    showCities(cities);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requestCities();
            }
        };
        // The value is read on the IO scheduler and delivered on the main thread, because the
        // observer updates views. The default value is null.
        SettingsStore.getValueAsync("address_group", "cities", null).toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(citiesObserver);
        setAdapterClickListener();

        llSkipSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch(view);
            }
        });
    }

    /**
     * Asks the network for the cities of provinceId, and only does so when the id is non-empty. A
     * failed call shows the no-network state. A successful response replaces cities and shows
     * them, while an unsuccessful one leaves the screen unchanged.
     */
    public final void requestCities() {
        if (!EmptyUtils.isEmpty(provinceId)) {
            RequestParam param = new RequestParam();
            param.put("provinceId", provinceId);

            CountryService.getInstance().requestCities(param, new NetCallback<NetResultData<List<CoutryCity>>>(getActivity(),
                    true) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    stateView.showNoNetwork();
                }

                @Override
                public void onSuccess(NetResultData<List<CoutryCity>> cityResponse) {
                    if (cityResponse != null && cityResponse.isSuccess()) {
                        cities = cityResponse.data;
                        showCities(cities);
                    }
                }
            });
        }
    }

    /**
     * A non-empty list shows content and goes to the adapter. A null or empty list shows the empty
     * state.
     */
    public final void showCities(List<CoutryCity> list) {

        if (list != null && list.size() > 0) {
            stateView.showContent();
            highlightSelectedCity(list);
        } else {
            stateView.showEmpty();
        }
    }

    public final void setAdapterClickListener() {
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CoutryCity>() {
            @Override
            public void onItemClick(View view, int originalPos, int currentPos, CoutryCity countryCityBean) {
                // Only taps with an originalPos of zero or more count. They store the name in the
                // adapter, refresh its marking, then return the city.
                if (originalPos >= 0) {
                    Logger.debug("选中:" + countryCityBean.name + "  当前位置:" + currentPos + "  原始所在数组位置:" + originalPos);

                    adapter.selectedName = countryCityBean.name;//重要 在这里记录当前选中的地址名 主要用于刷新
                    adapter.showSelection();
                    finishWithCity(countryCityBean);
                }
            }
        });
    }

    public final void highlightSelectedCity(List<CoutryCity> cityList) {

        adapter.setDatas(cityList, new IndexableAdapter.IndexCallback<CoutryCity>() {
            @Override
            public void onFinished(List<EntityWrapper<CoutryCity>> list) {
                // Looks for the first non-title row whose name equals selectedCityName exactly.
                // Example: if "B" sits at row 5 of the indexed rows, position becomes 5 and that
                // row is scrolled to the top, while -1 leaves the list at its start.
                int position = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isTitle()) {
                        CoutryCity provinceBean = list.get(i).getData();
                        String province_name = provinceBean.name;

                        if (StringUtils.isNotEmpty(province_name) && province_name.equals(selectedCityName)) {
                            position = i;
                            break;
                        }
                    }
                }
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
                adapter.showIndexedRows(list);
            }
        });
    }

    /**
     * Returns the city under "city_bean" with RESULT_OK and finishes the host activity. Nothing
     * happens once the fragment is detached.
     */
    public final void finishWithCity(CoutryCity result) {
        if (null != getActivity()) {
            Intent intent = new Intent();
            intent.putExtra("city_bean", result);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Opens search with mode 3 and the current cities list, which is still null if no load has
     * finished. The result arrives in onActivityResult under requestCode.
     */
    public final void openSearch(View v) {
        Intent intent = new Intent(getContext(), SearchPlaceActivity.class);
        intent.putExtra("country_state_code", 3);
        intent.putExtra("list_users", (Serializable) cities);
        TransitionUtils.startActivityForResult(this, intent, v, R.string.transition_Animation,
                requestCode);
    }
}
