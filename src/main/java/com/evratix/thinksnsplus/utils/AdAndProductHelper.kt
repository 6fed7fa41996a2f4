/*
 * Keeps the server's ad configuration (an AdBean) in three places: the adBean field in memory, a
 * JSON file in the app's files directory, and shared preferences, which hold only the first launch
 * ad. The public getters look in memory first, then in the file, and only then ask the
 * repository's advertising call; a refresh flag skips straight to the network. Each successful
 * request rewrites the file and replaces adBean. It also either saves the first type-2 entry that
 * has an image or deletes the launch image file. Results reach the caller through typed
 * AdConfigListener callbacks on the main thread, and the launch image file on the cache path is
 * saved or removed through separate helpers.
 */
package com.evratix.thinksnsplus.utils

import android.content.Context
import android.graphics.Bitmap
import com.renvenix.data.beans.AdBean
import com.renvenix.data.beans.BaseResult
import com.renvenix.data.repository.DiagRepositoryImpl
import com.renvenix.diagnose.Common.FileUtils2
import com.renvenix.framework.utils.MD5Utils
import com.renvenix.physics.utils.LogUtils
import com.evratix.common.utils.FileUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import java.io.File
import java.io.IOException
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/*
* 广告助手类
 */
object AdAndProductHelper {


    /**
     * Full config file path, fixed once when the object is first used; getLocalAdConfig reads it
     * and both refresh methods overwrite it.
     */
    private val AD_CONFIG_PATH = AppApplication.getContext().filesDir.toString() + File.separator + "ad.json"

    /**
     * Shared preference keys: the JSON one holds the whole launch Advertising that
     * getLaunchAdverting parses back, and the image one holds that ad's first image URL.
     */
    private val AD_LAUNCH_IMG_KEY = "ad_launch_img_key"
    private val AD_LAUNCH_JSON_KEY = "ad_launch_json_key"
    val AD_LAUNCH_IMG_NAME = "ad_launch.png"
    /**
     * Cache directory ending in a separator, so callers append AD_LAUNCH_IMG_NAME directly to it.
     */
    val AD_LAUNCH_IMG_PATH = FileUtils.getCacheFile(AppApplication.getContext(), false).getAbsolutePath() + File.separator

    /**
     * In-memory config shared by every getter; it is set from the file or from a network result
     * and is never cleared here.
     */
    private var adBean: AdBean? = null


    /**
     * Callback contract for every lookup; onSubscribe is only called when a network request was
     * actually started.
     */
    interface AdConfigListener<in T> {
        fun onSuccess(bean: T?)
        fun onFail(message: String, code: Int)
        fun onSubscribe(d: Subscription)
    }

    /**
     * The marker subinterfaces let refreshAdConfig choose which part of the AdBean to deliver by
     * checking the listener's runtime type.
     */
    interface AdvertisingListener : AdConfigListener<List<AdBean.Advertising>>
    interface ProductListener : AdConfigListener<List<AdBean.Product>>
    interface CustomizedListener : AdConfigListener<AdBean.Customized>

    /**
     * Lookup order is memory, then file, then network; a file hit is also stored in adBean, so
     * later calls skip the disk read.
     */
    private fun <T> getAdConfig(launchRepository: DiagRepositoryImpl, refresh: Boolean = false, type: Int, listener: AdConfigListener<T>) {
        if (refresh) { refreshAdConfig(launchRepository, type, listener)
        } else {
            adBean?.let {
                // The cached branches always hand back getAdvertingByType(type) cast to T, without
                // the per-listener dispatch that refreshAdConfig performs.
                listener.onSuccess(getAdvertingByType(type) as T)
            } ?:
                    run {
                        adBean = getLocalAdConfig()
                        adBean?.let {
                            listener.onSuccess(getAdvertingByType(type) as T)
                        } ?: run { refreshAdConfig(launchRepository, type, listener) }
                    }
        }
    }

    private fun getLocalAdConfig(): AdBean? {
        return if (FileUtils.getFileByPath(AD_CONFIG_PATH).exists()) {
            val localAdString = FileUtils2.readFile(AD_CONFIG_PATH)
            GsonUtils.parseJsonWithGson(localAdString, AdBean::class.java)
        } else null
    }

