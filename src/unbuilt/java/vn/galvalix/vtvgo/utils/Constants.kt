/*
 * Holds per-process state for request signing and token building, whose computation happens in
 * native functions from vtv-lib, loaded when the companion is first used. getInstance creates the
 * object, keeps the application context and computes a Base64 SHA hash of the app's signing
 * certificate. Every native call receives that hash and the context. The MD6 and AESUtil helpers
 * are created on the first call that needs them.
 */
package vn.galvalix.vtvgo.utils

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class Constants private constructor() {

    private var appKey: String? = null
    /**
     * The reference is weak so this holder never keeps the context alive; get() may return null,
     * and that null is passed on to native code.
     */
    private var contextRef: WeakReference<Context?>? = null
    private var keyHash: String? = null


    private var aesUtil: AESUtil? = null
    private var md6: MD6? = null

    // Native methods are implemented in vtv-lib; their names are bound through JNI.
    private external fun d(
        apiCalled: String,
        timeSeconds: String,
        keyHash: String?,
        md6: MD6?,
        aesUtil: AESUtil?,
        context: Context?
    ): String

    private external fun f(
        keyHash: String?,
        aesUtil: AESUtil?,
        context: Context?
    ): String

    fun signRequestInSeconds(apiCalled: String, timeSeconds: String): String {
        if (md6 == null) md6 = MD6()
        if (aesUtil == null) aesUtil = AESUtil()
        return d(apiCalled, timeSeconds, keyHash, md6, aesUtil, contextRef!!.get())
    }


    private external fun p(
        apiCalled: String,
        timeSeconds: String,
        keyHash: String?,
        md6: MD6?,
        aesUtil: AESUtil?,
        context: Context?
    ): String

    fun buildToken(): String? {
        if (aesUtil == null) aesUtil = AESUtil()
        return f(keyHash, aesUtil, contextRef!!.get())
    }


    fun signRequestInMillis(apiCalled: String, timeMillisecond: String): String {
        if (md6 == null) md6 = MD6()
        if (aesUtil == null) aesUtil = AESUtil()
        val hashSign =
            p(
                apiCalled,
                timeMillisecond,
                keyHash,
                md6,
                aesUtil,
                contextRef!!.get()
            )

        // The native result is joined to the timestamp with a dot before the final native call;
        // for example, timeMillisecond 1000 and hashSign h give 1000.h.
        return b("$timeMillisecond.$hashSign")
    }

    fun setAppKey(key: String?) {
        appKey = key
    }

    fun getAppKey(): String? {
        return appKey
    }

    /**
     * Only the first signature is hashed before returning. With no signatures, or on either caught
     * exception, the result falls back to an empty string. Base64.DEFAULT ends the text with a
     * newline.
     */
    private fun computeKeyHash(context: Context): String {
        try {
            val info =
                context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES
                )
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                return Base64.encodeToString(md.digest(), Base64.DEFAULT)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        return ""
    }

    private external fun b(data: String): String

    companion object {
        /**
         * The instance is held weakly, so once no caller keeps it, it can be collected. The next
         * getInstance then builds a new one, recomputes keyHash and drops any app key set earlier.
         */
        private var instance: WeakReference<Constants?>? = null
        private var instanceCount = 0
        private var cachedTime: Long = -1
        private var cachedCode = -1
        private var cachedKey = ""

        init {
            System.loadLibrary("vtv-lib")
        }

        val instanceNum: Int
            get() = instanceCount

        fun getInstance(context: Context?): Constants {
            if (context == null) throw RuntimeException("context is null")
            var `object` = instance?.get()
            if (`object` == null) {
                `object` = Constants()
                instance = WeakReference(`object`)
                `object`.contextRef = WeakReference(context.applicationContext)

                `object`.keyHash = `object`.computeKeyHash(context)
            }
            return `object`

        }
    }
}
