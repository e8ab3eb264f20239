/*
 * Implements Setting against the operations server. oneTaskList builds the task URL from the
 * configured domain and returns null when no domain is set or the call fails. storeModelTips
 * passes its url straight through and lets failures reach the caller.
 */
package com.ixnevex.fc.usercenter.usecase

import com.ixnevex.fc.usercenter.entity.PointList
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import com.ixnevex.fc.usercenter.utils.SaasConfig

class SettingImpl : Setting {
    override suspend fun oneTaskList(): PointList? {
        val domain = SaasConfig.saasDomain
        if (domain.isNullOrEmpty()) return null
        return try {
            request { Api.service.oneTaskList("$domain/operate/api/task/oneTaskList", SaasConfig.headers()) }.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun storeModelTips(url: String) {
        request { Api.service.storeTips(url) }
    }
}