    private fun removeLocalAdConfig() {
        val file = FileUtils.getFileByPath(AD_CONFIG_PATH)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread; a null data
     * payload ends in no callback at all.
     */
    private fun <T> refreshAdConfig(launchRepository: DiagRepositoryImpl, type: Int, listener: AdConfigListener<T>) {
        val subscription = launchRepository.apiService
                .advertising
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscribeForV2<BaseResult<AdBean>>() {
                    override fun onSuccess(data: BaseResult<AdBean>) {
                        data.data?.let {
                            val str = GsonUtils.toJsonWithSerializeNulls(it)
                            // The file is overwritten rather than appended (false), so it always
                            // holds exactly the latest config.
                            FileUtils.writeFileFromString(File(AD_CONFIG_PATH), str, false)
                            adBean = it

                            // Type 2 is the launch ad. Only the first matching entry is kept, and
                            // only if its img list is non-empty. No type-2 entries, or no
                            // advertising list at all, deletes the launch image file.
                            getAdvertingByType(2)?.let { ads ->
                                if (ads.isNotEmpty()) {
                                    val ad = ads[0]
                                    if (!ad.img.isNullOrEmpty()) {
                                        SharePreferenceUtils.saveString(AppApplication.getContext(), AD_LAUNCH_JSON_KEY, GsonUtils.toJsonWithSerializeNulls(ad))
                                        SharePreferenceUtils.saveString(AppApplication.getContext(), AD_LAUNCH_IMG_KEY, ad.img[0])
                                    }
                                } else {
                                    removeLaunchImageFile()
                                }
                            } ?: run { removeLaunchImageFile() }

                            // Products and customized settings are delivered whole, while
                            // advertising is filtered by type; any other listener type gets no
                            // success callback.
                            when (listener) {
                                is AdvertisingListener -> {
                                    (listener as AdvertisingListener).onSuccess(getAdvertingByType(type))
                                }
                                is ProductListener -> {
                                    (listener as ProductListener).onSuccess(adBean?.product)
                                }
                                is CustomizedListener -> {
                                    (listener as CustomizedListener).onSuccess(adBean?.customized)
                                }
                                else -> {
                                }
                            }

                        }
                    }

                    override fun onFailure(message: String, code: Int) {
                        super.onFailure(message, code)
                        // Errors go through the base subscriber's handling first and are then
                        // forwarded to the caller unchanged.
                        listener.onFail(message, code)
                    }
                })
        // Runs after subscribe() returns and passes the Subscription, so the caller can keep it or
        // unsubscribe it.
        listener.onSubscribe(subscription)
    }

    /*
    * 按类型筛选当前广告配置中的广告
     */
    private fun getAdvertingByType(type: Int): List<AdBean.Advertising>? {
        return adBean?.advertising?.filter { it.type == type }
    }

    /**
     * Public filter over a list the caller supplies; a null list gives null, not an empty list.
     */
    fun getAdvertingByType(type: Int, list: List<AdBean.Advertising>?): List<AdBean.Advertising>? {
        return list?.filter { it.type == type }
    }

    /**
     * Same memory, file and network order as getAdConfig, but it returns the whole AdBean and not
     * a filtered part.
     */
    fun getRefreshAll(launchRepository: DiagRepositoryImpl, refresh: Boolean, adConfigListener: AdConfigListener<AdBean>) {
        if (refresh) {
            refreshAll(launchRepository, adConfigListener)
        } else {
            if (adBean != null) {
                adConfigListener.onSuccess(adBean)
            } else {
                adBean = getLocalAdConfig()
                if (adBean != null) {
                    adConfigListener.onSuccess(adBean)
                } else {
                    refreshAll(launchRepository, adConfigListener)
                }
            }
        }
    }

