/*
 * Supplies VIP goods, shop goods, equities, content lists and order creation to the UI by
 * forwarding VipInfo calls to a private VipInfoImpl. It adds wrappers that turn each nullable list
 * result into a fresh list, which is empty when the delegate returns null or nothing. getUserInfo
 * reads the signed-in SDK user and fetches member info by that user's code. When the user has a
 * token, it saves a refreshed user back into UserManager, then returns the member info.
 */
package com.ixnevex.fc.usercenter.vm

import android.app.Application
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.base.BaseViewModel
import com.ixnevex.fc.usercenter.entity.AddOrder
import com.ixnevex.fc.usercenter.entity.Goods
import com.ixnevex.fc.usercenter.entity.PageData
import com.ixnevex.fc.usercenter.entity.UserData
import com.ixnevex.fc.usercenter.entity.VipEquity
import com.ixnevex.fc.usercenter.entity.VipGoods
import com.ixnevex.fc.usercenter.entity.toSdkUser
import com.ixnevex.fc.usercenter.repo.getMemberInfo
import com.ixnevex.fc.usercenter.usecase.VipInfo
import com.ixnevex.fc.usercenter.usecase.VipInfoImpl

/**
 *vip
 */
class VipViewModel(application: Application):BaseViewModel(application),VipInfo {


    private val vipInfoImpl =VipInfoImpl()



    override suspend fun getVipList(page:Int): List<VipGoods>? {
        return vipInfoImpl.getVipList(page)
    }

    /**
     * A null or empty delegate result yields an empty list, while three items yield a new
     * three-item list.
     */
    suspend fun vipList(page:Int): List<VipGoods> {
        val beans= mutableListOf<VipGoods>()

        val orders = getVipList(page)
        if(orders !=null && orders.isNotEmpty()){
            beans.addAll(orders)
        }
        return beans
    }

    override suspend fun getGoodsList(page: Int): PageData<Goods>? {
        return vipInfoImpl.getGoodsList(page)
    }

    suspend fun getGoods(page: Int): MutableList<Goods> {
        val beans= mutableListOf<Goods>()

        // Only the datas of the returned page are kept; a null page or null datas becomes an empty
        // list.
        val goods = getGoodsList(page)?.datas

        if(goods !=null && goods.isNotEmpty()){
            beans.addAll(goods)
        }

        return beans
    }

    override suspend fun getVipEquity(): List<VipEquity>? {

        return vipInfoImpl.getVipEquity()
    }

    suspend fun getVipEquitys(): List<VipEquity> {
        val beans= mutableListOf<VipEquity>()
        val equities = getVipEquity()
        if(equities !=null && equities.isNotEmpty()){
            beans.addAll(equities)
        }
        return beans
    }

    override suspend fun getContents(page: Int): List<VipGoods>? {

        return vipInfoImpl.getContents(page)
    }

    suspend fun getContentList(page: Int):MutableList<VipGoods>{
        val beans= mutableListOf<VipGoods>()

        val orders = getContents(page)
        if(orders !=null && orders.isNotEmpty()){
            beans.addAll(orders)
        }
        return beans
    }

    override suspend fun createOrder(goodsId: Int, sku_price_id: Int): AddOrder? {
        return vipInfoImpl.createOrder(goodsId, sku_price_id)
    }

    /**
     * A null AddOrder from the delegate is passed back unchanged.
     */
    suspend fun addOrder(goodsId: Int, sku_price_id: Int):AddOrder? {
        return createOrder(goodsId, sku_price_id)
    }


    suspend fun getUserInfo(): UserData.MemberInfo? {
        // Without a signed-in user or a user code, null is returned before any request is made.
        val sdkUser = UserManager.getInstance().user ?: return null
        val code = sdkUser.code?:return null
        try {
            val memberInfo = getMemberInfo(code)
            //更新会员数据
            val userToken=sdkUser.token
            // Without a token the stored user is left as is, but the member info is still
            // returned.
            if(userToken != null){
                //更新会员信息
                val user = memberInfo.toSdkUser(userToken)
                UserManager.getInstance().saveUser(user)
            }
            return memberInfo
        } catch (e: Exception) {
            // Any exception from the fetch, the conversion or the save is printed and turned into
            // a null result.
            e.printStackTrace()
            return null
        }
    }

}
