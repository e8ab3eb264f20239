/*
 * Supplies the splash screen's data as flows and one plain mapping. loadAppConfig resolves the app
 * configuration in order: the in-memory companion cache, bundled assets, a remote fetch that also
 * fills the global Config singleton and is saved to disk, and lastly the last saved remote copy.
 * Whichever source wins is stamped with the init file's values and cached. configToAd builds an Ad
 * from a SplashConfig, reusing images in the external cache's splashFile directory and downloading
 * missing ones in the background. Cached files are named by the MD5 hex of their URL, so lookup,
 * saving and cleanup agree on names.
 */
package com.ixnevex.fc.android.sdk.navi.usecase

import android.content.Context

import com.google.gson.Gson
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.core.network.PointUtils
import com.ixnevex.fc.android.sdk.navi.network.InitApi
import com.ixnevex.fc.android.sdk.navi.pojo.Ad
import com.ixnevex.fc.android.sdk.navi.pojo.AdArr
import com.ixnevex.fc.android.sdk.navi.pojo.AppConfigPojo
import com.ixnevex.fc.android.sdk.navi.pojo.InitPojo
import com.ixnevex.fc.android.sdk.navi.pojo.SplashConfig
import com.ixnevex.fc.android.sdk.navi.repository.SplashRepository
import com.ixnevex.fc.android.sdk.navi.utils.Hex

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.security.MessageDigest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class SplashUseCaseImpl(private val context: Context) : SplashUseCase {

    /**
     * Every load, save and remote call in this class goes through this repository.
     */
    private val repo = SplashRepository(context)

    /**
     * The flow is cold, so the cache check and every load run at collection time, on the IO
     * dispatcher because of flowOn; the final exception reaches the collector.
     */
    override fun loadAppConfig(): Flow<AppConfigPojo> {
        return flow {
            // Read once into a local so the null check and the emit see the same value.
            val cacheAppConfigPojo = cacheAppConfigPojo
            if (cacheAppConfigPojo != null) {
                emit(cacheAppConfigPojo)
                return@flow
            }
            val initFile = repo.loadInitFile()
            if (initFile.useAssets) {
                val appPojo = repo.loadAssetsConfig(initFile.configFile)
                updateConfig(appPojo, initFile)
                emit(appPojo)
                return@flow
            }
//            远程拉取
            try {
                // Any exception from the fetch or from filling Config falls through to the saved
                // copy below.
                val pojo = repo.loadRemoteConfig(initFile.initUrl, initFile.configFile)
                pojo?.saasConfig?.let { saasConfig ->
                    pojo.let {
                        val data = Gson().toJson(it.saasConfig)
                        PointUtils.initConfig(data, context)
                    }
                    // Missing values become empty strings rather than keeping older ones.
                    Config.getInstance().storeH5Url = saasConfig.baseConfig?.storeH5Url ?: ""
                    Config.getInstance().storeBackUrl = saasConfig.baseConfig?.storeBackUrl ?: ""
                    Config.getInstance().accessKkey = saasConfig.accessKey ?: ""
                }

                pojo?.let {
                    Config.getInstance().siteId = it.siteId ?: 0
                    Config.getInstance().siteCode = it.siteCode ?: "00000000000000000000000000000000"
                    Config.getInstance().setMemberAsyn(it.isMemberAsyn ?: 0)
                    Config.getInstance().aliUploadPolicy = it.synConfig?.aliUploadPolicy ?: ""
                }

                // A result without content is neither saved nor emitted, but the Config fields set
                // above stay changed.
                if (pojo != null && pojo.content != null) {
                    repo.saveRemoteConfig(pojo)
                    updateConfig(pojo, initFile)
                    emit(pojo)
                    return@flow
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //获取上次保存的数据，如果本地能拿到的话
            val remoteConfigByFile = repo.loadRemoteConfigByFile()
            if (remoteConfigByFile != null) {
                updateConfig(remoteConfigByFile, initFile)
                emit(remoteConfigByFile)
            } else {
                throw IllegalArgumentException("获取配置文件失败")
            }
        }.onEach {
            // Every emitted config is stored in the companion, so later collections in the same
            // process skip files and network.
            cacheAppConfigPojo = it
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Gives the init file's saasUrl, initUrl and siteCode precedence over whatever the chosen
     * source held.
     */
    private fun updateConfig(appPojo: AppConfigPojo, initPojo: InitPojo) {
        appPojo.saasUrl = initPojo.saasUrl
        appPojo.host = initPojo.initUrl
        appPojo.siteCode = initPojo.siteCode
    }

    /**
     * No flowOn here, so the repository call runs in the collector's context.
     */
    override fun getSplashConfig(): Flow<SplashConfig?> {
        return flow {
            emit(repo.getSplashConfig())
        }
    }

    override fun configToAd(config: SplashConfig?): Ad? {
        if (config == null) {
            return null
        }
        // Times are compared in seconds; a null start becomes 0, which never blocks display.
        val startTime: Long = config.startTime ?: 0
        val endTime: Long = config.endTime ?: 0
        // A null, zero or negative duration becomes 5.
        val duration = config.duration?.takeIf { it > 0 } ?: 5
        val currentTimeStamp = System.currentTimeMillis() / 1000
        if (currentTimeStamp < startTime) {
            return null
        }
        // An endTime of 0 means no end. Example: endTime 1000 and now 1500 gives 1000 in 1 until
        // 1500, so the ad has expired.
        if (endTime in 1 until currentTimeStamp) {
            return null
        }
        if (config.fileArr == null && config.urlImgArr == null) {
            return null
        }
        val list: MutableList<AdArr> = mutableListOf()
        // A non-empty urlImgArr takes priority; fileArr is used only otherwise.
        if (config.urlImgArr.isNullOrEmpty().not()){
            val size = config.urlImgArr?.size
            for(i in 0 until size!!){
                val imgUrl = config.urlImgArr!![i].imgUrl!!
                val fileName = this.encodeFileName(imgUrl)
                val hashCache = hashCache(context, fileName)
                val adArr = AdArr().apply {
                    jumpUrl = config.urlImgArr!![i].url
                }

                // A cached file is used directly; otherwise the ad shows the remote URL this time
                // and the download lets a later call find the file.
                if (hashCache != null) {
                    adArr.imgFiles = hashCache
                } else {
                    adArr.imgStrs = imgUrl
                    downloadImage(context, imgUrl, fileName)
                }
                list.add(adArr)
            }
        }else {
            val size = config.fileArr?.size
            for (i in 0 until size!!) {
                val imgUrl = config.fileArr?.get(i)!!
                val fileName = this.encodeFileName(imgUrl)
                val hashCache = hashCache(context, fileName)
                val adArr = AdArr()
                // Jump links pair with images by index, so images beyond urlArr's length get no
                // jumpUrl.
                if (config.urlArr.isNullOrEmpty().not()) {
                    if (config.urlArr?.size ?: 0 > i) {
                        adArr.jumpUrl = config.urlArr?.get(i)
                    }
                }
                if (hashCache != null) {
                    adArr.imgFiles = hashCache
                } else {
                    adArr.imgStrs = imgUrl
                    downloadImage(context, imgUrl, fileName)
                }
                list.add(adArr)
            }
        }
        // The directory stays across launches, so only the images no longer in the ad are removed.
        val names = list.map { it.imgFiles?.name ?: encodeFileName(it.imgStrs ?: "") }
        makeCacheDir(context)?.listFiles()?.forEach { if (it.isFile && it.name !in names) it.delete() }
        // A null changeTime becomes 3.
        return Ad(list, duration, config.changeTime ?: 3)
    }

    override fun loadInitFiles(): Flow<InitPojo?> {
        return flow {
            val initFile = repo.loadInitFile()
            emit(initFile)
        }
    }

    /**
     * initService runs as soon as this is called, before the flow is collected.
     */
    override fun addDownloadPlus(): Flow<Any?> {
        val initFile = repo.loadInitFile()
        InitApi.initService(initFile.initUrl)
        return flow {
            val downloadPlus = repo.appDownloadPlus()
            emit(downloadPlus)
        }
    }

    private fun encodeFileName(imgUrl: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(imgUrl.toByteArray())
        // If Hex.encode returns null, the raw URL is used as the file name.
        return Hex.encode(digest) ?: imgUrl
    }

    companion object {
        /**
         * Shared by all instances and never cleared by this class.
         */
        var cacheAppConfigPojo: AppConfigPojo? = null
    }

    @Throws(IOException::class)
    internal fun saveFile(context: Context, fileName: String, ins: InputStream) {
        // Without an external cache directory nothing is written.
        val cacheDir = makeCacheDir(context) ?: return
        val file = File(cacheDir, fileName)
        // An existing file is replaced; if it can't be deleted, the old one is kept.
        if (file.exists() && (file.delete().not())) {
            return
        }
        if (file.createNewFile().not()) {
            return
        }
        try {
            FileOutputStream(file).use { out ->
                ins.copyTo(out)
            }
        } catch (e: IOException) {
            // A partly written image would later be taken for a cached one.
            file.delete()
            throw e
        }
        // Closed here as well as by the caller's use block.
        ins.close()
    }

    private fun makeCacheDir(context: Context): File? {
        val externalCacheDir = context.externalCacheDir ?: return null
        // The name is fixed, so each call returns the same directory.
        val cacheImgDir = File(externalCacheDir, "splashFile")
        // The mkdirs result is not checked.
        if (!cacheImgDir.exists()) {
            cacheImgDir.mkdirs()
        }
        return cacheImgDir
    }

    private fun downloadImage(context: Context, imgUrl: String, fileName: String) {
        // Runs detached from any caller; failures are only printed, and the image is tried again
        // on a later configToAd.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                URL(imgUrl).openStream().use { saveFile(context, fileName, it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Only existence is checked, not content.
     */
    private fun hashCache(context: Context, fileName: String): File? {
        val cacheDir = makeCacheDir(context) ?: return null
        val file = File(cacheDir, fileName)
        return if (file.exists()) {
            file
        } else {
            null
        }
    }

}
