/*
 * Creates a passkey through the credential client and answers a Flutter method call with the
 * outcome. On success, the response JSON is turned into a map by PasskeyPlugin.jsonToMap. Failures
 * are reported as one of three error codes: PASSKEY_ALREADY_EXISTS, USER_CANCELLED or
 * PASSKEY_FAILED.
 */
package unnamed

import android.app.Activity
import android.util.Log
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

internal class PasskeyRegistrar(
    private val passkeyClient: CredentialClient,
    private val activity: Activity,
    private val request: CreateRequest,
    private val result: MethodChannel.Result,
    private val plugin: PasskeyPlugin
) {
    suspend fun run() {
        try {
            // If the response is not a CreateResponse, the cast throws, and the generic catch
            // below reports the failure.
            val response = passkeyClient.createCredential(activity, request) as CreateResponse
            val publicKey = JSONObject(response.responseJson)
            result.success(PasskeyPlugin.jsonToMap(publicKey))
        } catch (e: CreateCredentialError) {
            // A duplicate is detected from the error's reason, not from its type.
            if (e.reason is DuplicateCredentialError) {
                result.error("PASSKEY_ALREADY_EXISTS", e.message, null)
            } else {
                Log.e("SamplePasskey", "register failed: ${CreateCredentialError::class.java.name}", e)
                // The message is prefixed with a class name, for example "CreateCredentialError:
                // <message>".
                result.error("PASSKEY_FAILED", "${CreateCredentialError::class.java.simpleName}: ${e.message}", null)
            }
        } catch (e: Exception) {
            // The plugin decides whether this exception counts as a user cancellation. Only
            // non-cancellations are logged.
            val cancelled = plugin.isCancellation(e)
            if (cancelled) {
                result.error("USER_CANCELLED", e.message, null)
            } else {
                Log.e("SamplePasskey", "register failed: ${e.javaClass.name}", e)
                result.error("PASSKEY_FAILED", "${e.javaClass.simpleName}: ${e.message}", null)
            }
        }
    }
}
