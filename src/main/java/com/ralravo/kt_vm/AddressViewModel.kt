/*
 * Loads country and city lists for address pickers and exposes them as LiveData. Both loaders run
 * through launchWithLoading with the given activity. Cities always come from the network.
 * Countries come first from the settings store and from the network only when the store holds
 * nothing.
 */
package com.ralravo.kt_vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralravo.bean.address.CoutryCity
import com.ralravo.bean.address.NewCountyBean
import com.ralravo.kt_common.DlRequestParams
import com.zz.libcore.expand.isEmptyOrNull
import app.api.ApiFactory
import kotlinx.coroutines.withContext
import app.settings2.SettingsStore.getValueTyped

class AddressViewModel : BaseViewModel() {

	/**
	 * Receives either the stored or the fetched country list. It is null or empty when neither
	 * source returns data.
	 */
	val countries = MutableLiveData<List<NewCountyBean>?>()
	val cities = MutableLiveData<List<CoutryCity>?>()

	/**
	 * 获取城市数据
	 *
	 * @param activity : activity
	 * @param stateId : stateId
	 */
	fun loadCities(activity: FragmentActivity?, stateId: String) {
		launchWithLoading(activity) {
			val result = sendRequest {
				val params = DlRequestParams().apply {
					addParam("provinceId", stateId)
				}
				ApiFactory.commonApi.getCityList(params.createRequestBody())
			}
			// A null or unsuccessful result posts null, so observers can clear the city list.
			if (result != null && result.isSuccess) {
				cities.value = result.data
			} else {
				cities.value = null
			}
		}
	}

	/**
	 * 获取国家数据 (优先从缓存配置中获取)
	 *
	 * @param activity : activity
	 */
	fun loadCountries(activity: FragmentActivity?) {
		launchWithLoading(activity) {
			var countryList = withContext(viewModelScope.coroutineContext) {
				fetchCountryGroup()
			}
			//配置项中有 则直接返回配置项数据
			if (!countryList.isEmptyOrNull()) {
				countries.value = countryList
				return@launchWithLoading
			}
			val result = sendRequest {
				ApiFactory.commonApi.getCountryList(DlRequestParams().createRequestBody())
			}
			if (result != null && result.isSuccess) {
				// If the request fails, countryList keeps the stored value, which is null or empty
				// at this point.
				countryList = result.data;
			}
			countries.value = countryList
		}
	}

	private suspend fun fetchCountryGroup() = getValueTyped<List<NewCountyBean>>("GROUP_ADDRESS",
			"GROUP_COUNTRIES", null);
}
