/*
 * Edits one Address object through a form and sends it to the server. onCreate fills the fields
 * from the address decoded from the intent, or from a blank Address for a new one, and starts
 * loading the region tree in the background. pickRegion writes province, city and district into
 * that same object. save copies the text fields into it, checks them and posts it with
 * addShipAddress, then returns RESULT_OK and closes on success.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityAddAddressBinding
import com.ixnevex.fc.usercenter.entity.Address
import com.ixnevex.fc.usercenter.entity.AddressData
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import com.ixnevex.fc.usercenter.usecase.MemberInfoImpl
import com.ixnevex.fc.usercenter.utils.SynLoginUtils
import kotlinx.coroutines.launch
import me.bravanex.android.tools.singleClick

/**
 * Adds an address, or edits the one given as JSON in "address"; the region is picked from the
 * site's region list.
 */
class AddAddressActivity : BaseActivity() {
    private val binding by lazy { UActivityAddAddressBinding.inflate(layoutInflater) }
    /**
     * The single object the form reads and writes; an id of 0 selects the add title instead of the
     * edit title.
     */
    private var address = Address()
    /**
     * Stays empty until the load started in onCreate returns, so tapping the region field does
     * nothing until then.
     */
    private var regions: List<AddressData> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.imvBack.singleClick { finish() }
        // Without the extra, address keeps the default Address built above, so the form creates a
        // new entry.
        intent.getStringExtra(KEY_ADDRESS)?.let { address = Gson().fromJson(it, Address::class.java) }
        binding.toolbar.tvTitle.text = if (address.id == 0) getString(R.string.u_add_address) else getString(R.string.u_edit)
        binding.et.setText(address.real_name)
        binding.etMobile.setText(address.mobile)
        // Null parts are skipped; e.g. only a province and city give those two names joined with
        // no separator.
        binding.tvAddress.text = listOfNotNull(address.province, address.city, address.district).joinToString("")
        binding.edit.setText(address.details)
        binding.defaultAddress.isChecked = address.is_default == 1
        binding.tvAddress.singleClick { pickRegion() }
        binding.btnSave.singleClick { save() }
        // regions is assigned when getRegionInfo returns, and only then can the picker open.
        lifecycleScope.launch { regions = MemberInfoImpl().getRegionInfo() }
    }

    private fun pickRegion() {
        if (regions.isEmpty()) return
        // The picker needs three parallel levels: cities[i] holds the cities of province i, and
        // districts[i][j] the districts of city j in province i; missing children become empty
        // lists so the indices stay aligned.
        val cities = regions.map { it.children.orEmpty() }
        val districts = regions.map { p -> p.children.orEmpty().map { it.children.orEmpty() } }
        val picker = OptionsPickerBuilder(this) { o1, o2, o3, _ ->
            val province = regions.getOrNull(o1)
            val city = province?.children?.getOrNull(o2)
            val district = city?.children?.getOrNull(o3)
            address.province = province?.name
            address.city = city?.name
            address.district = district?.name
            binding.tvAddress.text = listOfNotNull(address.province, address.city, address.district).joinToString("")
        }.setTitleText(getString(R.string.u_district)).build<AddressData>()
        picker.setPicker(regions, cities, districts)
        picker.show()
    }

    private fun save() {
        val name = binding.et.text?.toString()?.trim()
        val mobile = binding.etMobile.text?.toString()?.trim()
        val details = binding.edit.text?.toString()?.trim()
        // The checks run in this order and only the first failure is shown; e.g. an empty name
        // together with a bad phone reports only the name.
        val error = when {
            name.isNullOrEmpty() -> getString(R.string.u_consignee_hint)
            !SynLoginUtils.isValidPhoneNumber(mobile) -> getString(R.string.u_phone_no_valide)
            // The region counts as chosen once a province is set; city and district may still be
            // null.
            address.province.isNullOrEmpty() -> getString(R.string.u_district_hint)
            details.isNullOrEmpty() -> getString(R.string.u_detailed_address_hint)
            else -> null
        }
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            return
        }
        // Fields are copied into address only after every check has passed.
        address.real_name = name
        address.mobile = mobile
        address.details = details
        address.is_default = if (binding.defaultAddress.isChecked) 1 else 0
        // member_id is null when no user is logged in.
        address.member_id = UserManager.getInstance().getUser()?.id
        lifecycleScope.launch {
            try {
                // Any exception from the request leaves the page open with a toast, so the user
                // can save again.
                request { Api.service.addShipAddress(address) }
                setResult(RESULT_OK)
                finish()
            } catch (e: Exception) {
                Toast.makeText(this@AddAddressActivity, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val KEY_ADDRESS = "address"
    }
}
