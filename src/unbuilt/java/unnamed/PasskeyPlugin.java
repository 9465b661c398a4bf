/*
 * Bridges a Flutter method channel to passkey registration and login on Android. Engine attach
 * creates the channel, and the activity callbacks keep the current Activity, which register and
 * login need. Those two calls turn the options map into JSON, patch the register options, and pass
 * the JSON, the Activity and the channel result to a task launched on the main dispatcher, leaving
 * the reply to that task. isSupported answers at once from the OS version. The static helpers
 * convert org.json values to plain maps and lists and classify cancellation exceptions.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin$FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PasskeyPlugin implements EnginePlugin, io.flutter.plugin.common.d, ActivityBindingAware {
    /**
     * Set on attach and reattach and cleared on both detach callbacks; while it is null, for
     * example during a configuration change, register and login reply NO_ACTIVITY.
     */
    public Activity activity;

    /**
     * Set in onAttachedToEngine; onDetachedFromEngine needs it and reaches throwUninitialized if
     * detach comes without a prior attach.
     */
    public MethodChannel channel;

    // True when the exception type, class name or message indicates a user cancellation.
    public static final boolean isCancellation(PasskeyPlugin passkeyPlugin, Exception exc) {
        // Known cancellation types return at once; the class-name and message checks catch other
        // exception classes that report a cancel.
        if (exc instanceof CredentialCancellationException || exc instanceof RequestCancellationException) {
            return true;
        }
        String className = exc.getClass().getName();
        if (TextChecks.contains(className, "Cancellation", true) ||
                TextChecks.contains(className, "UserCanceled", true)) {
            return true;
        }
        // A null message skips the text test. Lowercasing with Locale.ROOT keeps the match
        // independent of device language: "Operation Cancelled by user" becomes "operation
        // cancelled by user", which contains "cancel", so the result is true.
        String message = exc.getMessage();
        if (message != null) {
            String lowerCase = message.toLowerCase(Locale.ROOT);
            if (TextChecks.contains(lowerCase, "cancel", false) ||
                    TextChecks.contains(lowerCase, "canceled", false) ||
                    TextChecks.contains(lowerCase, "cancelled", false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies each key in the order keys() yields it, and a LinkedHashMap keeps that order. Values
     * go through unwrapJson, so {"a":[1,{"b":null}]} becomes {a=[1, {b=null}]} with a Java null.
     */
    public static LinkedHashMap jsonObjectToMap(JSONObject jSONObject) throws JSONException {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator keys = jSONObject.keys();
        while (keys.hasNext()) {
            String str = (String) keys.next();
            Object obj = jSONObject.get(str);
            linkedHashMap.put(str, unwrapJson(obj));
        }
        return linkedHashMap;
    }

    /**
     * Recursive counterpart of jsonObjectToMap: objects become maps and arrays become lists, the
     * JSONObject.NULL sentinel becomes Java null, and any other value is returned unchanged.
     */
    public static Object unwrapJson(Object obj) throws JSONException {
        if (obj instanceof JSONObject) {
            return jsonObjectToMap((JSONObject) obj);
        }
        if (obj instanceof JSONArray) {
            JSONArray jSONArray = (JSONArray) obj;
            ArrayList arrayList = new ArrayList();
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                Object obj2 = jSONArray.get(i);
                arrayList.add(unwrapJson(obj2));
            }
            return arrayList;
        }
        if (Checks.areEqual(obj, JSONObject.NULL)) {
            return null;
        }
        return obj;
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
    }

    @Override
    public final void onAttachedToEngine(FlutterPlugin$FlutterPluginBinding binding) {
        MethodChannel methodChannel = new MethodChannel(binding.b, "");
        this.channel = methodChannel;
        methodChannel.b(this);
    }

    @Override
    public final void onDetachedFromActivity() {
        this.activity = null;
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        this.activity = null;
    }

    /**
     * Needs the channel set by onAttachedToEngine; without it, control goes to
     * Checks.throwUninitialized and the method never returns normally.
     */
    @Override
    public final void onDetachedFromEngine(FlutterPlugin$FlutterPluginBinding binding) {
        MethodChannel methodChannel = this.channel;
        if (methodChannel != null) {
            methodChannel.b(null);
        } else {
            Checks.throwUninitialized("channel");
            throw null;
        }
    }

    /**
     * Dispatches on the string in methodCall.a. The hashCode switch only narrows the candidate and
     * the equals test confirms it, so an unknown name or a hash collision breaks out to
     * notImplemented, as a null name does.
     */
    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) throws JSONException {
        String str = methodCall.a;
        if (str != null) {
            switch (str.hashCode()) {
                case -690213213:
                    if (str.equals("register")) {
                        // The Activity is checked before the options, so a detached plugin answers
                        // NO_ACTIVITY even for a malformed call.
                        final Activity activity = this.activity;
                        if (activity == null) {
                            ((io.flutter.plugin.common.a) result).error("NO_ACTIVITY", "Plugin not attached to an Activity", null);
                            return;
                        }
                        Map map = (Map) methodCall.a("options");
                        if (map == null) {
                            ((io.flutter.plugin.common.a) result).error("INVALID_REQUEST", "Missing options", null);
                            return;
                        }

                        // Turning the map into a JSONObject lets the steps below edit nested
                        // entries in place before the whole tree is serialized.
                        JSONObject jSONObject = new JSONObject(map);

                        // Keep only supported transports on excluded credentials.
                        Set validTransports = ArrayUtils.toSet(new String[]{"usb", "nfc", "", "internal"});
                        JSONArray itemsOrNull = jSONObject.optJSONArray("excludeCredentials");
                        if (itemsOrNull != null) {
                            int length = itemsOrNull.length();
                            for (int i = 0; i < length; i++) {
                                // Entries that aren't objects, or that have no transports array,
                                // are left as they are.
                                JSONObject itemOrNull = itemsOrNull.optJSONObject(i);
                                if (itemOrNull != null) {
                                    JSONArray itemsOrNull2 = itemOrNull.optJSONArray("transports");
                                    if (itemsOrNull2 != null) {
                                        // The array is rebuilt rather than edited, keeping only
                                        // entries found in validTransports, in their original
                                        // order; for example ["usb","ble","internal"] becomes
                                        // ["usb","internal"].
                                        JSONArray jSONArray3 = new JSONArray();
                                        int length2 = itemsOrNull2.length();
                                        for (int i2 = 0; i2 < length2; i2++) {
                                            String optString = itemsOrNull2.optString(i2);
                                            if (validTransports.contains(optString)) {
                                                jSONArray3.put(optString);
                                            }
                                        }
                                        itemOrNull.put("transports", jSONArray3);
                                    }
                                }
                            }
                        }

                        // Fall back to the user name when no display name is given.
                        JSONObject jSONObject2 = jSONObject.optJSONObject("user");
                        if (jSONObject2 != null) {
                            String optString3 = jSONObject2.optString("displayName", "");
                            if (TextChecks.isBlank(optString3)) {
                                // The replacement is the user's name, or "User" when name is
                                // absent too.
                                jSONObject2.put("displayName", jSONObject2.optString("name", "User"));
                            }
                        }

                        // Serialization happens only after both edits, so the request carries the
                        // filtered transports and the filled-in display name.
                        final String jSONObject3 = jSONObject.toString();
                        CredentialClient credentialClient = new CredentialClient(activity, 0);
                        final RegistrationRequest registrationRequest = new RegistrationRequest(jSONObject3);
                        DispatcherBase dispatcher = DispatcherRegistry.defaultDispatcher;
                        final PasskeyPlugin passkeyPlugin = this;

                        // The task runs in a scope built on MainDispatcherHolder.dispatcher and
                        // receives the client, Activity, request, channel result and this plugin.
                        // onMethodCall returns without replying on this path, so the reply is left
                        // to RegisterTask.
                        CoroutineLauncher.launch(ScopeFactory.create(MainDispatcherHolder.dispatcher), null, null, new RegisterTask(credentialClient, activity, registrationRequest, (io.flutter.plugin.common.a) result, passkeyPlugin, null), 3);
                        return;
                    }
                    break;
                case 103149417:
                    if (str.equals("login")) {
                        final Activity activity2 = this.activity;
                        if (activity2 == null) {
                            ((io.flutter.plugin.common.a) result).error("NO_ACTIVITY", "Plugin not attached to an Activity", null);
                            return;
                        }
                        Map map2 = (Map) methodCall.a("options");
                        if (map2 == null) {
                            ((io.flutter.plugin.common.a) result).error("INVALID_REQUEST", "Missing options", null);
                            return;
                        }
                        // Login sends the options unchanged, with no transport filtering or
                        // display-name fill-in, as the only LoginOption in the request's list.
                        String jSONObject4 = new JSONObject(map2).toString();
                        CredentialClient credentialClient2 = new CredentialClient(activity2, 0);
                        final LoginRequest loginRequest = new LoginRequest(ChannelArguments.listOf(new LoginOption(jSONObject4)));
                        DispatcherBase dispatcher2 = DispatcherRegistry.defaultDispatcher;
                        final PasskeyPlugin passkeyPlugin2 = this;
                        // As with register, the reply is left to LoginTask, which receives the
                        // result object.
                        CoroutineLauncher.launch(ScopeFactory.create(MainDispatcherHolder.dispatcher), null, null, new LoginTask(credentialClient2, activity2, loginRequest, (io.flutter.plugin.common.a) result, passkeyPlugin2, null), 3);
                        return;
                    }
                    break;
                case 1158616740:
                    if (str.equals("isSupported")) {
                        ((io.flutter.plugin.common.a) result).success(Boolean.valueOf(Build.VERSION.SDK_INT >= 28));
                        return;
                    }
                    break;
            }
        }
        ((io.flutter.plugin.common.a) result).notImplemented();
    }

    /**
     * Restores the Activity cleared by onDetachedFromActivityForConfigChanges, so register and
     * login work again after the configuration change.
     */
    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
    }
}
