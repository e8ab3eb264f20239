package com.ixnevex.fc.android.elive.network

import com.ixnevex.fc.android.elive.pojo.AddCart
import com.ixnevex.fc.android.elive.pojo.GoodsDetail
import com.ixnevex.fc.android.elive.pojo.SaasResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shop's calls: goods details and the cart. Paying is the shop's H5 pages' business.
 */
interface ShopService {
    @GET("shop/goods/detail")
    fun getGoodsDetail(@Query("id") id: String): Observable<SaasResp<GoodsDetail>>

    @POST("shop/cart/add")
    fun addGoodsCart(@Body addCart: AddCart): Observable<SaasResp<Any>>
}
