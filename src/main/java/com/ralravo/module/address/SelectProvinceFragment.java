/*
 * Lets the user pick a state or province of a country named in the arguments, and hands the choice
 * back to the host activity. On view creation it reads the country and current province names and
 * sets up an indexed list. It then loads the cached country tree, finds the country by name
 * ignoring case, and feeds that country's provinces to the adapter, scrolling to the current
 * province once indexing finishes. Tapping a row and returning from the search page with a result
 * both end in returnProvince, which sets RESULT_OK with the chosen bean and finishes the activity.
 * The provinces list filled by the load is also what the search page receives.
 */
package com.ralravo.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralravo.bean.address.CountryBean;
import com.ralravo.bean.address.NewCountyBean;
import com.ralravo.bean.address.ProvinceBean;
import com.ralravo.module.base.YSBaseFragment;
import com.valvato.app.ralravo.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.app.adapter.address.ProvinceAdapter;
import app.util.Logger;
import common.app.net.service.CountryService;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.StringUtils;
import common.app.util.TransitionUtils;
import common.app.widget.recycler.decoration.DividerDecoration;
import common.rx.observer.RequestObserver;

import java.io.Serializable;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 选择州/省组件
 */
public class SelectProvinceFragment extends YSBaseFragment {

    public IndexableLayout indexableLayout;
    public ProvinceAdapter provinceAdapter;
    /**
     * Province list of the matched country; null until the cached load finds a match, and passed
     * as is to the search page.
     */
    public List<ProvinceBean> provinces;
    public String countryName;//当前选中国家
    public String provinceName;//当前选中的省份
    public LinearLayoutManager layoutManager;
    /**
     * Request code that onActivityResult checks to recognise a result coming back from the search
     * page.
     */
    public int searchRequestCode = 201;// 搜索页-请求码


    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_country;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both names stay null when no arguments are given, and a null country name then matches
        // no country during the load.
        if (getArguments() != null) {
            countryName = getArguments().getString("country_bean_name");
            provinceName = getArguments().getString("province_bean_name");
        }
        indexableLayout = (IndexableLayout) findView(R.id.azindexlayout);

        LinearLayout lay_search = (LinearLayout) findView(R.id.ll_skip_search);

        layoutManager = new LinearLayoutManager(getContext());
        indexableLayout.setLayoutManager(layoutManager);

        DividerDecoration decor = new DividerDecoration(com.im.sdk.R.color.color_f1f1f1, ResourceUtils.getDimen(R.dimen.dp_1), 1);
        indexableLayout.getRecyclerView().addItemDecoration(decor);

        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.color_ff6f00));
        // The adapter gets the current province name so it can mark that row as selected.
        provinceAdapter = new ProvinceAdapter(getContext(), provinceName);
        indexableLayout.setAdapter(provinceAdapter);
        // Loading stays shown until the load callback switches the state view to content or error.
        stateView.showLoading();
        loadCountryProvinces(countryName, provinceName);
        setItemClickListener();

        lay_search.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view1) {
                VdsAgent.onClick(this, view1);
                openSearchPage(view1);
            }
        });
    }

    //根据国家的名称，查找所有的省/州
    public final void loadCountryProvinces(final String countryName, final String provinceName) {
        // Countries arrive grouped, each group holding a country_list, and every country in every
        // group is compared by name ignoring case.
        CountryService.getInstance().getCachedCountries(new RequestObserver<List<NewCountyBean>>() {
            @Override
            public void onNext(List<NewCountyBean> countryBeen) {
                if (countryBeen != null) {
                    for (NewCountyBean newCountyBean : countryBeen) {
                        for (CountryBean countryBean : newCountyBean.country_list) {
                            // An empty or null country name skips every entry, so provinces stays
                            // null.
                            if (!TextUtils.isEmpty(countryName) && countryName.equalsIgnoreCase(countryBean.country_name)) {
                                provinces = countryBean.province;
                                showProvinces(provinces);
                                // The break leaves only the inner loop over this group's
                                // countries; later groups are still scanned.
                                break;
                            }
                        }
                    }
                } else {
                    // A null list counts as a failure and shows the error state.
                    stateView.showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stateView.showError();
            }

        });
    }

    // 分发省份列表数据
    public final void showProvinces(List<ProvinceBean> provinceList) {
        // 列表非空时显示
        if (provinceList != null && provinceList.size() > 0) {
            displayProvinces(provinceList);
        } else {
            // A null or empty province list still shows content over an empty list rather than the
            // error state.
            stateView.showContent();
        }
    }

    // 渲染省份Indexview
    public final void displayProvinces(List<ProvinceBean> provinceList) {
        stateView.showContent();
        // setDatas indexes the provinces and reports the wrapped list, which mixes index headers
        // with content rows, through onFinished.
        provinceAdapter.setDatas(provinceList, new IndexableAdapter.IndexCallback<ProvinceBean>() {
            @Override
            public void onFinished(List<EntityWrapper<ProvinceBean>> list) {
                // Header rows are skipped, and the first content row whose name equals the
                // preselected province gives the scroll position; for example, if it is the fourth
                // wrapper, position is 3 and that row is scrolled to the top with no offset.
                int position = -1;
                String selectName = provinceName;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isContent()) {
                        ProvinceBean provinceBean = list.get(i).getData();
                        if (StringUtils.isNotEmpty(provinceBean.province_name) && provinceBean.province_name.equals(selectName)) {
                            position = i;
                            break;
                        }
                    }
                }//选中省份  定位过去
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
                provinceAdapter.setEntries(list);
            }
        });
    }

    public final void setItemClickListener() {
        provinceAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ProvinceBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ProvinceBean entity) {
                // A negative original position is ignored, so only rows backed by an entry in the
                // source list are handled.
                if (originalPosition >= 0) {
                    Logger.debug("选中:" + entity.province_name + "  当前位置:" + currentPosition + "  原始所在数组位置:" + originalPosition);
                    if (provinceAdapter != null) {
                        // Setting the adapter's selected name and redrawing marks the tapped row
                        // before the activity closes.
                        provinceAdapter.selectName = entity.province_name;
                        provinceAdapter.notifyDataSetChanged();
                        returnProvince(entity);
                    }
                }
            }
        });
    }

    /**
     * Sends the chosen province back to the host activity under province_bean with RESULT_OK and
     * finishes it, and does nothing once the fragment has no activity.
     */
    public final void returnProvince(ProvinceBean provinceBean) {
        if (getActivity() != null) {
            try {
                Intent intent = new Intent();
                intent.putExtra("province_bean", provinceBean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void openSearchPage(View view) {
        try {//打开搜索界面
            Intent intent = new Intent(getContext(), SearchPlaceActivity.class);
            // Passes the value 2 as country_state_code, and sends the current province list under
            // list_users so the search page can search it.
            intent.putExtra("country_state_code", 2);
            intent.putExtra("list_users", (Serializable) provinces);
            TransitionUtils.startActivityForResult(this, intent, view, R.string.transition_Animation, searchRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with this fragment's request code is taken; the picked province
        // arrives under search_country_region and is returned the same way as a tapped row.
        if (requestCode == searchRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ProvinceBean provinceBean = (ProvinceBean) data.getSerializableExtra("search_country_region");
                returnProvince(provinceBean);
            }
        }
    }

}
