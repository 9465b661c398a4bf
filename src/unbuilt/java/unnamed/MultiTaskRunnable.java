/*
 * Runs one of twenty deferred jobs through a single Runnable: taskId, fixed at construction, picks
 * the branch that run() takes, and the two untyped fields target and payload carry that branch's
 * inputs, which the branch casts back to concrete types. Two constructors fix the id themselves
 * (15 and 19); the other two take it from the caller, who must pass objects of exactly the types
 * the chosen branch casts to, or run() fails with a ClassCastException. Branch 13 is by far the
 * largest and delegates to initializeMeasurement(), which wires up and initializes a chain of
 * measurement components and then applies consent, receiver, upload and trigger setup. Branches 15
 * and 18 also delegate to private helpers, and branch 4 is the only one that reassigns payload
 * after construction. toString() gives a custom form only for taskId 0.
 */
package unnamed;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred jobs; taskId selects which one run() performs.
public final class MultiTaskRunnable implements Runnable {

    /**
     * Branch selector for run() and toString(); ids 0 to 19 have their own cases and any other
     * value falls to the default branch, which treats the fields as a flag snapshot store and
     * future.
     */
    public final int taskId;
    /**
     * Not final because branch 4 replaces it with each next queued task, so a re-dispatched
     * instance resumes with the right task.
     */
    public Object payload;
    public final Object target;

