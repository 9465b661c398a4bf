/*
 * Posts batches of tracking events as JSON to a remote batch endpoint. A single shared instance
 * builds an OkHttp client with a five-second connect timeout and a Retrofit proxy for the POST
 * interface. It then gathers app, device, OS and screen details once into a reusable PostData.
 * Each sendEvent call puts its events on that object, serializes it with Gson and runs the request
 * synchronously, so the caller waits until the server answers or the call fails.
 */
package vn.galvalix.tracking.network

import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit
import vn.galvalix.tracking.Event
import vn.galvalix.tracking.network.model.App
import vn.galvalix.tracking.network.model.ContextConfig
import vn.galvalix.tracking.network.model.Device
import vn.galvalix.tracking.network.model.OS
import vn.galvalix.tracking.network.model.PostData
import vn.galvalix.tracking.network.model.Screen
import vn.galvalix.tracking.utils.DeviceUtils
import vn.galvalix.vtvgo.R

class AntsEventService private constructor(context: Context){

    interface AntsRecordEventService {
        /**
         * The path is resolved against the base URL, and the portal and property ids are fixed
         * into the query string at compile time.
         */
        @POST("batch_events?portal_id=$PORTAL_ID&prop_id=$PROP_ID&resp_type=json")
        fun post(@Body event: RequestBody) : Call<ResponseBody>
    }

    private var apiService: AntsRecordEventService
    private var retrofit: Retrofit
    /**
     * Built once in init and reused by every send; only its events field changes between calls.
     */
    private var postData: PostData

    companion object {
        private const val PORTAL_ID = "YOUR_PORTAL_ID"
        private const val PROP_ID = "YOUR_PROP_ID"
        private var instance: AntsEventService? = null
        /**
         * Only the first caller's context is used; later calls get the cached instance whatever
         * context they pass.
         */
        fun getInstance(context: Context): AntsEventService {
            return instance ?: AntsEventService(context).also { instance = it }
        }
    }

    init {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder().addInterceptor(logging)
            .connectTimeout(5, TimeUnit.SECONDS)
            .build()
        // The base URL is the setting ants_base_url
        retrofit = Retrofit.Builder().baseUrl(context.getString(R.string.ants_base_url)).client(client).build()
        apiService = retrofit.create(AntsRecordEventService::class.java)
        postData = getBaseParams(context)
    }

    /**
     * If reading package info or any device detail throws, the empty default ContextConfig is sent
     * instead, while the user id is still fetched.
     */
    private fun getBaseParams(app: Context): PostData {
        var contextConfig = ContextConfig()
        try {
            val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
            contextConfig = ContextConfig(
                App("Sample App", packageInfo.versionName, PackageInfoCompat.getLongVersionCode(packageInfo).toString()),
                Device(DeviceUtils.getAndroidId(app), Build.MANUFACTURER, Build.MODEL, Build.MODEL),
                OS("Android", Build.VERSION.RELEASE),
                Screen(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels),
                System.getProperty("http.agent") ?: ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return PostData(DeviceUtils.getAdId(app), contextConfig)
    }

    fun sendEvent(events: List<Event>): Boolean {
        try {
            // Replaces the previous batch rather than appending to it.
            postData.events = events
            val postDataJson = Gson().toJson(postData)
            val requestBody = postDataJson.toRequestBody("application/json; charset=utf-8".toMediaType())
            // True only when the server took the batch; the caller keeps a refused batch.
            return apiService.post(requestBody).execute().isSuccessful
        } catch (e : Exception) {
            // Network, timeout and serialization failures all end here and make the method return
            // false.
            e.printStackTrace()
        }
        return false
    }

}
