/*
 * Implements the profile calls against Api.service. The other-info read needs a logged-in user id
 * and returns null without one. The region list falls back to an empty list on error. updateMember
 * serialises the field map to a JSON body and lets errors from request reach the caller.
 */
package com.ixnevex.fc.usercenter.usecase

import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.network.TResp
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.entity.AddressData
import com.ixnevex.fc.usercenter.entity.UserOtherInfo
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Profile reads give null or an empty list on failure; updates throw.
 */
class MemberInfoImpl : MemberInfo {
    override suspend fun getUserOtherInfo(): UserOtherInfo? {
        val id = UserManager.getInstance().getUser()?.id ?: return null
        return try {
            request { Api.service.getOtherMemberInfo(id) }.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun getRegionInfo(): List<AddressData> {
        return try {
            Api.service.getAddress()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    override suspend fun updateMember(params: Map<String, String?>): TResp<Any>? {
        // Gson by default omits map entries whose value is null, so a field passed as null is left
        // out of the body.
        val body = Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return request { Api.service.updateMember(body) }
    }
}
