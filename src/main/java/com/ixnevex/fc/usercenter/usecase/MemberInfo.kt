package com.ixnevex.fc.usercenter.usecase

import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.fc.usercenter.entity.AddressData
import com.ixnevex.fc.usercenter.entity.UserOtherInfo

/**
 * The member's editable profile. updateMember sends the given fields and throws a DataException
 * when they are refused.
 */
interface MemberInfo {
    suspend fun getUserOtherInfo(): UserOtherInfo?

    suspend fun getRegionInfo(): List<AddressData>

    suspend fun updateMember(params: Map<String, String?>): TResp<Any>?

    suspend fun updateMember(params: Array<Pair<String, String>>): TResp<Any>? = updateMember(params.toMap())

    suspend fun updateMember(param: Pair<String, String>): TResp<Any>? = updateMember(mapOf(param))
}
