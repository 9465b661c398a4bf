package vn.galvalix.tracking.network

import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.google.gson.Gson
import de.c0_2
import de.x_2
import de.z_2
import df.o_2
import java.util.concurrent.TimeUnit
import vn.galvalix.tracking.Event
import vn.galvalix.tracking.network.model.App
import vn.galvalix.tracking.network.model.ContextConfig
import vn.galvalix.tracking.network.model.Device
import vn.galvalix.tracking.network.model.OS
import vn.galvalix.tracking.network.model.PostData
import vn.galvalix.tracking.network.model.Screen
import vn.galvalix.tracking.utils.DeviceUtils
import ze.b_2
import ze.e0_2

class AntsEventService private constructor(context: Context){

    interface AntsRecordEventService {
        /**
         * The query values are compile-time constants in the annotation, so every batch posts to
         * the same portal and property.
         */
        @o_2("batch_events?portal_id=$PORTAL_ID&prop_id=$PROP_ID&resp_type=json")
        fun post(@df.a_2 event: c0_2) : b_2<de.e0_2>
    }

    private var apiService: AntsRecordEventService
    private var retrofit: e0_2
    private var postData: PostData

    companion object {
        private const val BASE_URL = "https://a-v2.analytics.example/"
        private const val PORTAL_ID = "YOUR_PORTAL_ID"
        private const val PROP_ID = "YOUR_PROP_ID"
        private var instance: AntsEventService? = null
        fun getInstance(context: Context): AntsEventService {
            // Only the first Context is used; later calls return the existing instance and ignore
            // their argument.
            return instance ?: AntsEventService(context).also { instance = it }
        }
    }

    init {
        val logging = qe.a_2()
        logging.d(qe.a_2.a_3.NONE)
        val client = z_2.a_2().a(logging)
            .I(5, TimeUnit.SECONDS)
            .c()
        retrofit = e0_2.b_2().d(BASE_URL).g(client).e()
        apiService = retrofit.b(AntsRecordEventService::class.java)
        // Base params are built once, so the app version, screen size and ids are captured on
        // first use and never refreshed.
        postData = getBaseParams(context)
    }

    private fun getBaseParams(app: Context): PostData {
        var contextConfig = ContextConfig()
        try {
            val packageInfo = app.packageManager.getPackageInfo(app.packageName, 0)
            // If the package lookup throws, the default ContextConfig is sent, with empty strings
            // and zero screen size.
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

    fun sendEvent(events: List<Event>) {
        try {
            // Each call replaces the events on the shared postData rather than appending to the
            // previous batch.
            postData.events = events
            val postDataJson = Gson().toJson(postData)
            val requestBody = c0_2.a.e(postDataJson, x_2.e.b("application/json; charset=utf-8"))
            // Failures are only printed, so a failed batch is dropped and not retried.
            apiService.post(requestBody).execute()
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }

}
