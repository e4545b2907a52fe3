/*
 * Reads from the host activity's intent which list to show (0 countries, 1 states, 2 cities) and
 * the names already chosen. It loads the countries through AddressViewModel and places a
 * SelectAddressListFragment for the right list in the container. When countries arrive they are
 * flattened from their groups, the recommended ones are kept apart (defualt_country "1"), and the
 * country named in the intent is looked up. A city list first loads the cities of the matching
 * state. A pick finishes the activity with RESULT_OK and an intent carrying the type and the
 * beans. initViews uses addressViewModel, which initListeners creates, so initListeners has to run
 * first.
 */
package com.ralravo.kt_address.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ralravo.bean.address.AddressBaseBean
import com.ralravo.bean.address.CountryBean
import com.ralravo.bean.address.CoutryCity
import com.ralravo.bean.address.ProvinceBean
import com.ralravo.kt_common.DLFragment
import com.ralravo.kt_vm.AddressViewModel
import com.valvato.app.ralravo.R
import ui.view.ViewProvider

/**
 * Hosts the country, state or city list that SelectAddressActivity was opened for
 * ("select_address_type" 0, 1 or 2, with the names already chosen), and returns the pick to
 * EditAddressFragment as the country, state and city beans it reads.
 */
class SelectAddressFragment : DLFragment<ViewProvider>(R.layout.fragment_select_address) {

    private lateinit var addressViewModel: AddressViewModel
    private var selectType = 0
    private var countryName: String? = null
    private var stateName: String? = null
    private var cityName: String? = null
    private var countries: List<AddressBaseBean>? = null
    private var recommendedCountries: List<AddressBaseBean>? = null
    private var selectedCountry: CountryBean? = null
    private var selectedState: ProvinceBean? = null
    private var cities: List<AddressBaseBean>? = null

    fun getCountries(): List<AddressBaseBean>? = countries

    fun getRecommendedCountries(): List<AddressBaseBean>? = recommendedCountries

    fun getSelectedCountry(): CountryBean? = selectedCountry

    fun getCities(): List<AddressBaseBean>? = cities

    override fun initListeners() {
        // Without a host activity or intent, the type stays 0 (countries) and the names stay null.
        hostActivity?.intent?.let {
            selectType = it.getIntExtra("select_address_type", 0)
            countryName = it.getStringExtra("select_address_country_name")
            stateName = it.getStringExtra("select_address_state_name")
            cityName = it.getStringExtra("select_address_city_name")
        }
        addressViewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
        addressViewModel.countries.observe(viewLifecycleOwner) { groups ->
            val all = groups?.flatMap { it.country_list ?: emptyList() } ?: emptyList()
            countries = all
            recommendedCountries = all.filter { it.defualt_country == "1" }
            // Matches by exact name. No match leaves selectedCountry null, which sends
            // onCountriesLoaded to the country list.
            selectedCountry = all.firstOrNull { it.country_name == countryName }
            onCountriesLoaded()
        }
        // Each new city list replaces whatever list is shown, preselecting cityName.
        addressViewModel.cities.observe(viewLifecycleOwner) {
            cities = it
            showList(2, cityName)
        }
    }

    override fun initViews(view: View) {
        addressViewModel.loadCountries(hostActivity)
    }

    private fun onCountriesLoaded() {
        val country = selectedCountry
        when {
            // Falls back to the country list whenever the intent's country is not found, whatever
            // type was asked, since states and cities need a country.
            selectType == 0 || country == null -> showList(0, countryName)
            selectType == 1 -> showList(1, stateName)
            else -> {
                // The state is looked up by name among the chosen country's provinces. For
                // example, type 2 with a state that is not found, or one without an id, shows the
                // state list instead of loading cities.
                selectedState = country.province?.firstOrNull { it.province_name == stateName }
                val stateId = selectedState?.province_id
                if (stateId == null) showList(1, stateName) else addressViewModel.loadCities(hostActivity, stateId)
            }
        }
    }

    private fun showList(type: Int, selectedName: String?) {
        val fragment = SelectAddressListFragment.newInstance(type, selectedName)
        fragment.setOnSelectListener { t, address -> onSelected(t, address) }
        // replace drops any list already shown. commitAllowingStateLoss lets the swap happen even
        // after state is saved, and that swap is lost if the state is restored.
        childFragmentManager.beginTransaction().replace(R.id.fl_select_address_container, fragment).commitAllowingStateLoss()
    }

    private fun onSelected(type: Int, address: AddressBaseBean?) {
        val data = Bundle()
        when (type) {
            // A country or state pick only updates its field, and the casts need each list to hand
            // back its level's bean. For a country pick, selectedState is still null, since it is
            // set only by a state pick or the type 2 lookup.
            0 -> selectedCountry = address as CountryBean?
            1 -> selectedState = address as ProvinceBean?
            2 -> data.putSerializable("select_address_city_bean", address as CoutryCity?)
        }
        // The type and the country and state beans go into every result; the city bean goes in
        // only when a city was picked.
        data.putInt("select_address_type", type)
        data.putSerializable("select_address_country_bean", selectedCountry)
        data.putSerializable("select_address_state_bean", selectedState)
        hostActivity?.apply {
            setResult(Activity.RESULT_OK, Intent().putExtras(data))
            finish()
        }
    }
}
