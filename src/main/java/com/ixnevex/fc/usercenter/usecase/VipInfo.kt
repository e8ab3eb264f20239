/*
 * Declares the suspend calls for the membership area: paged lists of goods and members, the member
 * equity list, and order creation from a goods id and SKU price id. Every call returns a nullable
 * type, so callers must handle null.
 */
package com.ixnevex.fc.usercenter.usecase

import com.ixnevex.fc.usercenter.entity.AddOrder
import com.ixnevex.fc.usercenter.entity.Goods
import com.ixnevex.fc.usercenter.entity.PageData
import com.ixnevex.fc.usercenter.entity.VipEquity
import com.ixnevex.fc.usercenter.entity.VipGoods

interface VipInfo {
    /**
     * 获取会员中心商品列表
     */
    suspend fun getGoodsList(page: Int): PageData<Goods>?

    /**
     * 获取VIP会员可以获取的权益
     */
    suspend fun getVipEquity(): List<VipEquity>?

    /**
     * 获取会员列表
     */
    suspend fun getContents(page: Int): List<VipGoods>?

    /**
     * 查询会员列表
     */
    suspend fun getVipList(page: Int): List<VipGoods>?

    /**
     * 创建订单
     */
    suspend fun createOrder(goodsId: Int, sku_price_id: Int): AddOrder?

}