    /**
     * Fixes taskId 15, so run() fills the reference from the host's runtime config; requireNonNull
     * runs before the field is set, so a null host throws at construction rather than later inside
     * run().
     */
    public MultiTaskRunnable(MeasurementHost host, AtomicReference reference) {
        this.taskId = 15;
        this.payload = reference;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Performs no checks; the caller is responsible for pairing taskId with payload and target
     * objects of the types that branch expects.
     */
    public MultiTaskRunnable(Object payload, int taskId, Object target) {
        this.taskId = taskId;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes taskId 19; the owner argument is not stored, while the service becomes payload and the
     * runnable becomes target for the queue-append branch.
     */
    public MultiTaskRunnable(TaskQueueOwner owner, TaskQueueService service, Runnable runnable) {
        this.taskId = 19;
        this.payload = service;
        this.target = runnable;
    }

    /**
     * Same effect as the three-argument form with target first; the boolean is not read.
     */
    public MultiTaskRunnable(Object target, Object payload, int taskId, boolean flag) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Invoked for taskId 13 and must run on the worker thread, which the guard check enforces.
     * Components are created, registered and initialized in a fixed order, each bumping
     * runtime.initializedComponents, and the count is compared with expectedComponents near the
     * end. Every "Can't initialize twice" branch returns immediately, so a repeated call stops at
     * the first already-initialized component and none of the later steps, including
     * setupComplete, run.
     */
    private void initializeMeasurement() {
        MeasurementRuntime runtime = (MeasurementRuntime) this.target;
        InitRequest request = (InitRequest) this.payload;
        LifecycleGuard guard = runtime.lifecycleGuard;
        MeasurementLogger logger = runtime.logger;
        PreferenceStore prefs = runtime.preferences;
        MeasurementUtils utils = runtime.utils;
        MeasurementRuntime.checkActive(guard);
        guard.checkOnWorkerThread();
        MeasurementConfig config = runtime.config;
        // The client initializer is initialized before being stored on the runtime, so anything
        // reading runtime.clientInitializer afterwards sees a ready instance.
        ClientInitializer clientInitializer = new ClientInitializer(runtime);
        clientInitializer.initialize();
        runtime.clientInitializer = clientInitializer;
        RemoteConfigRecord params = request.initParams;
        // Without init params the version defaults to 0 and the runtime app id to an empty string;
        // both are passed straight into the AppIdentity constructor.
        long version = params == null ? 0L : params.version;
        BaseBundle extras;
        String runtimeAppId;
        if (params != null && (extras = params.extras) != null) {
            runtimeAppId = extras.getString("runtime_google_app_id", "");
        } else {
            runtimeAppId = "";
        }
        AppIdentity identity = new AppIdentity(runtime, request.sdkVersion, version, runtimeAppId);
        identity.register();
        runtime.appIdentity = identity;
        // Dispatcher and service controller are registered here but initialized later by their own
        // code; the service controller is used further down for reconnects and consent bundles.
        EventDispatcher dispatcher = new EventDispatcher(runtime);
        dispatcher.register();
        runtime.eventDispatcher = dispatcher;
        ServiceController controller = new ServiceController(runtime);
        controller.register();
        runtime.serviceController = controller;
        // The utils runtime is captured before the guard because it is reused later to register
        // the broadcast receiver and probe class loading.
        boolean utilsInitialized = utils.initialized;
        MeasurementRuntime utilsRuntime = (MeasurementRuntime) utils.runtime;
        if (utilsInitialized) {
            StateChecks.fail("Can't initialize twice");
            return;
        }
        utils.checkOnWorkerThread();
        // A zero seed is redrawn once; if the second draw is also zero only a warning is logged
        // and that second value is stored regardless.
        Random random = new SecureRandom();
        long seed = random.nextLong();
        if (seed == 0L) {
            seed = random.nextLong();
            if (seed == 0L) {
                MeasurementLogger utilsLogger = ((MeasurementRuntime) utils.runtime).logger;
                MeasurementRuntime.checkActive(utilsLogger);
                utilsLogger.internalWarning.log("Utils falling back to Random for random id");
            }
        }
        utils.randomSeed.set(seed);
        utilsRuntime.initializedComponents.incrementAndGet();
        utils.initialized = true;
        if (prefs.initialized) {
            StateChecks.fail("Can't initialize twice");
            return;
        }
        // Mode 0 opens the shared preferences as private to the app.
        prefs.preferences = ((MeasurementRuntime) prefs.runtime).context
                .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        // has_been_opened is read before it is written, so hasBeenOpened is false only on the
        // first launch; apply() persists the true value asynchronously.
        prefs.hasBeenOpened = prefs.preferences.getBoolean("has_been_opened", false);
        if (!prefs.hasBeenOpened) {
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putBoolean("has_been_opened", true);
            editor.apply();
        }
        // The interval comes from a flag and is clamped with Math.max, so a negative flag value
        // such as -5 becomes 0.
        prefs.periodicTask = new PeriodicTask(prefs,
                Math.max(0L, ((Long) FlagDefinitions.periodicInterval.get(null)).longValue()));
        ((MeasurementRuntime) prefs.runtime).initializedComponents.incrementAndGet();
        prefs.initialized = true;

        // The rest of the AppIdentity setup is done inline here; it reads through the identity's
        // own runtime and logger rather than the outer ones.
        AppIdentity currentIdentity = runtime.appIdentity;
        if (currentIdentity.initialized) {
            StateChecks.fail("Can't initialize twice");
            return;
        }
        MeasurementRuntime identityRuntime = (MeasurementRuntime) currentIdentity.runtime;
        MeasurementLogger identityLogger = identityRuntime.logger;
        MeasurementRuntime.checkActive(identityLogger);
        identityLogger.verbose.logArgs(currentIdentity.bundledSdkVersion, currentIdentity.dynamiteVersion,
                "sdkVersion bundled with app, dynamiteVersion");
        Context context = identityRuntime.context;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        // Defaults used when the package manager is absent or lookups fail; versionCode uses
        // Integer.MIN_VALUE as its unknown marker in every failure path.
        String versionName = "Unknown";
        String installer = "unknown";
        String appName;
        int versionCode;
        if (packageManager != null) {
            try {
                // An IllegalArgumentException leaves installer at "unknown" and is only logged.
                installer = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.error.logArg(MeasurementLogger.wrapAppId(packageName),
                        "Error retrieving app installer package name. appId");
            }
            // A null installer is recorded as manual_install, and the one listed store package
            // name is replaced by an empty string; every other installer name is kept unchanged.
            if (installer == null) {
                installer = "manual_install";
            } else if ("com.android.vending".equals(installer)) {
                installer = "";
            }
            try {
                // When package info is found, the label falls back to "Unknown" if empty; when
                // lookup throws, versionName keeps its earlier "Unknown" default.
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence label = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    appName = !TextUtils.isEmpty(label) ? label.toString() : "Unknown";
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } else {
                    appName = "Unknown";
                    versionName = "Unknown";
                    versionCode = Integer.MIN_VALUE;
                }
            } catch (PackageManager.NameNotFoundException e) {
                appName = "Unknown";
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.error.logArgs(MeasurementLogger.wrapAppId(packageName), appName,
                        "Error retrieving package info. appId, appName");
                versionCode = Integer.MIN_VALUE;
            }
        } else {
            MeasurementRuntime.checkActive(identityLogger);
            identityLogger.error.logArg(MeasurementLogger.wrapAppId(packageName),
                    "PackageManager is null, app identity information might be inaccurate. appId");
            appName = "Unknown";
            versionName = "Unknown";
            versionCode = Integer.MIN_VALUE;
        }
        currentIdentity.appId = packageName;
        currentIdentity.installerPackage = installer;
        currentIdentity.versionName = versionName;
        currentIdentity.versionCode = versionCode;
        currentIdentity.appName = appName;
        // resetTime is cleared to 0 alongside the identity fields on every initialization.
        currentIdentity.resetTime = 0L;
        // The scion state only selects a log message here and changes no state; values with no
        // case of their own, such as 2 or 5, log both "App measurement disabled" and an internal
        // error.
        int scionState = identityRuntime.getScionState();
        switch (scionState) {
            case 0:
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.verbose.log("App measurement collection enabled");
                break;
            case 1:
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.info.log("App measurement deactivated via the manifest");
                break;
            case 3:
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.info.log("App measurement disabled via the manifest");
                break;
            case 6:
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.info.log("App measurement disabled via the global data collection setting");
                break;
            case 8:
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.info.log("App measurement disabled due to denied storage consent");
                break;
            default:
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.info.log("App measurement disabled");
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.internalError.log("Invalid scion state in identity");
                break;
        }
        // Cleared first so that an IllegalStateException during resolution leaves the field empty
        // rather than stale.
        currentIdentity.googleAppId = "";
        try {
            String googleAppId = currentIdentity.runtimeGoogleAppId;
            // A non-empty runtime-supplied id takes precedence; only when it is empty is the id
            // resolved from the context and resource package.
            if (TextUtils.isEmpty(googleAppId)) {
                googleAppId = AppIdResolver.resolve(context, identityRuntime.resourcePackage);
            }
            currentIdentity.googleAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
            // The enabled message is logged only for state 0, after the id has been settled.
            if (scionState == 0) {
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.verbose.logArgs(currentIdentity.appId, currentIdentity.googleAppId,
                        "App measurement enabled for app package, google app id");
            }
        } catch (IllegalStateException e) {
            MeasurementRuntime.checkActive(identityLogger);
            identityLogger.error.logArgs(MeasurementLogger.wrapAppId(packageName), e,
                    "Fetching Google App Id failed with exception. appId");
        }
        // Reset to null so the field stays null whenever the list below is missing or rejected.
        currentIdentity.safelistedEvents = null;
        MeasurementConfig identityConfig = identityRuntime.config;
        MeasurementRuntime configRuntime = (MeasurementRuntime) identityConfig.runtime;
        ArgumentChecks.checkNotEmpty("analytics.safelisted_events");
        BaseBundle metadata = identityConfig.getMetadata();
        Integer resourceId;
        // The string array resource id comes from the manifest metadata entry; a null bundle is
        // logged as an error and a missing key silently yields no list.
        if (metadata == null) {
            MeasurementLogger configLogger = configRuntime.logger;
            MeasurementRuntime.checkActive(configLogger);
            configLogger.error.log("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        } else if (metadata.containsKey("analytics.safelisted_events")) {
            resourceId = metadata.getInt("analytics.safelisted_events");
        } else {
            resourceId = null;
        }
        List list;
        if (resourceId != null) {
            try {
                // A resource id that does not resolve raises NotFoundException, which is logged
                // and treated as no list.
                String[] stringArray = configRuntime.context.getResources().getStringArray(resourceId);
                if (stringArray != null) {
                    list = Arrays.asList(stringArray);
                } else {
                    list = null;
                }
            } catch (Resources.NotFoundException e) {
                MeasurementLogger configLogger = configRuntime.logger;
                MeasurementRuntime.checkActive(configLogger);
                configLogger.error.logArg(e, "Failed to load string array from metadata: resource not found");
                list = null;
            }
        } else {
            list = null;
        }
        // The list is only taken over when it is absent or every entry is a valid event name.
        boolean listAccepted = true;
        // An empty list is rejected with a warning; otherwise names are validated in order and the
        // first invalid one stops the loop, so if the second of three names fails the third is
        // never checked and the field stays null.
        if (list != null) {
            if (list.isEmpty()) {
                MeasurementRuntime.checkActive(identityLogger);
                identityLogger.warning.log("Safelisted event list is empty. Ignoring");
                listAccepted = false;
            } else {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    String eventName = (String) iterator.next();
                    MeasurementUtils identityUtils = identityRuntime.utils;
                    MeasurementRuntime.checkPresent(identityUtils);
                    if (!identityUtils.isValidName("safelisted event", eventName)) {
                        listAccepted = false;
                        break;
                    }
                }
            }
        }
        if (listAccepted) {
            currentIdentity.safelistedEvents = list;
        }
        // Instant-app status is stored as 1 or 0, and forced to 0 when no package manager was
        // available.
        if (packageManager != null) {
            currentIdentity.instantApp = InstantAppDetector.isInstantApp(context) ? 1 : 0;
        } else {
            currentIdentity.instantApp = 0;
        }
        ((MeasurementRuntime) currentIdentity.runtime).initializedComponents.incrementAndGet();
        currentIdentity.initialized = true;

        JobScheduling scheduling = new JobScheduling(runtime);
        scheduling.register();
        runtime.jobScheduling = scheduling;
        if (scheduling.initialized) {
            StateChecks.fail("Can't initialize twice");
            return;
        }
        Object schedulingRuntime = scheduling.runtime;
        // The system job scheduler service is fetched by name and stored before the component
        // counts itself initialized.
        scheduling.jobScheduler = (JobScheduler) ((MeasurementRuntime) schedulingRuntime).context
                .getSystemService("jobscheduler");
        ((MeasurementRuntime) schedulingRuntime).initializedComponents.incrementAndGet();
        scheduling.initialized = true;

        MeasurementRuntime.checkActive(logger);
        LogLevelWriter debugLog = logger.debug;
        LogLevelWriter infoLog = logger.info;
        LogLevelWriter verboseLog = logger.verbose;
        LogLevelWriter errorLog = logger.error;
        config.getSdkVersion();
        // The SDK version is logged as a fixed constant.
        infoLog.logArg(161000L, "App measurement initialized, version");
        MeasurementRuntime.checkActive(logger);
        infoLog.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appId = identity.getAppId();
        // The debug-app check decides which of the two command hints is logged; the second hint
        // embeds the current app id.
        if (utils.isDebugApp(appId, config.debugAppProperty)) {
            MeasurementRuntime.checkActive(logger);
            infoLog.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
        } else {
            MeasurementRuntime.checkActive(logger);
            infoLog.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                    .concat(String.valueOf(appId)));
        }
        MeasurementRuntime.checkActive(logger);
        debugLog.log("Debug-level message logging enabled");
        // A mismatch between expected and initialized component counts is only logged;
        // runtime.initialized is still set to true right after.
        int expected = runtime.expectedComponents;
        AtomicInteger initializedComponents = runtime.initializedComponents;
        if (expected != initializedComponents.get()) {
            MeasurementRuntime.checkActive(logger);
            errorLog.logArgs(runtime.expectedComponents, initializedComponents.get(), "Not all components initialized");
        }
        runtime.initialized = true;
        long startTime = runtime.startTime;
        MeasurementHost host = runtime.host;
        LifecycleGuard workerGuard = runtime.lifecycleGuard;
        MeasurementRuntime.checkActive(workerGuard);
        workerGuard.checkOnWorkerThread();
        // Upload eligibility is read from the job scheduling component, which requires it to be
        // initialized first.
        MeasurementRuntime.checkInitialized(runtime.jobScheduling);
        UploadEligibility eligibility = runtime.jobScheduling.getEligibility();
        UploadEligibility eligible = UploadEligibility.CLIENT_UPLOAD_ELIGIBLE;
        FlagLoader.ensureLoaded();
        boolean triggerUrisEnabled = config.isFlagEnabled(null, FlagDefinitions.triggerUris);
        boolean uploadEligible = eligibility == eligible;
        boolean registerReceiver = false;
        // Trigger mode is consulted only when the trigger URI flag is on, so with the flag off the
        // receiver depends on upload eligibility alone.
        if (triggerUrisEnabled) {
            utils.checkOnWorkerThread();
            registerReceiver = utils.getTriggerMode() == 1L;
        }
        // One receiver covers both actions and is registered if either condition holds, but the
        // upload job is scheduled only when uploads are eligible, using the delay flag.
        if (registerReceiver || uploadEligible) {
            utils.checkOnWorkerThread();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            ReceiverDispatcher receiver = new ReceiverDispatcher(13, utilsRuntime, false);
            ReceiverRegistrar.register(utilsRuntime.context, receiver, filter, null, null, 2);
            MeasurementLogger receiverLogger = utilsRuntime.logger;
            MeasurementRuntime.checkActive(receiverLogger);
            receiverLogger.debug.log("Registered app receiver");
            if (uploadEligible) {
                MeasurementRuntime.checkInitialized(runtime.jobScheduling);
                runtime.jobScheduling.scheduleUpload((Long) FlagDefinitions.uploadDelay.get(null));
            }
        }
        ConsentStore appInstanceId = prefs.appInstanceId;
        ConsentSettings storedConsent = prefs.getConsent();
        int consentSource = storedConsent.source;
        ConsentStatus adStorage = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
        ConsentStatus analyticsStorage = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
        ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
        ConsentSettings consent;
        // Manifest consent defaults are applied with source -10 only when at least one of the two
        // defaults is set and -10 outranks the stored consent_source, which reads as 100 when
        // absent.
        if ((adStorage != uninitialized || analyticsStorage != uninitialized)
                && ConsentSettings.isHigherPrecedence(-10, prefs.getPrefs().getInt("consent_source", 100))) {
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_STORAGE, adStorage);
            map.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
            consent = new ConsentSettings(map, -10);
        } else {
            // Otherwise, for a non-empty app id and a stored source of 0, 30, 10 or 40, a source
            // -10 consent is set with false as the second argument, and the stored consent is used
            // below.
            if (!TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId())
                    && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 40)) {
                MeasurementRuntime.checkEnabled(host);
                host.setConsent(new ConsentSettings(-10), false);
            }
            consent = null;
        }
        // A consent built from defaults is set with true; in both cases applyConsent receives the
        // consent that was chosen.
        if (consent != null) {
            MeasurementRuntime.checkEnabled(host);
            host.setConsent(consent, true);
        } else {
            consent = storedConsent;
        }
        MeasurementRuntime.checkEnabled(host);
        MeasurementRuntime hostRuntime = (MeasurementRuntime) host.runtime;
        host.applyConsent(consent);
        prefs.checkOnWorkerThread();
        // The stored DMA source decides below whether the manifest ad-user-data default may
        // override it.
        int dmaSource = DmaConsentSettings.parse(prefs.getPrefs().getString("dma_consent_settings", null)).source;
        // The ad personalization default is only logged here; nothing in this method applies it.
        ConsentStatus adPersonalization = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
        if (adPersonalization != uninitialized) {
            MeasurementRuntime.checkActive(logger);
            verboseLog.logArg(adPersonalization, "Default ad personalization consent from Manifest");
        }
        ConsentStatus adUserData = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
        // Mirrors the storage-consent logic: a manifest value wins when -10 outranks the stored
        // DMA source; otherwise, with a non-empty app id and a stored source of 0 or 30, a source
        // -10 setting with null values is written.
        if (adUserData != uninitialized && ConsentSettings.isHigherPrecedence(-10, dmaSource)) {
            MeasurementRuntime.checkEnabled(host);
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_USER_DATA, adUserData);
            host.setDmaConsent(new DmaConsentSettings(map, -10, null, null), true);
        } else if (!TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
            MeasurementRuntime.checkEnabled(host);
            host.setDmaConsent(new DmaConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
        }
        Boolean tcfEnabled = config.getMetaBoolean("google_analytics_tcf_data_enabled");
        // A missing metadata flag reads as null and enables TCF handling; only an explicit false
        // skips it.
        if (tcfEnabled == null || tcfEnabled) {
            MeasurementRuntime.checkActive(logger);
            debugLog.log("TCF client enabled.");
            MeasurementRuntime.checkEnabled(host);
            host.checkOnWorkerThread();
            MeasurementLogger hostLogger = hostRuntime.logger;
            MeasurementRuntime.checkActive(hostLogger);
            hostLogger.debug.log("Register tcfPrefChangeListener.");
            // The task and listener are created once and reused, and the same listener instance is
            // registered with the TCF preferences before the data is refreshed.
            if (host.tcfListener == null) {
                host.tcfTask = new TcfPrefListener(host, hostRuntime, 2);
                host.tcfListener = new Listener(1, host);
            }
            PreferenceStore hostPrefs = hostRuntime.preferences;
            MeasurementRuntime.checkPresent(hostPrefs);
            hostPrefs.getTcfPrefs().registerOnSharedPreferenceChangeListener(host.tcfListener);
            MeasurementRuntime.checkEnabled(host);
            host.refreshTcfData();
        }
        io.sentry.android.core.v firstOpen = prefs.firstOpenTime;
        if (firstOpen.a() == 0L) {
            MeasurementRuntime.checkActive(logger);
            verboseLog.logArg(startTime, "Persisting first open");
            firstOpen.b(startTime);
        }
        MeasurementRuntime.checkEnabled(host);
        TcfListenerManager consentManager = host.consentManager;
        // Clears the stored consent record only when the manager is both enabled and holding
        // stored data.
        if (consentManager.isEnabled() && consentManager.hasStoredData()) {
            PreferenceStore ownerPrefs = ((MeasurementRuntime) consentManager.owner).preferences;
            MeasurementRuntime.checkPresent(ownerPrefs);
            ownerPrefs.consentRecord.set(null);
        }
        // When uploading is impossible, the permission and component diagnostics are logged only
        // if measurement is enabled; with measurement disabled nothing is logged here.
        if (!runtime.canUpload()) {
            if (runtime.isEnabled()) {
                if (!utils.hasPermission("android.permission.INTERNET")) {
                    MeasurementRuntime.checkActive(logger);
                    errorLog.log("App is missing INTERNET permission");
                }
                if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    MeasurementRuntime.checkActive(logger);
                    errorLog.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context runtimeContext = runtime.context;
                // Receiver and service registration checks are skipped for instant apps and when
                // running in the service process.
                if (!PackageChecker.of(runtimeContext).isInstantApp() && !config.isServiceProcess()) {
                    if (!MeasurementUtils.isReceiverEnabled(runtimeContext)) {
                        MeasurementRuntime.checkActive(logger);
                        errorLog.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!MeasurementUtils.isServiceEnabled(runtimeContext)) {
                        MeasurementRuntime.checkActive(logger);
                        errorLog.log("AppMeasurementService not registered/enabled");
                    }
                }
                MeasurementRuntime.checkActive(logger);
                errorLog.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            // When both the current and stored app ids are non-empty and differ, preferences are
            // wiped but measurement_enabled is read first and written back, local data is reset,
            // the service connection is reset and reconnected, and the app instance id is cleared.
            if (!TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId())) {
                String currentGmpAppId = runtime.getAppIdentity().getGmpAppId();
                prefs.checkOnWorkerThread();
                String storedGmpAppId = prefs.getPrefs().getString("gmp_app_id", null);
                boolean currentEmpty = TextUtils.isEmpty(currentGmpAppId);
                boolean storedEmpty = TextUtils.isEmpty(storedGmpAppId);
                if (!currentEmpty && !storedEmpty) {
                    ArgumentChecks.checkNotNull(currentGmpAppId);
                    if (!currentGmpAppId.equals(storedGmpAppId)) {
                        MeasurementRuntime.checkActive(logger);
                        infoLog.log("Rechecking which service to use due to a GMP App Id change");
                        prefs.checkOnWorkerThread();
                        prefs.checkOnWorkerThread();
                        Boolean measurementEnabled;
                        if (prefs.getPrefs().contains("measurement_enabled")) {
                            measurementEnabled = prefs.getPrefs().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        SharedPreferences.Editor editor = prefs.getPrefs().edit();
                        editor.clear();
                        editor.apply();
                        if (measurementEnabled != null) {
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor restoreEditor = prefs.getPrefs().edit();
                            restoreEditor.putBoolean("measurement_enabled", measurementEnabled);
                            restoreEditor.apply();
                        }
                        runtime.getDataStore().resetData();
                        runtime.serviceController.resetConnection();
                        runtime.serviceController.connect();
                        firstOpen.b(startTime);
                        appInstanceId.set(null);
                    }
                }
                // The current app id is always saved afterwards, so the comparison on the next
                // start uses today's value.
                String gmpAppId = runtime.getAppIdentity().getGmpAppId();
                prefs.checkOnWorkerThread();
                SharedPreferences.Editor editor = prefs.getPrefs().edit();
                editor.putString("gmp_app_id", gmpAppId);
                editor.apply();
            }
            // Without analytics storage consent the stored instance id is cleared before being
            // copied to the host, so the host then receives whatever the cleared store returns.
            if (!prefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                appInstanceId.set(null);
            }
            MeasurementRuntime.checkEnabled(host);
            String instanceId = appInstanceId.get();
            host.appInstanceIdRef.set(instanceId);
            // Probes for the remote config class; only when it cannot be loaded are active feature
            // rollouts logged and cleared.
            try {
                utilsRuntime.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e) {
                ConsentStore featureRollouts = prefs.featureRollouts;
                if (!TextUtils.isEmpty(featureRollouts.get())) {
                    MeasurementRuntime.checkActive(logger);
                    logger.internalWarning.log("Remote config removed with active feature rollouts");
                    featureRollouts.set(null);
                }
            }
            if (!TextUtils.isEmpty(runtime.getAppIdentity().getGmpAppId())) {
                boolean enabled = runtime.isEnabled();
                SharedPreferences storedPrefs = prefs.preferences;
                // The deferred collection preference is written only when neither stored
                // preferences nor config already define it, with the inverse of the enabled state;
                // enabled measurement also resumes deferred work.
                if ((storedPrefs == null ? true : !storedPrefs.contains("deferred_analytics_collection"))
                        && !config.hasDeferredCollectionSetting()) {
                    prefs.setDeferredCollection(!enabled);
                }
                if (enabled) {
                    MeasurementRuntime.checkEnabled(host);
                    host.resumeDeferred();
                }
                SessionManager sessionManager = runtime.sessionManager;
                MeasurementRuntime.checkEnabled(sessionManager);
                sessionManager.timer.reset();
                // A fresh reference is passed, so the fetched instance id is not read back by this
                // method.
                runtime.getServiceController().fetchAppInstanceId(new AtomicReference<>());
                runtime.getServiceController().sendConsentBundle(prefs.dmaBundle.toBundle());
            }
        }
        FlagLoader.ensureLoaded();
        if (config.isFlagEnabled(null, FlagDefinitions.triggerUris)) {
            utils.checkOnWorkerThread();
            if (utils.getTriggerMode() == 1L) {
                long bootDelaySeconds = ((Integer) FlagDefinitions.bootDelaySeconds.get(null)).intValue();
                int jitter = new Random().nextInt(5000);
                // Delay is the boot delay plus up to 5 s of jitter minus device uptime, floored at
                // 500 ms; for a 30 s boot delay, jitter 1200 ms and uptime 10000 ms it is 30000 +
                // 1200 - 10000 = 21200 ms, while an uptime of 60000 ms gives 500 ms.
                long delay = Math.max(500L, bootDelaySeconds * 1000L + jitter - SystemClock.elapsedRealtime());
                if (delay > 500L) {
                    MeasurementRuntime.checkActive(logger);
                    verboseLog.logArg(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                }
                MeasurementRuntime.checkEnabled(host);
                host.checkOnWorkerThread();
                // The trigger task is created once and then rescheduled with the computed delay.
                if (host.triggerTask == null) {
                    host.triggerTask = new TcfPrefListener(host, hostRuntime, 0);
                }
                host.triggerTask.schedule(delay);
            }
        }
        // Set last, so it is true only when every earlier step completed without an early return.
        prefs.setupComplete.set(true);
    }

    /**
     * Used by taskId 15. The payload reference is both the monitor and the result holder; notify()
     * is in finally so a thread waiting on that same reference is woken even when the flag lookup
     * throws.
     */
    private void fetchIntoReference() {
        AtomicReference reference = (AtomicReference) this.payload;
        synchronized (reference) {
            try {
                MeasurementRuntime runtime = (MeasurementRuntime) ((MeasurementHost) this.target).runtime;
                reference.set(runtime.config.getFlagString(runtime.getAppIdentity().getAppId(), FlagDefinitions.lookupFlag));
            } finally {
                ((AtomicReference) this.payload).notify();
            }
        }
    }

    /**
     * Used by taskId 18. Holding the connection's monitor makes the lookup, removal and failure of
     * the pending request atomic with respect to other code synchronized on the connection; if no
     * entry under this request id remains, it returns without logging or failing anything.
     */
    private void timeoutRequest() {
        PendingMessage message = (PendingMessage) this.target;
        MessengerClientConnection connection = (MessengerClientConnection) this.payload;
        int requestId = message.requestId;
        synchronized (connection) {
            SparseArray array = connection.pending;
            PendingMessage pending = (PendingMessage) array.get(requestId);
            if (pending == null) {
                return;
            }
            // The builder is sized as the digit count plus 20, the length of the "Timing out
            // request: " prefix; id 42 gives 22.
            int length = String.valueOf(requestId).length();
            Log.w("MessengerIpcClient",
                    new StringBuilder(length + 20).append("Timing out request: ").append(requestId).toString());
            // The entry is removed before the pending request is failed, then stopIfIdle runs with
            // the updated pending set.
            array.remove(requestId);
            pending.fail(new RemoteRequestException("Timed out waiting for response", null));
            connection.stopIfIdle();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            // Delivers a completed future's result: a fast failure is reported without calling
            // getDone, an ExecutionException is unwrapped to its cause, and any other Throwable
            // from getDone, such as a cancellation, is reported as-is.
            case 0: {
                ResultCallback callback = (ResultCallback) this.target;
                Future future = (Future) this.payload;
                if (future instanceof FastFailureFuture) {
                    Throwable failure = ((FastFailureFuture) future).tryGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    value = FutureUtils.getDone(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(value);
                return;
            }
            // Reuses the stored app set id while it is present and not expired, refreshing its
            // last-used time; otherwise generates a random UUID and stores it. Storage failures
            // reach the task as AppSetIdException, and only success produces a result.
            case 1: {
                AppSetIdStore store = (AppSetIdStore) this.payload;
                TaskSource task = (TaskSource) this.target;
                Context context = (Context) store.context;
                String id = AppSetIdStore.getStorage(context).getString("app_set_id", null);
                long lastUsed = AppSetIdStore.getStorage(context).getLong("app_set_id_last_used_time", -1L);
                // A never-used id has lastUsed -1 and therefore expiry -1, so the current time
                // always exceeds it and a new id is generated.
                long expiry = lastUsed != -1L ? lastUsed + 33696000000L : -1L;
                if (id != null && System.currentTimeMillis() <= expiry) {
                    try {
                        AppSetIdStore.touch(context);
                    } catch (AppSetIdException e) {
                        task.setException(e);
                        return;
                    }
                } else {
                    id = UUID.randomUUID().toString();
                    try {
                        // commit() is used rather than apply() because its boolean result is
                        // needed to detect a failed write.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit()
                                .putString("app_set_id", id).commit()) {
                            String appPackage = String.valueOf(context.getPackageName());
                            Log.e("AppSet",
                                    appPackage.length() != 0 ? "Failed to store app set ID generated for App ".concat(appPackage)
                                    : new String("Failed to store app set ID generated for App "));
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }
                        // The new id's last-used time is recorded before its creation time; if the
                        // creation-time write fails the id stays stored, yet the task still gets
                        // an exception.
                        AppSetIdStore.touch(context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis)
                                .commit()) {
                            String appPackage = String.valueOf(context.getPackageName());
                            Log.e("AppSet",
                                    appPackage.length() != 0
                                    ? "Failed to store app set ID creation time for App ".concat(appPackage)
                                    : new String("Failed to store app set ID creation time for App "));
                            throw new AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetIdException e) {
                        task.setException(e);
                        return;
                    }
                }
                task.setResult(new AppSetIdInfo(id, 1));
                return;
            }
            // Stops an activity by reflection on the activity-thread object, preferring the
            // variant that takes a reason. A plain RuntimeException whose message starts with
            // "Unable to stop" is rethrown, other RuntimeExceptions are swallowed silently, and
            // any other Throwable is logged.
            case 2: {
                Object token = this.target;
                Object activityThread = this.payload;
                try {
                    Method stopWithReason = ActivityRecreator.performStopWithReason;
                    if (stopWithReason != null) {
                        stopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException th) {
                    if (th.getClass() == RuntimeException.class && th.getMessage() != null
                            && th.getMessage().startsWith("Unable to stop")) {
                        throw th;
                    }
                } catch (Throwable th2) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th2);
                }
                return;
            }
            // Forwards the payload bundle to the channel callback on the thread running this task.
            case 3:
                ((ChannelConnection) this.target).callback.onMessageChannelReady((Bundle) this.payload);
                return;
            // Runs queued tasks in a loop on one worker: each task's exception goes to the handler
            // so the loop continues, and the loop returns once the dispatcher has no next task.
            // The counter is local, so it starts at 0 on every run.
            case 4: {
                int completedTasks = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable e) {
                            ExceptionHandlers.handle(EmptyContext.INSTANCE, e);
                        }
                        Runnable next = ((BoundedDispatcher) this.target).obtainNextTask();
                        if (next == null) {
                            return;
                        }
                        // Stored before the yield check so a re-dispatched instance starts with
                        // this next task.
                        this.payload = next;
                        // After a batch of tasks, yield the thread back to the underlying dispatcher.
                        if (++completedTasks >= 16) {
                            BoundedDispatcher dispatcher = (BoundedDispatcher) this.target;
                            if (DispatchSupport.isDispatchNeeded(dispatcher.dispatcher, dispatcher)) {
                                BoundedDispatcher owner = (BoundedDispatcher) this.target;
                                DispatchSupport.dispatch(owner.dispatcher, owner, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // A Throwable escaping the loop, for example from obtainNextTask or the
                    // re-dispatch, decrements the running worker count under the worker lock
                    // before rethrowing.
                    BoundedDispatcher dispatcher = (BoundedDispatcher) this.target;
                    synchronized (dispatcher.workerLock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet(dispatcher);
                    }
                    throw e;
                }
            }
            case 5:
                ((DispatchHandler) this.target).handle((TaskDispatcher) this.payload);
                return;
            // Reads the running work's spec under the processor lock, then, only for specs with
            // constraints, records the spec and its constraint listener job under the scheduler
            // lock, both keyed by the same work id.
            case 6: {
                WorkProcessor processor = ((WorkScheduler) this.target).workManager.processor;
                String workId = (String) this.payload;
                WorkSpecRecord spec = null;
                Object processorLock = processor.lock;
                synchronized (processorLock) {
                    WorkRunner runner = processor.getRunningWork(workId);
                    if (runner != null) {
                        spec = runner.spec;
                    }
                }
                if (spec != null && spec.hasConstraints()) {
                    Object schedulerLock = ((WorkScheduler) this.target).lock;
                    synchronized (schedulerLock) {
                        ((WorkScheduler) this.target).trackedSpecs.put(WorkIds.idOf(spec), spec);
                        WorkScheduler scheduler = (WorkScheduler) this.target;
                        JobHandle job = ConstraintListeners.listen(scheduler.constraints, spec,
                                (TaskDispatcher) ((ExecutorBundle) scheduler.taskExecutor).dispatcher, scheduler);
                        ((WorkScheduler) this.target).listeners.put(WorkIds.idOf(spec), job);
                    }
                }
                return;
            }
            // Skips starting when the target future already holds a cancellation. Waiting on the
            // payload future happens first, so its failure, or one from startWork, is set on the
            // target future instead of starting work.
            case 7:
                if (!(((WorkRunner) this.target).future.value instanceof Cancellation)) {
                    try {
                        ((ListenableFuture) this.payload).get();
                        WorkLog.get().debug(WorkRunner.TAG, "Starting work for " + ((WorkRunner) this.target).spec.workerClassName);
                        WorkRunner runner = (WorkRunner) this.target;
                        runner.future.setFuture(runner.worker.startWork());
                    } catch (Throwable e) {
                        ((WorkRunner) this.target).future.setException(e);
                    }
                }
                return;
            // Handles a sign-in result where error code 0 means success. An account-resolution
            // failure is logged and reported; otherwise the binder becomes an accessor, and the
            // client is disconnected on every path.
            case 8: {
                SignInHandler handler = (SignInHandler) this.target;
                SignInResult result = (SignInResult) this.payload;
                ConnectionStatus status = result.result;
                if (status.errorCode == 0) {
                    AccountResponse response = result.accountResponse;
                    ArgumentChecks.checkNotNull(response);
                    ConnectionStatus accountStatus = response.result;
                    if (accountStatus.errorCode != 0) {
                        String description = String.valueOf(accountStatus);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                trace);
                        handler.callbacks.onSignInFailed(accountStatus);
                        handler.client.disconnect();
                        return;
                    }
                    SignInCallbacks callbacks = handler.callbacks;
                    IBinder binder = response.accessorBinder;
                    AccountAccessor accessor;
                    if (binder == null) {
                        accessor = null;
                    } else {
                        int stubVersion = AccountAccessorStub.version;
                        // A binder whose local interface is already an accessor is used directly;
                        // any other binder is wrapped in a proxy for the same descriptor.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof AccountAccessor) {
                            accessor = (AccountAccessor) localInterface;
                        } else {
                            accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                        }
                    }
                    Set scopes = handler.requestedScopes;
                    // Accessor and scopes are stored on the callbacks either way, but the service
                    // is requested only if the callbacks are connected; a missing accessor or
                    // scope set fails sign-in with status code 4.
                    if (accessor != null && scopes != null) {
                        callbacks.accountAccessor = accessor;
                        callbacks.scopes = scopes;
                        if (callbacks.connected) {
                            ((BaseClient) (ClientHandle) callbacks.apiClient).requestService(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.onSignInFailed(new ConnectionStatus(4, null, null));
                    }
                } else {
                    handler.callbacks.onSignInFailed(status);
                }
                handler.client.disconnect();
                return;
            }
            // Forwards the outcome to the broadcast manager's purchase listener with no purchase
            // list, or logs a warning when no listener is set.
            case 9: {
                BillingService service = (BillingService) this.payload;
                BillingOutcome outcome = (BillingOutcome) this.target;
                PurchaseListener listener = (PurchaseListener) service.broadcastManager.listener;
                BroadcastManager manager = service.broadcastManager;
                if (listener != null) {
                    ((PurchaseListener) manager.listener).onUpdated(outcome, null);
                } else {
                    BillingLog.warn("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            // Reports a service timeout for an asynchronous call to the target listener through
            // the service's timeout handler.
            case 10:
                ((BillingService) this.payload).handleTimeout((BillingListener) this.target, BillingOutcomes.SERVICE_TIMEOUT,
                        FailureKind.EXECUTE_ASYNC_TIMEOUT, null);
                return;
            // Logs the timeout and then answers the callback with the timeout outcome and an empty
            // purchases response.
            case 11: {
                BillingService service = (BillingService) this.payload;
                PurchasesCallback callback = (PurchasesCallback) this.target;
                FailureKind kind = FailureKind.EXECUTE_ASYNC_TIMEOUT;
                BillingOutcome timeout = BillingOutcomes.SERVICE_TIMEOUT;
                service.logFailure(7, timeout, kind);
                Object emptyResponse = PurchasesResponse.EMPTY;
                ImmutableSeq emptySeq = ImmutableSeqs.EMPTY;
                EmptySeq empty = EmptySeq.INSTANCE;
                callback.onResult(timeout, new PurchasesResponse(empty, empty));
                return;
            }
            // Applies a continuation to the completed task. A TaskExecutionException is unwrapped
            // when its cause is an Exception, other exceptions are set directly, a null result
            // fails with NullPointerException, and otherwise the continuation task listens on the
            // returned task with the direct executor.
            case 12: {
                ContinuationTask task = (ContinuationTask) this.target;
                PendingTask next;
                try {
                    next = (PendingTask) task.continuation.then((PendingTask) this.payload);
                } catch (TaskExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        Exception cause = (Exception) e.getCause();
                        task.result.setException(cause);
                        return;
                    }
                    task.result.setException(e);
                    return;
                } catch (Exception e) {
                    task.result.setException(e);
                    return;
                }
                if (next == null) {
                    task.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    DirectExecutor executor = TaskExecutors.DIRECT;
                    next.addSuccessListener(executor, task);
                    next.addFailureListener(executor, task);
                    next.addCancelListener(executor, task);
                }
                return;
            }
            case 13:
                initializeMeasurement();
                return;
            // Records a conditional user property from a bundle; name, origin and value must be
            // present, and when measurement is disabled it is only logged.
            case 14: {
                MeasurementHost host = (MeasurementHost) this.target;
                host.checkOnWorkerThread();
                host.checkRegistered();
                Bundle bundle = (Bundle) this.payload;
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                ArgumentChecks.checkNotEmpty(name);
                ArgumentChecks.checkNotEmpty(origin);
                ArgumentChecks.checkNotNull(bundle.get("value"));
                MeasurementRuntime runtime = (MeasurementRuntime) host.runtime;
                if (!runtime.isEnabled()) {
                    MeasurementLogger logger = runtime.logger;
                    MeasurementRuntime.checkActive(logger);
                    logger.verbose.log("Conditional property not set since app measurement is disabled");
                } else {
                    long triggeredTimestamp = bundle.getLong("triggered_timestamp");
                    Object value = bundle.get("value");
                    ConditionalPropertyRecord property = new ConditionalPropertyRecord(triggeredTimestamp, value, name, origin);
                    EventRecord triggeredEvent;
                    EventRecord timedOutEvent;
                    EventRecord expiredEvent;
                    // The triggered, timed-out and expired events are built from their name and
                    // parameter bundles; an IllegalArgumentException from any of them drops the
                    // whole property without logging.
                    try {
                        MeasurementUtils utils = runtime.utils;
                        MeasurementRuntime.checkPresent(utils);
                        bundle.getString("app_id");
                        triggeredEvent = utils.createEvent(bundle.getString("triggered_event_name"),
                                bundle.getBundle("triggered_event_params"), origin, 0L, 0L, true);
                        MeasurementRuntime.checkPresent(utils);
                        bundle.getString("app_id");
                        timedOutEvent = utils.createEvent(bundle.getString("timed_out_event_name"),
                                bundle.getBundle("timed_out_event_params"), origin, 0L, 0L, true);
                        bundle.getString("app_id");
                        expiredEvent = utils.createEvent(bundle.getString("expired_event_name"),
                                bundle.getBundle("expired_event_params"), origin, 0L, 0L, true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    String appId = bundle.getString("app_id");
                    long creationTimestamp = bundle.getLong("creation_timestamp");
                    String triggerEventName = bundle.getString("trigger_event_name");
                    long triggerTimeout = bundle.getLong("trigger_timeout");
                    long timeToLive = bundle.getLong("time_to_live");
                    // The entry is created inactive and handed to the service controller with all
                    // timing fields taken from the bundle.
                    ConditionalPropertyEntry entry = new ConditionalPropertyEntry(appId, origin, property, creationTimestamp,
                            false, triggerEventName, timedOutEvent, triggerTimeout, triggeredEvent, timeToLive, expiredEvent);
                    runtime.getServiceController().setConditionalProperty(entry);
                }
                return;
            }
            case 15:
                fetchIntoReference();
                return;
            // Stores proposed DMA consent only when its source outranks the stored one, then
            // notifies the service: a direct service task when the service is ready, otherwise a
            // request task only if a request can be sent.
            case 16: {
                HostComponent host = (MeasurementHost) this.target;
                MeasurementRuntime runtime = (MeasurementRuntime) host.runtime;
                PreferenceStore prefs = runtime.preferences;
                MeasurementLogger logger = runtime.logger;
                MeasurementRuntime.checkPresent(prefs);
                prefs.checkOnWorkerThread();
                prefs.checkOnWorkerThread();
                DmaConsentSettings stored = DmaConsentSettings.parse(prefs.getPrefs().getString("dma_consent_settings", null));
                DmaConsentSettings proposed = (DmaConsentSettings) this.payload;
                int source = proposed.source;
                if (ConsentSettings.isHigherPrecedence(source, stored.source)) {
                    SharedPreferences.Editor editor = prefs.getPrefs().edit();
                    editor.putString("dma_consent_settings", proposed.encoded);
                    editor.apply();
                    MeasurementRuntime.checkActive(logger);
                    logger.verbose.logArg(proposed, "Setting DMA consent(FE)");
                    MeasurementRuntime hostRuntime = (MeasurementRuntime) host.runtime;
                    if (hostRuntime.getServiceController().isServiceReady()) {
                        ServiceController controller = hostRuntime.getServiceController();
                        controller.checkOnWorkerThread();
                        controller.checkRegistered();
                        controller.submit(new ServiceTask(controller, 1));
                    } else {
                        ServiceController controller = hostRuntime.getServiceController();
                        controller.checkOnWorkerThread();
                        controller.checkRegistered();
                        if (controller.canSendRequest()) {
                            ServiceRequest request = controller.createRequest(false);
                            controller.submit(new RequestTask(controller, request, 1));
                        }
                    }
                } else {
                    MeasurementRuntime.checkActive(logger);
                    logger.info.logArg(source, "Lower precedence consent source ignored, proposed source");
                }
                return;
            }
            // Updates the identity's tracking id; the change callback runs only when a previous
            // non-null id differs, so null to "x" stays silent, "x" to "y" triggers it and "x" to
            // "x" does not.
            case 17: {
                MeasurementRuntime runtime = (MeasurementRuntime) ((MeasurementHost) this.payload).runtime;
                AppIdentity identity = runtime.getAppIdentity();
                String newId = (String) this.target;
                String oldId = identity.trackingId;
                boolean changed = oldId != null && !oldId.equals(newId);
                identity.trackingId = newId;
                if (changed) {
                    runtime.getAppIdentity().onTrackingIdChanged();
                }
                return;
            }
            case 18:
                timeoutRequest();
                return;
            // Must run on the service's worker thread; the pending list is created on first use,
            // the runnable is appended, and the queue is drained immediately.
            case 19: {
                TaskQueueService service = (TaskQueueService) this.payload;
                service.ensureInitialized();
                Runnable runnable = (Runnable) this.target;
                service.getScheduler().checkOnWorkerThread();
                if (service.pendingTasks == null) {
                    service.pendingTasks = new ArrayList<>();
                }
                service.pendingTasks.add(runnable);
                service.drainQueue();
                return;
            }
            // Applies a newly fetched flag snapshot. The entry replaces the current one only when
            // updates are allowed or none is stored yet, checked again under the store lock. When
            // it is not stored, differing flags notify the listener and stop there. The commit to
            // storage is issued only when updates are allowed, which means only after the entry
            // was stored.
            default: {
                FlagSnapshotStore store = (FlagSnapshotStore) this.payload;
                SnapshotFuture future = (SnapshotFuture) this.target;
                Throwable failure;
                try {
                    FlagSnapshot snapshot = (FlagSnapshot) FutureUtils.getDone(future);
                    SnapshotOptions options = new SnapshotOptions(6, 2, 6);
                    SnapshotEntry entry = new SnapshotEntry(snapshot, options);
                    boolean allowUpdates = store.allowUpdates;
                    SnapshotEntry current = null;
                    boolean stored = false;
                    if (allowUpdates || (current = store.current) == null) {
                        synchronized (store) {
                            if (allowUpdates || (current = store.current) == null) {
                                store.current = entry;
                                ((AtomicInteger) store.updateCounter.count).incrementAndGet();
                                stored = true;
                            }
                        }
                    }
                    // Reaching here unstored implies updates are disallowed and current was read
                    // non-null, so the flag comparison is safe.
                    if (!stored) {
                        FlagMap currentFlags = (FlagMap) current.flags;
                        FlagMap newFlags = (FlagMap) entry.flags;
                        if (!FlagMaps.sameFlags(currentFlags, newFlags)) {
                            FlagUpdateListener listener = (FlagUpdateListener) store.services.listenerRef.get();
                            if (listener != null) {
                                listener.onFlagsUpdated();
                            }
                            return;
                        }
                    }
                    if (store.allowUpdates) {
                        FlagServices services = store.services;
                        SnapshotStorage storage = (SnapshotStorage) services.storageRef.get();
                        String token = snapshot.getSnapshotToken();
                        // Commit failures are caught by a failure catcher wired to the commit
                        // future and run on the services executor.
                        ListenableFuture commit = SnapshotStorage.toListenable(storage.backend.commit(token));
                        CommitFailureHandler handler = new CommitFailureHandler(2, store);
                        SerialExecutor executor = services.getExecutor();
                        int catchingState = CatchingFutureBase.STATE;
                        FailureCatcher catcher = new FailureCatcher(commit, Throwable.class, handler);
                        commit.addListener(catcher, ExecutorWrapper.wrap(executor, catcher));
                    }
                    return;
                } catch (ExecutionException e) {
                    failure = e;
                } catch (CancellationException e) {
                    failure = e;
                }
                // Failures caused by a SecurityException are dropped silently; all others are
                // logged with the config package name.
                if (!(failure.getCause() instanceof SecurityException)) {
                    String configPackage = store.packageName;
                    // The builder is sized as the package name's string length plus 64 to hold the
                    // fixed message text.
                    int capacity = String.valueOf(configPackage).length() + 64;
                    Log.w("FlagStore",
                            StringJoin.append3(new StringBuilder(capacity), "Unable to update local snapshot for ", configPackage,
                            ", may result in stale flags."), failure);
                }
                return;
            }
        }
    }

    /**
     * For taskId 0 the output names this class and holds a single entry with the target callback;
     * every other id uses Object's default form.
     */
    @Override // java.lang.Object
    public String toString() {
        switch (this.taskId) {
            case 0: {
                ToStringFormatter formatter = new ToStringFormatter(MultiTaskRunnable.class.getSimpleName(), 20);
                ResultCallback callback = (ResultCallback) this.target;
                ValueEntry entry = new ValueEntry();
                ((ValueEntry) formatter.tail).next = entry;
                formatter.tail = entry;
                entry.value = callback;
                return formatter.toString();
            }
            default:
                return super.toString();
        }
    }
}
