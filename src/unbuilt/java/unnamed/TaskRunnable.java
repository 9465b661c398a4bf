/*
 * Holds a target, an argument and a case number. run casts both to the types that case expects and
 * performs one deferred action. The actions forward to library callbacks for downloads, HLS and
 * media metrics, set up GL input and output surfaces, and complete task sources. They also answer
 * crash-reporting and messaging channel calls, refresh session tokens after a batch of requests,
 * post a web view channel message and finish a scheduled job. Cases share nothing beyond the three
 * fields. A case number paired with the wrong object types fails with ClassCastException when run.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.hls.HlsContentSteeringTracker;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.offline.DownloadHelper;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable {
   public final int caseId;
   public final Object target;
   public final Object argument;

   /**
    * The argument may be null only in cases that accept it, such as case 20's second resource.
    */
   public TaskRunnable(Object target, int caseId, Object argument) {
      this.caseId = caseId;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int selected = this.caseId;
      // The unit result passed to completion sources and reply callbacks in several cases below.
      VoidResult done = VoidResult.INSTANCE;
      Object argument = this.argument;
      Object target = this.target;
      switch (selected) {
      // Cases 0, 1 and 17 to 19 forward the target and argument unchanged to static helpers of the
      // named library classes.
      case 0:
         DownloadHelper.c((DownloadHelper) target, (IOException) argument);
         return;
      case 1:
         DownloadHelper.a((DownloadHelper) target, (DownloadHelper.Callback) argument);
         return;
      case 2: {
         GlSurfaceProcessor processor = (GlSurfaceProcessor) target;
         SurfaceRequestHandle request = (SurfaceRequestHandle) argument;
         // Builds an input surface. It counts the new input, checks that the renderer is
         // initialized and called on its GL thread, then wraps the primary or secondary texture id
         // in a SurfaceTexture sized to the requested resolution.
         processor.inputSurfaceCount++;
         TextureRenderer renderer = processor.renderer;
         boolean secondary = request.secondary;
         Size resolution = request.resolution;
         GlChecks.checkInitialized(renderer.initialized, true);
         GlChecks.checkGlThread(renderer.glThread);
         int textureId = secondary ? renderer.secondaryTextureId : renderer.primaryTextureId;
         SurfaceTexture texture = new SurfaceTexture(textureId);
         texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
         Surface surface = new Surface(texture);
         request.provideSurface(surface, processor.glExecutor, new SurfaceReleaseListener(processor, texture, surface));
         // Only the primary texture registers the processor as its frame listener on the GL
         // handler. The secondary texture is stored without one.
         if (secondary) {
            processor.secondaryTexture = texture;
         } else {
            processor.primaryTexture = texture;
            texture.setOnFrameAvailableListener(processor, processor.glHandler);
         }
         return;
      }
      case 3: {
         GlSurfaceProcessor processor = (GlSurfaceProcessor) target;
         OutputSurfaceHandle output = (OutputSurfaceHandle) argument;
         // The output's callback is bound to the GL executor. The surface is registered with the
         // renderer and recorded against its output so it can be looked up later.
         Surface surface = output.getSurface(processor.glExecutor, new ProcessorCallback(processor, 2, output));
         processor.renderer.registerOutputSurface(surface);
         processor.outputSurfaces.put(output, surface);
         return;
      }
      case 4: {
         Map.Entry entry = (Map.Entry) target;
         EventPayload payload = (EventPayload) argument;
         ((EventSubscriber) entry.getKey()).onEvent(payload);
         return;
      }
      case 5:
         ((IntentHandler) target).handle((Intent) argument);
         return;
      case 6: {
         String name = (String) target;
         CompletionSource source = (CompletionSource) argument;
         try {
            // An IllegalStateException from the lookup or the delete still completes the source
            // with success; any other exception fails it.
            NamedApp.get(name).delete();
            source.setResult(done);
         } catch (IllegalStateException e) {
            source.setResult(done);
         } catch (Exception e) {
            source.setError(e);
         }
         return;
      }
      case 7:
         ((ResultCallback) target).success((String) argument);
         return;
      case 8: {
         ReplyCallback callback = (ReplyCallback) target;
         CrashlyticsBridge bridge = (CrashlyticsBridge) argument;
         try {
            CrashController controller = CrashReporter.getInstance().core.controller;
            PendingTask task;
            // compareAndSet lets only the first call on a controller answer from the real pending
            // task. Any later call logs a warning and answers false at once.
            if (!controller.unsentCheckStarted.compareAndSet(false, true)) {
               Log.w("FirebaseCrashlytics",
                     "checkForUnsentReports should only be called once per execution.", null);
               task = TaskUtil.completed(Boolean.FALSE);
            } else {
               task = controller.unsentReportsAvailable.task;
            }
            Boolean available = (Boolean) TaskUtil.await(task);
            callback.invoke(new ResultBox(available));
         } catch (Exception e) {
            bridge.getClass();
            // Any exception, including one from await, is reported through the callback instead of
            // propagating.
            CrashlyticsBridge.reportFailure(callback, e);
         }
         return;
      }
      case 9: {
         ReplyCallback callback = (ReplyCallback) target;
         CrashlyticsBridge bridge = (CrashlyticsBridge) argument;
         try {
            // Replies with whatever the core holds for crashedPreviously, passed through as is.
            Boolean crashed = CrashReporter.getInstance().core.crashedPreviously;
            callback.invoke(new ResultBox(crashed));
         } catch (Exception e) {
            bridge.getClass();
            CrashlyticsBridge.reportFailure(callback, e);
         }
         return;
      }
      case 10: {
         ReplyCallback callback = (ReplyCallback) target;
         CrashlyticsBridge bridge = (CrashlyticsBridge) argument;
         try {
            CrashController controller = CrashReporter.getInstance().core.controller;
            // Cases 10 and 11 differ only in resolving the report action with false or true. The
            // reply follows right after, without waiting on reportActionHandled.
            controller.reportAction.trySetResult(Boolean.FALSE);
            PendingTask handled = controller.reportActionHandled.task;
            callback.invoke(new ResultBox(done));
         } catch (Exception e) {
            bridge.getClass();
            CrashlyticsBridge.reportFailure(callback, e);
         }
         return;
      }
      case 11: {
         ReplyCallback callback = (ReplyCallback) target;
         CrashlyticsBridge bridge = (CrashlyticsBridge) argument;
         try {
            CrashController controller = CrashReporter.getInstance().core.controller;
            controller.reportAction.trySetResult(Boolean.TRUE);
            PendingTask handled = controller.reportActionHandled.task;
            callback.invoke(new ResultBox(done));
         } catch (Exception e) {
            bridge.getClass();
            CrashlyticsBridge.reportFailure(callback, e);
         }
         return;
      }
      case 12: {
         Intent intent = (Intent) target;
         CountDownLatch latch = (CountDownLatch) argument;
         // Hands the intent and its latch to the background messaging service's static handler.
         FlutterFirebaseMessagingBackgroundService.A0.a(intent, latch);
         return;
      }
      case 13: {
         MessagingReply reply = (MessagingReply) target;
         MessagingBridge bridge = (MessagingBridge) argument;
         HashMap registry = MessagingBridge.registry;
         try {
            Boolean configured = MessagingConfig.getInstance().autoInitEnabled;
            // An explicit auto-init setting wins. When it is null, the default app's
            // collection-enabled default is used instead.
            Boolean enabled = configured != null ? configured.booleanValue() : NamedApp.getDefault().isCollectionEnabledByDefault();
            reply.invoke(new ResultBox(enabled));
         } catch (Exception e) {
            bridge.getClass();
            MessagingBridge.reportFailure(reply, e);
         }
         return;
      }
      case 14:
         ((ReplyHolder) target).result.success(argument);
         return;
      case 15: {
         ArrayList list = (ArrayList) target;
         RequestBatch batch = (RequestBatch) argument;
         batch.getClass();
         // Each request callback is completed with its paired response before any token state is
         // touched.
         for (Pair pair : (ArrayList<Pair>) list) {
            RequestCallback callback = (RequestCallback) pair.first;
            Object response = pair.second;
            // Throws NullPointerException on a null response before its callback runs, and the
            // remaining pairs are then skipped.
            response.getClass();
            callback.onCompleted((RequestResponse) response);
         }
         for (TokenRefreshState state : (ArrayList<TokenRefreshState>) batch.callbacks) {
            RefreshResult result = state.refreshResult;
            SessionToken token = state.token;
            AtomicBoolean permissionsFetched = state.permissionsFetched;
            Set granted = state.grantedPermissions;
            Set declined = state.declinedPermissions;
            Set expired = state.expiredPermissions;
            AtomicBoolean refreshInProgress = (AtomicBoolean) state.owner.refreshInProgress;
            String accessToken = (String) result.accessToken;
            int expiresAt = result.expiresAt;
            Long dataAccessExpiration = (Long) result.dataAccessExpiration;
            String graphDomain = (String) result.graphDomain;
            try {
               TokenManagerCompanion managers = ApiRegistrar.tokenManagers;
               // With no current token, nothing is replaced and only the flag below is cleared.
               if ((SessionToken) managers.getInstance().currentToken != null) {
                  SessionToken current = (SessionToken) managers.getInstance().currentToken;
                  String currentUserId;
                  if (current != null) {
                     currentUserId = current.userId;
                  } else {
                     currentUserId = null;
                  }
                  // Only a token that still belongs to the same user is replaced.
                  if (currentUserId != null ? currentUserId.equals(token.userId) : token.userId == null) {
                     // If no permissions were fetched and the result has neither a new token nor
                     // an expiry, the current token is kept.
                     if (!permissionsFetched.get() && accessToken == null && expiresAt == 0) {
                        continue;
                     }
                     Date expires = token.expires;
                     // expiresAt is absolute seconds: 1,700,000,000 becomes 1,700,000,000,000 ms.
                     // The 1000L factor widens to long before multiplying, so the product cannot
                     // overflow an int. expiresIn is relative, added to the current time. With
                     // neither set, the old expiry stays.
                     if (result.expiresAt != 0) {
                        int expiresAtSeconds = result.expiresAt;
                        expires = new Date(expiresAtSeconds * 1000L);
                     } else if (result.expiresIn != 0) {
                        long now = new Date().getTime();
                        long expiry = result.expiresIn * 1000L + now;
                        expires = new Date(expiry);
                     }
                     Object companion = SessionToken.companion;
                     if (accessToken == null) {
                        accessToken = token.token;
                     }
                     String applicationId = token.applicationId;
                     String userId = token.userId;
                     // Permission sets come from the refresh only when they were fetched;
                     // otherwise the old token's sets carry over.
                     if (!permissionsFetched.get()) {
                        granted = token.permissions;
                     }
                     if (!permissionsFetched.get()) {
                        declined = token.declinedPermissions;
                     }
                     if (!permissionsFetched.get()) {
                        expired = token.expiredPermissions;
                     }
                     TokenSource source = token.source;
                     Date lastRefresh = new Date();
                     Date dataAccessExpirationDate;
                     if (dataAccessExpiration != null) {
                        long longValue = dataAccessExpiration;
                        // The data-access expiration is also given in seconds and converted to
                        // milliseconds the same way.
                        dataAccessExpirationDate = new Date(longValue * 1000L);
                     } else {
                        dataAccessExpirationDate = token.dataAccessExpiration;
                     }
                     if (graphDomain == null) {
                        graphDomain = token.graphDomain;
                     }
                     SessionToken refreshed = new SessionToken(accessToken, applicationId, userId, granted, declined, expired,
                           source, expires, lastRefresh, dataAccessExpirationDate, graphDomain);
                     managers.getInstance().setCurrentToken(refreshed, true);
                  }
               }
            } finally {
               // The finally clears the refresh flag on every path: when the token is replaced,
               // skipped, left alone by the continue above, or when building it throws.
               refreshInProgress.set(false);
            }
         }
         return;
      }
      case 16:
         ((EventConsumer) target).consume((ConsumedEvent) argument);
         return;
      case 17:
         HlsContentSteeringTracker.b((HlsContentSteeringTracker) target, (String) argument);
         return;
      case 18:
         HlsInterstitialsAdsLoader.l((Handler) target, (AdsLoaderEvent) argument);
         return;
      case 19:
         HlsInterstitialsAdsLoader.g((Handler) target, (AdsLoaderUpdate) argument);
         return;
      case 20: {
         DisposableResource resource = (DisposableResource) target;
         DisposableResource other = (DisposableResource) argument;
         // If the first dispose throws, the second resource is not disposed.
         resource.dispose();
         if (other != null) {
            other.dispose();
         }
         return;
      }
      case 21: {
         ValueSupplier supplier = (ValueSupplier) target;
         CompletionSource source = (CompletionSource) argument;
         try {
            // The source gets the supplier's value, or the exception it throws.
            source.setResult(supplier.supply());
         } catch (Exception e) {
            source.setError(e);
         }
         return;
      }
      case 22: {
         JsChannel channel = (JsChannel) target;
         String message = (String) argument;
         JsChannelApi api = channel.api;
         CallbackVariant callback = new CallbackVariant(4);
         // Null-checks the message and registrar; the message is sent on the postMessage channel
         // only when the channel is registered in the instance manager.
         message.getClass();
         ApiRegistrar registrar = api.registrar;
         registrar.getClass();
         if (!((InstanceRegistry) registrar.instanceRegistry).contains(channel)) {
            new ChannelError("missing-instance-error",
                  "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                  "");
         } else {
            MessageTransport messenger = (MessageTransport) registrar.messenger;
            ChannelCodec codec = registrar.codec();
            new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null)
                  .send(ArgumentLists.of(channel, message), new ReplyAdapter(28, callback));
         }
         return;
      }
      case 23: {
         JobService service = (JobInfoSchedulerService) target;
         JobParameters parameters = (JobParameters) argument;
         int marker = JobInfoSchedulerService.H;
         // Passing false to jobFinished asks the scheduler not to reschedule the job.
         service.jobFinished(parameters, false);
         return;
      }
      case 24: {
         ItemSelection selection = (ItemSelection) target;
         SelectionOwner owner = (SelectionOwner) argument;
         Set selectedItems = new HashSet<>();
         if (selection != null) {
            selectedItems.addAll((LinkedHashSet) selection.items);
         }
         ((SelectionListener) owner.listener).getClass();
         return;
      }
      case 25: {
         LoginLogger logger = (LoginLogger) target;
         Bundle parameters = (Bundle) argument;
         // Nothing is logged while LoginLogger is in the crash shield's disabled set. Any
         // Throwable from logging is handed to the shield instead of propagating.
         if (!CrashShield.disabledClasses.contains(LoginLogger.class)) {
            try {
               logger.eventLogger.logImplicitly("fb_mobile_login_heartbeat", parameters);
            } catch (Throwable e) {
               CrashShield.handleThrowable(LoginLogger.class, e);
            }
         }
         return;
      }
      case 26:
         // Cases 26 to 28 forward track, network and error events to the metrics listener's static
         // handlers.
         MediaMetricsListener.d((MediaMetricsListener) target, (TrackChangeEvent) argument);
         return;
      case 27:
         MediaMetricsListener.c((MediaMetricsListener) target, (NetworkEvent) argument);
         return;
      case 28:
         MediaMetricsListener.a((MediaMetricsListener) target, (PlaybackErrorEvent) argument);
         return;
      default:
         // The default handles PlaybackMetrics, so any case number not matched above ends here.
         MediaMetricsListener.b((MediaMetricsListener) target, (PlaybackMetrics) argument);
         return;
      }
   }
}
