/*
 * Gathers static one-call bridges to Android framework APIs: device contexts, credential-manager
 * results, accessibility nodes, velocity and fling limits, text line height, camera2 extension and
 * settings-override features, and activity options. Most methods forward their arguments
 * unchanged. The credential helpers instead pull a typed extra out of an Intent and return null
 * when it is absent. When the extra is present, they convert the platform object into the
 * library's own credential types through factory classes.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialResponse;
import android.credentials.Credential;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialResponse;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraExtensionCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.ExtensionSessionConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Bundle;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import java.util.LinkedHashMap;

public abstract class ApiCompat {
    /**
     * Forwards the id to Context.createDeviceContext, which returns a context associated with that
     * device id.
     */
    public static Context createDeviceContext(Context context, int i) {
        return context.createDeviceContext(i);
    }

    /**
     * Returns null when the intent carries no create-credential exception. Otherwise it maps the
     * platform exception's type string and message to a library exception through
     * CredentialExceptionFactory.
     */
    public static CredentialException getCreateCredentialException(Intent intent) {
        CredentialException exception;
        CreateCredentialException createCredentialException = (CreateCredentialException) intent.getSerializableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION", CreateCredentialException.class);
        if (createCredentialException == null) {
            return null;
        }
        String type = createCredentialException.getType();
        // A null type fails here with NullPointerException before it reaches the factory.
        type.getClass();
        exception = CredentialExceptionFactory.forCreateType(type, createCredentialException.getMessage());
        return exception;
    }

    /**
     * Returns null when the response extra is missing; otherwise str is passed to
     * CredentialResponseFactory together with the response's data bundle.
     */
    public static CredentialResponse getCreateCredentialResponse(Intent intent, String str) {
        CredentialResponse response;
        CreateCredentialResponse createCredentialResponse = (CreateCredentialResponse) intent.getParcelableExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE", CreateCredentialResponse.class);
        if (createCredentialResponse == null) {
            return null;
        }
        Bundle data = createCredentialResponse.getData();
        data.getClass();
        response = CredentialResponseFactory.fromBundle(str, data);
        return response;
    }

    /**
     * Unlike the create variant, this also checks the intent itself for null before reading the
     * extra.
     */
    public static GetCredentialException2 getGetCredentialException(Intent intent) {
        intent.getClass();
        GetCredentialException getCredentialException = (GetCredentialException) intent.getSerializableExtra("android.service.credentials.extra.GET_CREDENTIAL_EXCEPTION", GetCredentialException.class);
        if (getCredentialException == null) {
            return null;
        }
        String type = getCredentialException.getType();
        type.getClass();
        return CredentialExceptionFactory.forGetType(type, getCredentialException.getMessage());
    }

    /**
     * Unwraps response, credential, type and data in turn and fails with NullPointerException on
     * any null below the response. The credential is rebuilt through CredentialFactory and wrapped
     * in a library response.
     */
    public static GetCredentialResponse2 getGetCredentialResponse(Intent intent) {
        Credential2 credential2;
        intent.getClass();
        GetCredentialResponse getCredentialResponse = (GetCredentialResponse) intent.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", GetCredentialResponse.class);
        if (getCredentialResponse == null) {
            return null;
        }
        Credential credential = getCredentialResponse.getCredential();
        credential.getClass();
        String type = credential.getType();
        type.getClass();
        Bundle data = credential.getData();
        data.getClass();
        credential2 = CredentialFactory.fromBundle(type, data);
        return new GetCredentialResponse2(credential2);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction;
        accessibilityAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
        return accessibilityAction;
    }

    /**
     * Reads the velocity for axis i as last computed by the tracker's computeCurrentVelocity, so
     * velocities must be computed first.
     */
    public static float getAxisVelocity(VelocityTracker velocityTracker, int i) {
        return velocityTracker.getAxisVelocity(i);
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo accessibilityNodeInfo, Rect rect) {
        accessibilityNodeInfo.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getContainerTitle();
    }

    /**
     * Same as deviceId, except that a null context fails at the explicit check.
     */
    public static int requireDeviceId(Context context) {
        context.getClass();
        return context.getDeviceId();
    }

    public static int deviceId(Context context) {
        return context.getDeviceId();
    }

    /**
     * The three ints are the input device id, motion axis and input source, in the framework's
     * parameter order; the minimum variant below takes the same arguments.
     */
    public static int scaledMaxFlingVelocity(ViewConfiguration viewConfiguration, int i, int i2, int i3) {
        return viewConfiguration.getScaledMaximumFlingVelocity(i, i2, i3);
    }

    public static int scaledMinFlingVelocity(ViewConfiguration viewConfiguration, int i, int i2, int i3) {
        return viewConfiguration.getScaledMinimumFlingVelocity(i, i2, i3);
    }

    public static boolean isDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isAccessibilityDataSensitive();
    }

    public static final boolean isCaptureProgressAvailable(CameraExtensionCharacteristics cameraExtensionCharacteristics, int i) {
        return cameraExtensionCharacteristics.isCaptureProcessProgressAvailable(i);
    }

    public static final boolean isPostviewSupported(CameraExtensionCharacteristics cameraExtensionCharacteristics, int i) {
        return cameraExtensionCharacteristics.isPostviewAvailable(i);
    }

    /**
     * True only when the camera lists available settings overrides and that list contains 1, the
     * value putSettingsOverride stores. A missing key gives false.
     */
    public static final boolean supportsSettingsOverride(CameraCharacteristicsWrapper cameraCharacteristicsWrapper) {
        cameraCharacteristicsWrapper.getClass();
        CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES;
        key.getClass();
        int[] iArr = (int[]) ((CameraMetadataAccess) cameraCharacteristicsWrapper).get(key);
        return iArr != null && ArrayUtils.contains(1, iArr);
    }

    /**
     * Forwards the readout timestamp and frame number unchanged to the callback.
     */
    public static final void notifyReadoutStarted(CameraCaptureSession.CaptureCallback captureCallback, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2) {
        captureCallback.onReadoutStarted(cameraCaptureSession, captureRequest, j, j2);
    }

    /**
     * i is the TypedValue unit and f the line height in that unit.
     */
    public static void setTextLineHeight(TextView textView, int i, float f) {
        textView.setLineHeight(i, f);
    }

    public static final void setPostviewConfiguration(ExtensionSessionConfiguration extensionSessionConfiguration, OutputConfiguration outputConfiguration) {
        extensionSessionConfiguration.setPostviewOutputConfiguration(outputConfiguration);
    }

    /**
     * Writes into the caller's map, replacing any earlier value for CONTROL_SETTINGS_OVERRIDE.
     */
    public static final void putSettingsOverride(LinkedHashMap linkedHashMap) {
        linkedHashMap.put(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1);
    }

    /**
     * Always passes false, so these options never turn on identity sharing.
     */
    public static void disableShareIdentity(ActivityOptions activityOptions) {
        activityOptions.setShareIdentityEnabled(false);
    }
}
