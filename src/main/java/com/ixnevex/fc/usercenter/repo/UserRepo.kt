package com.ixnevex.fc.usercenter.repo

import com.google.gson.JsonObject
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.network.DataException
import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.fc.usercenter.entity.AddOrder
import com.ixnevex.fc.usercenter.entity.Goods
import com.ixnevex.fc.usercenter.entity.PageData
import com.ixnevex.fc.usercenter.entity.SynLogInfo
import com.ixnevex.fc.usercenter.entity.UserData
import com.ixnevex.fc.usercenter.entity.VipEquity
import com.ixnevex.fc.usercenter.entity.VipGoods
import com.ixnevex.fc.usercenter.network.Api
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

/** Rows asked for on each page of the order lists. */
private const val PAGE_SIZE = 10

/**
 * Runs one request. A failed request, and an answer whose code is not 200, end in a DataException
 * that carries the code and the server's message.
 */
internal suspend fun <T> request(block: suspend () -> TResp<T>): TResp<T> {
    val resp = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw DataException(-1, e.message)
    }
    if (resp.code != 200) {
        throw DataException(resp.code, resp.show_msg ?: resp.msg)
    }
    return resp
}

/** The store's address, where the VIP products and the orders are. */
private fun store(): String = Config.getInstance().storeBackUrl.trimEnd('/')

suspend fun cancleMember(): TResp<Any?>? {
    @Suppress("UNCHECKED_CAST")
    return request { Api.service.cancleMember() } as TResp<Any?>
}

suspend fun getValidateCode(body: RequestBody): Any? = request { Api.service.getValidateCode(body) }.data

suspend fun login(body: RequestBody): UserData? = request { Api.service.login(body) }.data

suspend fun thirdLogin(body: RequestBody): UserData =
    request { Api.service.thirdLogin(body) }.data ?: throw DataException(-1, "no member")

suspend fun loginByAli(token: String): UserData? =
    request { Api.service.loginByAli("${Config.getInstance().baseUrl}member/login/loginByAli", token) }.data

/**
 * Reads the member file of a sync login; a missing file ends in a DataException.
 */
suspend fun loginSynFast(url: String): SynLogInfo? = request { Api.service.getAliUserToken(url) }.data

suspend fun updatePass(body: RequestBody): Any? = request { Api.service.updatePass(body) }.data

suspend fun getMemberInfo(code: String): UserData.MemberInfo =
    request { Api.service.getMemberInfo(code) }.data ?: throw DataException(-1, "no member")

suspend fun getGoodst(page: Int): TResp<PageData<Goods>> =
    request { Api.service.getGoodsList("${store()}/api/vip/goods", page) }

suspend fun getEquity(): List<VipEquity>? = request { Api.service.getVipEquity("${store()}/api/vip/equity") }.data

suspend fun getVipList(page: Int): List<VipGoods>? =
    request { Api.service.getVipList("${store()}/api/vip/orders", page, PAGE_SIZE) }.data

suspend fun getContentList(page: Int): List<VipGoods>? =
    request { Api.service.getPayContentList("${store()}/api/content/orders", page, PAGE_SIZE) }.data

/**
 * Orders one piece of the product at the given price; the order is paid on the store's page.
 */
suspend fun createOrder(goodsId: Int, skuPriceId: Int): TResp<AddOrder> {
    val data = JsonObject()
    data.addProperty("goods_id", goodsId)
    data.addProperty("sku_price_id", skuPriceId)
    data.addProperty("goods_num", 1)
    val body = data.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    return request { Api.service.createOrder("${store()}/api/order/create", body) }
}
