/*
 * Turns a playback error into a map of diagnostic details for the Flutter side. It walks the
 * error's cause chain once into causes. The chain supplies cause names and messages and the first
 * HTTP-type, stuck-type and timeout causes. A load type is chosen from the error code, the failing
 * request path or the caller's default. Each optional key is added only when its source is found.
 */
package uz.shs.better_player_plus;

import android.net.Uri;

import androidx.media3.exoplayer.ExoTimeoutException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.bn3;
import unnamed.d9;
import unnamed.da2;
import unnamed.ep4;
import unnamed.fm1;
import unnamed.g7;
import unnamed.id1;
import unnamed.ok0;
import unnamed.pk0;
import unnamed.qa1;
import unnamed.u64;
import unnamed.uk4;
import unnamed.v64;
import unnamed.vz2;
import unnamed.w01;
import unnamed.zg3;

public final class PlaybackErrorDetailsKt {
    private static final int MAX_CAUSE_DEPTH = 5;

    /**
     * Returns the direct cause of th, which may be null.
     */
    public static Throwable unwrapCause(Throwable th) {
        return causeOf(th);
    }

    public static final Map<String, Object> playbackErrorDetails(bn3 error, String defaultLoadType) {
        error.getClass();
        Throwable cause = error.getCause();
        g7 nextCause = new g7(8);
        // A null cause uses id1.a instead of a chain seeded with null. Otherwise the chain starts
        // at the cause, and g7(8) produces each further element.
        u64 sequence = cause == null ? id1.a : new fm1(new d9(13, cause), nextCause, 1);
        // causes is iterated five times below: names, messages, then separate searches for da2,
        // uk4 and ExoTimeoutException.
        Iterable causes = v64.a(sequence instanceof qa1 ? ((qa1) sequence).take() : new ep4(sequence));
        zg3 platformEntry = new zg3("platform", "android");
        zg3 kindEntry = new zg3("kind", "failed");
        zg3 errorCodeEntry = new zg3("errorCode", Integer.valueOf(error.errorCode));
        zg3 errorCodeNameEntry = new zg3("errorCodeName", error.getErrorCodeName());
        // pk0.h sizes the list from causes, with 10 as the fallback capacity.
        ArrayList causeNames = new ArrayList(pk0.h(causes, 10));
        Iterator<Object> iterator = causes.iterator();
        while (iterator.hasNext()) {
            causeNames.add(((Throwable) iterator.next()).getClass().getSimpleName());
        }
        zg3 causeChainEntry = new zg3("causeChain", causeNames);
        ArrayList causeMessages = new ArrayList(pk0.h(causes, 10));
        for (Throwable th : (Iterable<Throwable>) causes) {
            String message = th.getMessage();
            // A null message becomes a fixed string, so causeMessages stays the same length as
            // causeChain and matches it index by index.
            if (message == null) {
                message = "";
            }
            causeMessages.add(message);
        }
        Map details = vz2.e(new zg3[]{platformEntry, kindEntry, errorCodeEntry, errorCodeNameEntry, causeChainEntry, new zg3("causeMessages", causeMessages)});
        Iterator<Object> iterator2 = causes.iterator();
        da2 httpError;
        // Only the first da2 in the chain counts; its M value becomes httpCode.
        while (true) {
            if (iterator2.hasNext()) {
                Object next = iterator2.next();
                httpError = next instanceof da2 ? (da2) next : null;
                if (httpError != null) break;
            } else {
                httpError = null;
                break;
            }
        }
        if (httpError != null) {
            details.put("httpCode", httpError.M);
        }
        w01 dataSpec;
        Uri uri;
        String path;
        String lowerCase;
        if (httpError != null && (dataSpec = httpError.I) != null && (uri = dataSpec.a) != null && (path = uri.getPath()) != null) {
            lowerCase = path.toLowerCase(Locale.ROOT);
        } else {
            lowerCase = null;
        }
        int errorCode = error.errorCode;
        String loadType = defaultLoadType;
        // The error code range wins over the path. For example, code 6001 replaces the load type
        // with a fixed value whatever the request path is. Otherwise the manifest suffixes are
        // checked before the segment suffixes, and the first matching segment suffix ends the
        // loop.
        if (6000 <= errorCode && errorCode < 7000) {
            loadType = "";
        } else if (lowerCase != null && lowerCase.endsWith("") || lowerCase != null && lowerCase.endsWith("")) {
            loadType = "manifest";
        } else {
            List segmentSuffixes = ok0.d(new String[]{"", "", "", "", ""});
            for (String suffix : (List<String>) segmentSuffixes) {
                if (lowerCase != null && lowerCase.endsWith(suffix)) {
                    loadType = "segment";
                    break;
                }
            }
        }
        // The first uk4 in the chain supplies stuckType from its H field.
        Iterator<Object> iterator3 = causes.iterator();
        uk4 stuckError;
        while (true) {
            if (iterator3.hasNext()) {
                Object next2 = iterator3.next();
                stuckError = next2 instanceof uk4 ? (uk4) next2 : null;
                if (stuckError != null) break;
            } else {
                stuckError = null;
                break;
            }
        }
        if (stuckError != null) {
            details.put("stuckType", stuckError.H);
        }
        ExoTimeoutException timeoutError = null;
        // The first ExoTimeoutException in the chain supplies timeoutOperation.
        Iterator<Object> iterator4 = causes.iterator();
        while (true) {
            if (iterator4.hasNext()) {
                Object next3 = iterator4.next();
                ExoTimeoutException exoTimeoutException = next3 instanceof ExoTimeoutException ? (ExoTimeoutException) next3 : null;
                if (exoTimeoutException != null) {
                    timeoutError = exoTimeoutException;
                    break;
                }
            } else {
                break;
            }
        }
        if (timeoutError != null) {
            details.put("timeoutOperation", timeoutError.timeoutOperation);
        }
        // loadType is null only when defaultLoadType was null and no branch replaced it; the key
        // is then left out.
        if (loadType != null) {
            details.put("loadType", loadType);
        }
        return details;
    }

    private static final Throwable causeOf(Throwable th) {
        // Throws NullPointerException for a null throwable before reading its cause.
        th.getClass();
        return th.getCause();
    }
}
