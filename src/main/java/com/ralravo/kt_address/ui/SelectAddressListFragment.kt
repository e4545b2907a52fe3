/*
 * Shows one level of the address picker (countries, provinces or cities) as an indexed list. It
 * takes its data from the parent SelectAddressFragment and reports the tapped address through
 * onSelectListener. The arguments carry the level and the name already chosen. initListeners reads
 * them, then initViews sets up the list, fills the adapter and, for countries, adds a recommended
 * header. Once data is loaded, the list scrolls to the previously chosen name.
 */
package com.ralravo.kt_address.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralravo.bean.address.AddressBaseBean
import com.ralravo.kt_common.DLFragment
import com.ralravo.layoutmanager.WrapLinearLayoutManager
import com.ralravo.utils.NumberUtils
import com.ralravo.utils.ResourceUtils
import com.ralravo.view.widget.indexablerv.IndexableLayout
import com.valvato.app.ralravo.R
import com.zz.libcore.expand.isNotEmpty
import address.index.RecommendAddressAdapter
import address.index.SelectAddressListAdapter
import address.util.AddressFormatter
import app.decoration.DividerItemDecoration
import r7.ListItem
import app.binding.IndexableLayoutBinding

@Suppress("UNCHECKED_CAST")
class SelectAddressListFragment : DLFragment<IndexableLayoutBinding>(R.layout.fragment_select_address_list) {

    private lateinit var azIndexLayout: IndexableLayout
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Stays null if the layout exposes no RecyclerView, which makes showAddresses and
     * setupItemClick do nothing.
     */
    private var adapter: SelectAddressListAdapter? = null
    /**
     * Level shown: 0 country, 1 province, 2 city. It is passed back unchanged to the select
     * listener.
     */
    private var selectType = 0;
    /**
     * Compared with AddressFormatter output to find the row to scroll to.
     */
    private var selectedName: String? = null

    private var onSelectListener: ((type: Int, address: AddressBaseBean?) -> Unit)? = null

    companion object {
        fun newInstance(selectType: Int, selectedName: String?): SelectAddressListFragment {
            val selectAddressFragment = SelectAddressListFragment()
            val args = Bundle()
            args.putInt("select_address_type", selectType)
            args.putString("select_address_name", selectedName)
            selectAddressFragment.arguments = args
            return selectAddressFragment
        }
    }

    override fun createBinding(contentView: View): IndexableLayoutBinding {
        return IndexableLayoutBinding.bind(contentView)
    }

    /**
     * Reads the level and the chosen name. initViews uses both, so this must run before it.
     */
    override fun initListeners() {
        arguments?.let {
            selectType = it.getInt("select_address_type")
            selectedName = it.getString("select_address_name")
        }
    }

    override fun initViews(view: View) {
        azIndexLayout = bind.azindexlayout
        linearLayoutManager = WrapLinearLayoutManager(activity)
        azIndexLayout.setLayoutManager(linearLayoutManager)
        val itemDecoration = DividerItemDecoration(
            R.color.color_f1f1f1,
            ResourceUtils.getDimen(R.dimen.dp_1),
            1
        )
        // All list setup, including creating the adapter, happens only when the layout exposes a
        // RecyclerView.
        azIndexLayout.recyclerView?.also { recyclerView ->
            recyclerView.addItemDecoration(itemDecoration)
            azIndexLayout.setOverlayStyle_MaterialDesign(ResourceUtils.getColor(R.color.color_ff6f00))
            adapter = SelectAddressListAdapter(hostActivity!!, selectedName)
            azIndexLayout.setAdapter(adapter)
            setupItemClick()
        }

        // Data comes only from a SelectAddressFragment parent. Any other parent, or a level
        // outside 0 to 2, leaves the list empty.
        if (parentFragment is SelectAddressFragment) {
            val selectAddressFragment = parentFragment as SelectAddressFragment
            // 0：国家，1：省份，2：城市
            when (selectType) {
                0 -> {
                    showAddresses(selectAddressFragment.getCountries(), selectAddressFragment.getRecommendedCountries())
                }
                1 -> {
                    showAddresses(selectAddressFragment.getSelectedCountry()?.province, null)
                }
                2 -> {
                    showAddresses(selectAddressFragment.getCities(), null)
                }
            }
        }
    }

    private fun showAddresses(addresses: List<AddressBaseBean>?, recommendAddresses: List<AddressBaseBean>?) {
        adapter?.let {
            // scrollToSelected runs as the callback once the adapter holds the new data.
            it.setDatas(addresses) { scrollToSelected(it) }
            bindAddressList(recommendAddresses)
        }
    }

    private fun bindAddressList(addresses: List<AddressBaseBean>?) {
        // Only the country level passes recommendations; provinces and cities pass null.
        if (addresses.isNotEmpty()) {
            val recommendAddressAdapter = RecommendAddressAdapter(hostActivity!!, "*", null, addresses, selectedName)
            azIndexLayout.addHeaderAdapter(recommendAddressAdapter)
            recommendAddressAdapter.setOnItemClickListener { view, position, entity ->
                onItemClick(view, position, entity)
            }
        }
    }

    private fun setupItemClick() {
        adapter?.apply {
            setOnItemContentClickListener { _, originalPosition, currentPosition, entity ->
                onItemContentClick(originalPosition, currentPosition, entity)
            }
        }
    }

    /**
     * Does nothing for a null or empty list, or when no row matches.
     */
    private fun scrollToSelected(list: List<ListItem>?) {
        list?.also { data ->
            if (data.isEmpty()) {
                return
            }
            // Header rows are skipped. A match needs a non-null address, a non-blank formatted
            // name, a non-empty selectedName and equality between the two names.
            val index = data.indexOfFirst {
                if (!it.isContent()) {
                    false
                } else {
                    val obj = it.getData() as AddressBaseBean?
                    val addressName = AddressFormatter.format(obj)
                    obj != null && !NumberUtils.isBlank(addressName)
                            && !TextUtils.isEmpty(selectedName) && selectedName == addressName
                }
            }
            if (index != -1) {
                // Scrolls one row above the match so it is not pinned to the top. For example, a
                // match at index 5 puts row 4 first, and index 0 stays 0.
                linearLayoutManager.scrollToPositionWithOffset(if (index >= 1) index - 1 else index, 0)
            }
        }
    }

    private fun onItemContentClick(originalPosition: Int, currentPosition: Int, entity: AddressBaseBean?) {
        // A negative originalPosition is ignored, so no selection is reported.
        if (originalPosition >= 0) {
            notifySelected(entity)
        }
    }

    private fun onItemClick(adapter: View?, position: Int, item: AddressBaseBean?) {
        if (position >= 0) {
            notifySelected(item)
        }
    }

    /**
     * Sends the current level with the address. Nothing happens if no listener was set.
     */
    private fun notifySelected(address: AddressBaseBean?) {
        onSelectListener?.invoke(selectType, address)
    }

    fun setOnSelectListener(listener: ((type: Int, address: AddressBaseBean?) -> Unit)?) {
        onSelectListener = listener
    }

}