    /**
     * Does the same saving as refreshAdConfig, except that it writes and stores data.data without
     * a null check and always calls onSuccess.
     */
    private fun refreshAll(launchRepository: DiagRepositoryImpl, listener: AdConfigListener<AdBean>) {
        val subscription = launchRepository.apiService
                .advertising
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscribeForV2<BaseResult<AdBean>>() {
                    override fun onSuccess(data: BaseResult<AdBean>) {
                        val str = GsonUtils.toJsonWithSerializeNulls(data.data)
                        FileUtils.writeFileFromString(File(AD_CONFIG_PATH), str, false)
                        adBean = data.data

                        getAdvertingByType(2)?.let { ads ->
                            if (ads.isNotEmpty()) {
                                val ad = ads[0]
                                if (!ad.img.isNullOrEmpty()) {
                                    SharePreferenceUtils.saveString(AppApplication.getContext(), AD_LAUNCH_JSON_KEY, GsonUtils.toJsonWithSerializeNulls(ad))
                                    SharePreferenceUtils.saveString(AppApplication.getContext(), AD_LAUNCH_IMG_KEY, ad.img[0])
                                }
                            } else {
                                removeLaunchImageFile()
                            }
                        } ?: run { removeLaunchImageFile() }

                        listener.onSuccess(data.data)
                    }

                    override fun onFailure(message: String, code: Int) {
                        super.onFailure(message, code)
                        listener.onFail(message, code)
                    }
                })
        listener.onSubscribe(subscription)
    }

    /**
     * 获取指定类型的广告列表，如果本地不存在，则主动向服务器请求一次
     * @param type 广告类型，2为启动广告
     */
    fun getAdvertisingList(launchRepository: DiagRepositoryImpl? = null, type: Int, refresh: Boolean = false, advertisingListener: AdvertisingListener) {
        // A forced refresh needs a repository; refresh with a null repository falls through to the
        // cached path.
        if (refresh && launchRepository != null) {
            getAdConfig(launchRepository, refresh, type, advertisingListener)
        } else {
            adBean?.let {
                advertisingListener.onSuccess(getAdvertingByType(type))
            } ?: run {
                var localAdList = getLocalAdConfig()?.advertising
                // && binds tighter than ||, so a null repository always answers from the file. For
                // example, with no file and no repository, onSuccess(null) is called. The parsed
                // file is not stored in adBean here.
                if (localAdList != null && localAdList.isNotEmpty() || launchRepository == null) {
                    advertisingListener.onSuccess(getAdvertingByType(type, localAdList))
                } else {
                    getAdConfig(launchRepository, refresh, type, advertisingListener)
                }
            }
        }
    }

    /*
    * 获取 产品列表
     */
    fun getProductList(launchRepository: DiagRepositoryImpl? = null, productListener: ProductListener) {
        adBean?.let {
            productListener.onSuccess(it.product)
        } ?: run {
            val productList = getLocalAdConfig()?.product
            // With no adBean, an empty or missing product list triggers a network fetch, unless
            // launchRepository is null, in which case the local list (possibly null) is returned.
            if (productList != null && productList.isNotEmpty() || launchRepository == null) {
                productListener.onSuccess(productList)
            } else {
                // refresh=true sends getAdConfig straight to refreshAdConfig; type 1 plays no part
                // because ProductListener is answered with adBean.product.
                getAdConfig(launchRepository, true, 1, productListener)
            }
        }
    }

    /*
    * 获取 demo 配置
     */
    fun getDemoInfo(launchRepository: DiagRepositoryImpl? = null, customizedListener: CustomizedListener) {
        adBean?.let {
            customizedListener.onSuccess(it.customized)
        } ?: run {
            val customized = getLocalAdConfig()?.customized
            // Only a missing customized block triggers a fetch, and only when a repository is
            // given; otherwise the local value, even null, is returned.
            if (customized == null && launchRepository != null) {
                getAdConfig(launchRepository, true, 1, customizedListener)
            } else {
                customizedListener.onSuccess(customized)
            }
        }
    }

    /**
     * The existence check uses the full cache path, but the read is given only the file name and a
     * context.
     */
    fun getLaunchImageLocal(context: Context): Bitmap? {
        return if (FileUtils.isFileExists(AD_LAUNCH_IMG_PATH + AD_LAUNCH_IMG_NAME)) {
            FileUtils.readImgFromFile(context, AD_LAUNCH_IMG_NAME)
        } else null
    }

    /**
     * Always builds a File object whether or not it exists, so callers must check exists().
     */
    fun getLaunchImageFile(): File? {
        return File(AD_LAUNCH_IMG_PATH + AD_LAUNCH_IMG_NAME)
    }

    /**
     * Compares MD5 digests so an identical image is not copied again; IOExceptions are logged and
     * swallowed.
     */
    fun saveLaunchImage(resource: File) {
        try {
            val curFile = getLaunchImageFile()
            if (curFile != null && curFile.exists()) {
                val md5 = MD5Utils.getFileMD5(resource)
                val curMd5 = MD5Utils.getFileMD5(curFile)
                LogUtils.log("AdHelper", "md5 $md5\n$curMd5")
                // Equal digests mean the same bytes are already cached, so it returns without
                // writing.
                if (md5 == curMd5) {
                    return
                }
            }
            // Reached when there is no current file or the digests differ; the copy replaces the
            // cached launch image under the fixed name.
            FileUtils.saveFileByFileData(resource, AD_LAUNCH_IMG_NAME, AD_LAUNCH_IMG_PATH)
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtils.log("AdHelper", e.toString())
        }
    }

    /**
     * Called by both refresh paths when the new config has no launch ad, so a stale image is not
     * shown.
     */
    fun removeLaunchImageFile() {
        if (FileUtils.isFileExists(AD_LAUNCH_IMG_PATH + AD_LAUNCH_IMG_NAME)) {
            File(AD_LAUNCH_IMG_PATH + AD_LAUNCH_IMG_NAME).delete()
        }
    }

    /**
     * Parses the launch ad saved by the refresh methods; it does not touch adBean or the config
     * file.
     */
    fun getLaunchAdverting(): AdBean.Advertising? {
        return GsonUtils.parseJsonWithGson(SharePreferenceUtils.getString(AppApplication.getContext(), AD_LAUNCH_JSON_KEY), AdBean.Advertising::class.java)
    }
}
