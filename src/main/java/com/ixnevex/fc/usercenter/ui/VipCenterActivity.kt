/*
 * Shows a VIP membership screen with a header for the user, a horizontal list of privileges and a
 * three-column grid of purchasable goods. onCreate sets up the toolbar and layout managers, then
 * loadData fills both lists in a coroutine, while onResume fetches user info and redraws the
 * header through setView. When the open button is tapped with the checkbox checked, the goods
 * selected in the product adapter go to createOrders, which asks the view model for an order and
 * opens a payment web page. prodctAdapter links loadData to the click listener.
 */
package com.ixnevex.fc.usercenter.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.adapter.VipPrivilegeAdapter
import com.ixnevex.fc.usercenter.adapter.VipProductAdapter
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityVipCenterBinding
import com.ixnevex.fc.usercenter.entity.Goods
import com.ixnevex.fc.usercenter.entity.UserData
import com.ixnevex.fc.usercenter.vm.VipViewModel

import kotlinx.coroutines.launch

import me.bravanex.android.router.Router
import me.bravanex.android.tools.singleClick

class VipCenterActivity : BaseActivity() {

    val binding by lazy { UActivityVipCenterBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this)[VipViewModel::class.java] }
    /**
     * Only passed to getGoods; nothing shown here changes it from 1.
     */
    private var page: Int = 1
    /**
     * Null until the loadData coroutine assigns it, so a tap on the open button before then does
     * nothing.
     */
    private var prodctAdapter: VipProductAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)


        binding.toolbar.tvTitle.setText(R.string.u_vip_center)
        binding.toolbar.imvBack.singleClick {
            finish()
        }

        binding.toolbar.tvMore.setText(R.string.u_vip_open_record)
        binding.toolbar.tvMore.visibility = View.VISIBLE

        binding.recycler.layoutManager = LinearLayoutManager(this@VipCenterActivity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // The product grid gets three columns, while binding.recycler above holds the privilege
        // adapter.
        binding.recyclerVip.layoutManager = GridLayoutManager(this@VipCenterActivity, 3)

        // Listeners are attached right after the coroutine starts, before any data arrives.
        loadData()
        setListener()
    }

    private fun loadData() {
        lifecycleScope.launch {
            val goodsList = viewModel.getGoods(page)
            if (!goodsList.isNullOrEmpty()) {
                // Preselects the first goods so a purchase has a default, for example with three
                // goods index 0 starts selected.
                goodsList[0].selected = true
            }
            prodctAdapter = VipProductAdapter(goodsList)
            prodctAdapter?.let { adapter ->
                adapter.setOnItemListener { position ->
                    for (i in 0 until goodsList.size) {
                        // Keeps a single selection: tapping position 2 of three goods leaves the
                        // flags false, false, true, and then every row is redrawn.
                        goodsList[i].selected = (i == position)
                    }
                    prodctAdapter?.notifyDataSetChanged()
                }
            }
            binding.recyclerVip.adapter = prodctAdapter

            val adapter = VipPrivilegeAdapter(viewModel.getVipEquitys())
            binding.recycler.adapter = adapter
        }
    }

    /**
     * Treats the user as non-VIP unless isVip is exactly 1, so a null value shows the not-opened
     * state.
     */
    private fun setView(user: UserData.MemberInfo) {
        //设置背景
        if (user.isVip == null || user.isVip != 1) {
            binding.imvHeadBg.setImageResource(R.mipmap.u_home_vip_center_default)
            binding.tvNotOpend.visibility = View.VISIBLE
            binding.tvValidityTips.visibility = View.GONE
            binding.btnOpen.setText(resources.getString(R.string.u_open_vip_now))
        } else {
            binding.imvHeadBg.setImageResource(R.mipmap.u_home_vip_center_open)
            binding.tvNotOpend.visibility = View.GONE
            binding.tvValidityTips.visibility = View.VISIBLE
            // Joins the validity label resource and vipEndTime as they come, with no formatting.
            binding.tvValidityTips.text = resources.getString(R.string.u_vip_validity) + user.vipEndTime
            binding.tvName.setTextColor(Color.parseColor("#FFFFFF"))
            binding.btnOpen.setText(resources.getString(R.string.u_open_vip_renew))
        }
        // The default portrait is shown while loading, on error and when headPic is null.
        Glide.with(this@VipCenterActivity)
            .load(user.headPic)
            .apply(
                RequestOptions().circleCrop()
                    .error(R.mipmap.u_default_portrait)
                    .fallback(R.mipmap.u_default_portrait)
                    .placeholder(R.mipmap.u_default_portrait)
            )
            .into(binding.imvHead)
        // The nickname is preferred, and memberName is used when it is null.
        binding.tvName.text = user.memberNickname ?: user.memberName
    }

    private fun setListener() {
        binding.toolbar.tvMore.singleClick {
            Router.build("/user/activity/pay_record")
                .start(this)
        }
        binding.btnOpen.singleClick {
            // The checkbox must be checked before any order is made; otherwise only a toast is
            // shown.
            if (binding.checkbox.isChecked) {
                // Does nothing if the adapter returns no selected goods.
                prodctAdapter?.getSelectGoods()?.let { createOrders(it) }
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.u_vip_select_goods),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    fun createOrders(goods: Goods) {
        // Only the first SKU price is used; a null or empty list skips ordering, and a null price
        // id is sent as 0.
        goods.skuPrice?.let {
            if (it.isNotEmpty()) {
                val priceId = it[0].id ?: 0
                lifecycleScope.launch {
                    val order = viewModel.addOrder(goods.id, priceId)
                    order?.let {
                        // The payment URL combines the configured store H5 base with the new order
                        // id.
                        val url =
                            "${Config.getInstance().storeH5Url}/pages/order/payment/method?orderId=${order.id}&payState=paying&orderType=goods"
                        // The target activity is loaded by name through reflection, and
                        // Class.forName throws ClassNotFoundException if that class is not
                        // present.
                        val clazz = Class.forName("com.pelnelix.ventures.tm_qing_news.web.NoTitleH5InterceptActivity")
                        val intent = Intent()
                        intent.setClass(this@VipCenterActivity, clazz)
                        intent.putExtra("url", url)
                        startActivity(intent)
                    }
                }
            }
        }

    }

    /**
     * User info is fetched on every resume, so the header updates each time the screen returns,
     * such as after the payment page closes.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            viewModel.getUserInfo()?.let { userInfo ->
                setView(userInfo)
            }
        }
    }
}
