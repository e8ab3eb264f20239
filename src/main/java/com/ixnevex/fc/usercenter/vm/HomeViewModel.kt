package com.ixnevex.fc.usercenter.vm

import android.app.Application
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.base.BaseViewModel
import com.ixnevex.fc.usercenter.entity.HomeHeadData
import com.ixnevex.fc.usercenter.entity.MenuResp
import com.ixnevex.fc.usercenter.entity.NoReadData
import com.ixnevex.fc.usercenter.entity.UserDynamicInfo
import com.ixnevex.fc.usercenter.network.Api
import com.ixnevex.fc.usercenter.repo.request
import com.ixnevex.fc.usercenter.utils.SaasConfig

/**
 * Data of the "mine" tab. Every call gives an empty or null result when it fails.
 */
class HomeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The page as the list shows it: the header row (with the first block), then each further
     * block, preceded by its title when it has one.
     */
    suspend fun getHomePageData(): List<Any> {
        val page = try {
            request { Api.service.getMemberPageOne() }.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return emptyList()
        val feeds = page.feeds.orEmpty()
        val list = arrayListOf<Any>()
        list.add(HomeHeadData().apply {
            feed = feeds.firstOrNull()
            top = page.top
        })
        feeds.drop(1).forEach { feed ->
            feed.title?.takeIf { it.isNotEmpty() }?.let { list.add(it) }
            list.add(feed)
        }
        return list
    }

    /**
     * Loads the system configuration into SaasConfig.
     */
    suspend fun appConfigs() {
        try {
            request { Api.service.getAppConfigs() }.data?.let { SaasConfig.update(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun getNoReadMessge(): NoReadData? {
        val domain = SaasConfig.saasDomain
        if (domain.isNullOrEmpty()) return null
        return try {
            request { Api.service.getNoreadCount("$domain/operate/api/message/noReadCount", SaasConfig.headers()) }.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Points, level and medals of the member; null while nobody is logged in.
     */
    suspend fun getUserDynamicInfo(): UserDynamicInfo? {
        val domain = SaasConfig.saasDomain
        if (domain.isNullOrEmpty() || UserManager.getInstance().getUser() == null) return null
        return try {
            request { Api.service.dynamicInfo("$domain/operate/api/member/dynamicInfo", SaasConfig.headers()) }.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getUserMatrixhMenu(): MenuResp? {
        val id = UserManager.getInstance().getUser()?.id ?: return null
        return try {
            request { Api.service.getPublishMenu(id) }.data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
