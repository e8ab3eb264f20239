/*
 * Shows the logged-in member's shipping addresses and routes every change through the server. The
 * adapter calls back into edit, delete and makeDefault. Each of these ends in load, which fetches
 * the list again and replaces the adapter's contents, so the screen shows the server's state
 * rather than a local change. Adding and editing open AddAddressActivity, which receives the
 * address as JSON.
 */
package com.ixnevex.fc.usercenter.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.adapter.AddressAdapter
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityAddressBinding
import com.ixnevex.fc.usercenter.entity.Address
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import kotlinx.coroutines.launch
import me.bravanex.android.activitylauncher.launchActivityForResult
import me.bravanex.android.tools.singleClick

/**
 * 收货地址: the member's addresses; add, edit, delete, and choose the default one.
 */
class AddressActivity : BaseActivity() {
    private val binding by lazy { UActivityAddressBinding.inflate(layoutInflater) }
    private val adapter = AddressAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_address)
        binding.toolbar.imvBack.singleClick { finish() }
        // Each callback hands the tapped row's Address to the matching method.
        adapter.setAddressListener(object : AddressAdapter.OnAddressListener {
            override fun onEditListener(addre: Address) = edit(addre)

            override fun onDeleteListener(addre: Address) = delete(addre)

            override fun onDefaultListener(addre: Address) = makeDefault(addre)
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // A null address adds no extra, so the form starts a new address.
        binding.addAddress.singleClick { edit(null) }
        load()
    }

    private fun load() {
        // With no logged-in user, the empty list is shown and no request is made.
        val id = UserManager.getInstance().getUser()?.id ?: return showList(emptyList())
        lifecycleScope.launch {
            // A failed request counts as an empty list, so the empty view appears in place of an
            // error.
            val list = try {
                // A single call with the fixed arguments 1 and 50; nothing here asks for more.
                request { Api.service.getShippingaddresslist(id, 1, 50) }.data?.list.orEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            showList(list)
        }
    }

    private fun showList(list: List<Address>) {
        adapter.addList(ArrayList(list))
        binding.addressEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun edit(address: Address?) {
        val intent = Intent(this, AddAddressActivity::class.java)
        address?.let { intent.putExtra(AddAddressActivity.KEY_ADDRESS, Gson().toJson(it)) }
        // load runs in the result callback, so the list is fetched again after the form closes.
        launchActivityForResult(intent) { load() }
    }

    private fun delete(address: Address) {
        lifecycleScope.launch {
            try {
                // The address is removed by sending its id with STATUS_DELETED.
                request { Api.service.deleteAddress(address.id, STATUS_DELETED) }
            } catch (e: Exception) {
                Toast.makeText(this@AddressActivity, "删除失败", Toast.LENGTH_SHORT).show()
            }
            // load runs whether or not the request failed, so the list shows the server's state
            // either way.
            load()
        }
    }

    private fun makeDefault(address: Address) {
        // The flag is set on the row's own Address, and the whole address is sent again through
        // addShipAddress, the same call the form uses.
        address.is_default = 1
        lifecycleScope.launch {
            try {
                request { Api.service.addShipAddress(address) }
            } catch (e: Exception) {
                Toast.makeText(this@AddressActivity, "设置失败", Toast.LENGTH_SHORT).show()
            }
            load()
        }
    }

    companion object {
        /** The status member/member/addressStatus gives a removed address. */
        const val STATUS_DELETED = 0
    }
}
