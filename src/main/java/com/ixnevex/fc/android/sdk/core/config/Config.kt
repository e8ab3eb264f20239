/*
 * Provides a lazily built, process-wide configuration object, handed out only as IConfig, that
 * forwards every property read and write and every keyed lookup to a single FCConfig it owns. It
 * holds no values itself, so what is stored, what defaults apply and what missing keys return are
 * all decided by FCConfig. Callers obtain it through getInstance; the constructor is private, so
 * all code shares the same delegate.
 */
package com.ixnevex.fc.android.sdk.core.config

import android.graphics.Bitmap
import com.ixnevex.fc.android.sdk.internal.config.FCConfig

class Config private constructor() : IConfig {
    
    /**
     * Created once together with the singleton, so every getInstance caller reads and writes this
     * same FCConfig.
     */
    private val delegate = FCConfig()
    
    companion object {
        // SYNCHRONIZED lazy mode ensures concurrent first calls build only one Config, so no
        // second delegate can appear.
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Config() }
        
        @JvmStatic
        fun getInstance(): IConfig {
            return lazyInstance.value
        }
    }
    
    /**
     * Each property below is a pass-through: its getter and setter touch only the matching
     * delegate member.
     */
    override var accessKkey: String
        get() = delegate.accessKkey
        set(value) {
            delegate.accessKkey = value
        }
    
    override var aliUploadPolicy: String
        get() = delegate.aliUploadPolicy
        set(value) {
            delegate.aliUploadPolicy = value
        }
    
    override var baseUrl: String
        get() = delegate.baseUrl
        set(value) {
            delegate.baseUrl = value
        }
    
    /**
     * Keyed getters pass the key through unchanged; the value for an unknown key comes from
     * FCConfig, not from this class.
     */
    override fun getBoolean(key: String): Boolean {
        return  delegate.getBoolean(key)
    }
    
    override fun getDouble(key: String): Double {
        return  delegate.getDouble(key)
    }
    
    override var enableGray: Boolean
        get() = delegate.enableGray
        set(value) {
            delegate.enableGray = value
        }
    
    override fun getFloat(key: String): Float {
        return  delegate.getFloat(key)
    }
    
    override fun getInt(key: String): Int {
        return  delegate.getInt(key)
    }
    
    override var listVideoAutoPlay: Boolean
        get() = delegate.listVideoAutoPlay
        set(value) {
            delegate.listVideoAutoPlay = value
        }
    
    override var onlyWiFiLoad: Boolean
        get() = delegate.onlyWiFiLoad
        set(value) {
            delegate.onlyWiFiLoad = value
        }
    
    override var receivePush: Boolean
        get() = delegate.receivePush
        set(value) {
            delegate.receivePush = value
        }
    
    override var saasUrl: String
        get() = delegate.saasUrl
        set(value) {
            delegate.saasUrl = value
        }
    
    override var secondConfig: Boolean
        get() = delegate.secondConfig
        set(value) {
            delegate.secondConfig = value
        }
    
    override var secondHeadBg: String
        get() = delegate.secondHeadBg
        set(value) {
            delegate.secondHeadBg = value
        }
    
    override var secondHeadColor: String
        get() = delegate.secondHeadColor
        set(value) {
            delegate.secondHeadColor = value
        }
    
    override var siteCode: String
        get() = delegate.siteCode
        set(value) {
            delegate.siteCode = value
        }
    
    override var siteId: Int
        get() = delegate.siteId
        set(value) {
            delegate.siteId = value
        }
    
    override var storeBackUrl: String
        get() = delegate.storeBackUrl
        set(value) {
            delegate.storeBackUrl = value
        }
    
    override var storeH5Url: String
        get() = delegate.storeH5Url
        set(value) {
            delegate.storeH5Url = value
        }
    
    override fun getString(key: String): String {
        return delegate.getString(key)
    }
    
    override var themeColor: Int
        get() = delegate.themeColor
        set(value) {
            delegate.themeColor = value
        }
    
    /**
     * Nullable, like titleBarBgUrl; IConfig's TITLE_BAR_TYPE_BITMAP and TITLE_BAR_TYPE_COLOR
     * constants (1 and 2) are the codes titleBarType is compared against.
     */
    override var titleBarBgBitmap: Bitmap?
        get() = delegate.titleBarBgBitmap
        set(value) {
            delegate.titleBarBgBitmap = value
        }
    
    override var titleBarBgUrl: String?
        get() = delegate.titleBarBgUrl
        set(value) {
            delegate.titleBarBgUrl = value
        }
    
    override var titleBarColor: Int
        get() = delegate.titleBarColor
        set(value) {
            delegate.titleBarColor = value
        }
    
    override var titleBarType: Int
        get() = delegate.titleBarType
        set(value) {
            delegate.titleBarType = value
        }
    
    override var titleTextColor: Int
        get() = delegate.titleTextColor
        set(value) {
            delegate.titleTextColor = value
        }
    
    override var topStatusColor: String
        get() = delegate.topStatusColor
        set(value) {
            delegate.topStatusColor = value
        }
    
    /**
     * Returns an Int rather than a Boolean; it is written through setMemberAsyn and read back from
     * the same delegate.
     */
    override fun isMemberAsyn(): Int {
        return delegate.isMemberAsyn()
    }
    
    /**
     * Hands the whole config string to FCConfig, which alone determines how it is parsed and
     * stored.
     */
    override fun saveConfig(config: String) {
        delegate.saveConfig(config)
    }
    
    override fun setMemberAsyn(value: Int) {
        delegate.setMemberAsyn(value)
    }
    
}
