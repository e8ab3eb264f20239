/*
 * Implements VipInfo as a thin layer over the repo functions: each method passes its arguments to
 * one repo call and returns the result, and any Exception thrown is printed and turned into null,
 * so a null return can mean a failed call.
 */
package com.ixnevex.fc.usercenter.usecase

import com.ixnevex.fc.usercenter.entity.AddOrder
import com.ixnevex.fc.usercenter.entity.Goods
import com.ixnevex.fc.usercenter.entity.PageData
import com.ixnevex.fc.usercenter.entity.VipEquity
import com.ixnevex.fc.usercenter.entity.VipGoods
import com.ixnevex.fc.usercenter.repo.getContentList
import com.ixnevex.fc.usercenter.repo.getEquity
import com.ixnevex.fc.usercenter.repo.getGoodst

class VipInfoImpl : VipInfo {
    override suspend fun getVipList(page: Int): List<VipGoods>? {
        return try {
            // Qualified so the repo function is called instead of this member
            com.ixnevex.fc.usercenter.repo.getVipList(page)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun getGoodsList(page: Int): PageData<Goods>? {
        return try {
            // Only the data field of the goods response is returned; the wrapper around it is
            // dropped.
            getGoodst(page).data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun getVipEquity(): List<VipEquity>? {
        return try {
            getEquity()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun getContents(page: Int): List<VipGoods>? {
        return try {
            getContentList(page)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The goods id and SKU price id pass unchanged to the repo call, and only the data field of
     * its response reaches the caller.
     */
    override suspend fun createOrder(goodsId: Int, sku_price_id: Int): AddOrder? {
        return try {
            // Qualified so the repo function is called instead of this member
            com.ixnevex.fc.usercenter.repo.createOrder(goodsId, sku_price_id).data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
