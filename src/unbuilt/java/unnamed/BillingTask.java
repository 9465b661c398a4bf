/*
 * Runs one billing operation per instance, chosen by the _operation code fixed at construction,
 * against the BillingClientWrapper held in _client. Arguments arrive in obj as a List and are
 * unpacked by position. Results go back through navigationRequester, either at once via reply with
 * ChannelArguments.wrap or wrapError, or later through a ResponseCallback handed to the billing
 * client's listeners. The wrapper's billingClient field is the shared state: case 10 creates and
 * connects it, case 11 ends and clears it, and most other cases report serviceUnavailable() while
 * it is null, so a connect has to come first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.List;

public final class BillingTask implements TaskInvoker {
    /**
     * Selects the branch in invoke: 0 through 12 each have their own case, and any other value
     * falls through to the default product-details query.
     */
    public final int _operation;
    /**
     * Cast to BillingClientWrapper in every branch that uses it, so a holder of any other type
     * fails with ClassCastException only when invoke runs.
     */
    public final ClientHolder _client;

    public BillingTask(ClientHolder clientHolder, int operation) {
        super();
        _operation = operation;
        _client = clientHolder;
    }

    @Override
    public final void invoke(Object obj, NavigationRequester navigationRequester) {
        switch (_operation) {
            case 0:
                // getClass() here and on each unpacked element acts as a null check. A null list
                // or element throws NullPointerException, and an empty list makes get(0) throw
                // IndexOutOfBoundsException. Both happen outside the try, so they leave invoke
                // instead of reaching the callback.
                obj.getClass();
                final List list0 = (List) obj;
                Object object0 = list0.get(0);
                object0.getClass();
                final String purchaseToken0 =
                    (String) object0;
                final NavigationRequester navigationRequester0 =
                    navigationRequester;
                // The ResponseCallback binds the reply target to a per-operation integer, and
                // createCallback combines it with the method name. Every result for this call,
                // including the error paths below, goes through function.
                final Function1 callback0 =
                    new ResponseCallback(navigationRequester0, 17);
                final BillingClientWrapper billingClientWrapper0 =
                    (BillingClientWrapper) _client;
                billingClientWrapper0.getClass();
                final Function1 function =
                    BillingClientWrapper.createCallback(
                        "acknowledgePurchase",
                        callback0);
                final BillingClientImpl billingClientImpl0 =
                    billingClientWrapper0.billingClient;
                // With no client (never connected, or cleared by case 11), the error goes to the
                // callback and break ends the switch, which leaves invoke just as return would.
                if (billingClientImpl0 == null) {
                    CoroutineBridge.invokeWithCallback(
                            function,
                            BillingClientWrapper.serviceUnavailable());
                    break;
                }
                // The acknowledgement result is not returned here; the client hands it to
                // ResultListener, which passes it on to function, so invoke can finish before the
                // answer exists.
                try {
                    AcknowledgeParams acknowledgeParams =
                        new AcknowledgeParams();
                    acknowledgeParams.purchaseToken = purchaseToken0;
                    final ResultListener listener_ =
                        new ResultListener(function);
                    billingClientImpl0.acknowledgePurchase(acknowledgeParams, listener_);
                    return;
                }
                catch (RuntimeException runtimeException0) {
                    String message = "error";
                    CoroutineBridge.invokeWithCallback(
                            function,
                            new ErrorResult(
                                message,
                                runtimeException0.getMessage(),
                                Log.getStackTraceString(runtimeException0)));
                    return;
                }
            // Same flow as case 0, except the token goes into ConsumeParams and consumePurchase
            // reports through the listener.
            case 1:
                obj.getClass();
                final List list1 = (List) obj;
                Object object1 = list1.get(0);
                object1.getClass();
                final String purchaseToken1 =
                    (String) object1;
                final NavigationRequester navigationRequester1 =
                    navigationRequester;
                final Function1 callback1 =
                    new ResponseCallback(navigationRequester1, 10);
                final BillingClientWrapper billingClientWrapper1 =
                    (BillingClientWrapper) _client;
                billingClientWrapper1.getClass();
                final Function1 function1 =
                    BillingClientWrapper.createCallback(
                        "consumeAsync",
                        callback1);
                final BillingClientImpl billingClientImpl1 =
                    billingClientWrapper1.billingClient;
                if (billingClientImpl1 == null) {
                    CoroutineBridge.invokeWithCallback(
                            function1,
                            BillingClientWrapper.serviceUnavailable());
                    break;
                }
                try {
                    final ResultListener listener =
                        new ResultListener(function1);
                    ConsumeParams consumeParams = new ConsumeParams();
                    consumeParams.purchaseToken = purchaseToken1;
                    billingClientImpl1.consumePurchase(consumeParams, listener);
                    return;
                }
                catch (RuntimeException runtimeException1) {
                    String message0 = "error";
                    CoroutineBridge.invokeWithCallback(
                            function1,
                            new ErrorResult(
                                message0,
                                runtimeException1.getMessage(),
                                Log.getStackTraceString(runtimeException1)));
                    return;
                }
            // Queries purchases of one ProductType, taken from the first list element.
            case 2:
                obj.getClass();
                final List list2 = (List) obj;
                Object object2 = list2.get(0);
                object2.getClass();
                final ProductType productType = (ProductType) object2;
                final NavigationRequester navigationRequester2 =
                    navigationRequester;
                final Function1 callback2 =
                    new ResponseCallback(navigationRequester2, 12);
                final BillingClientWrapper billingClientWrapper2 =
                    (BillingClientWrapper) _client;
                billingClientWrapper2.getClass();
                final Function1 function2 =
                    BillingClientWrapper.createCallback(
                        "queryPurchasesAsync",
                        callback2);
                if (billingClientWrapper2.billingClient == null) {
                    CoroutineBridge.invokeWithCallback(
                            function2,
                            BillingClientWrapper.serviceUnavailable());
                    break;
                }
                try {
                    String type;
                    // INAPP maps to "inapp" and SUBS to "subs". Any other constant throws
                    // UnmatchedBranchException before a task is built.
                    switch (productType) {
                        case INAPP:
                            type = "inapp";
                            break;
                        case SUBS:
                            type = "subs";
                            break;
                        default:
                            throw new UnmatchedBranchException();
                    }
                    final BillingClientImpl billingClientImpl2 =
                        billingClientWrapper2.billingClient;
                    final ResultListener listener0 =
                        new ResultListener(function2);
                    billingClientImpl2.getClass();
                    PurchaseHistoryTask purchaseHistoryTask0 =
                        new PurchaseHistoryTask(billingClientImpl2, listener0, type);
                    // executeAsync receives the task, 30000L, a TimeoutRunnable bound to the same
                    // listener, the background executor and the main handler. A null return is
                    // treated as a missing result: the default billing result is logged with
                    // MISSING_RESULT_FROM_EXECUTE_ASYNC and given to the listener with
                    // ResponseCode.ERROR, so the caller still gets an answer.
                    if (BillingClientImpl.executeAsync(
                                purchaseHistoryTask0,
                                30000L,
                                new TimeoutRunnable(billingClientImpl2, 8, listener0),
                                billingClientImpl2.getBackgroundExecutor(),
                                billingClientImpl2.getMainHandler()) ==
                        null) {
                        final BillingResult billingResult0 =
                            billingClientImpl2.getDefaultBillingResult();
                        billingClientImpl2.logError(9, billingResult0, ErrorCode.MISSING_RESULT_FROM_EXECUTE_ASYNC);
                        Placeholder placeholder0 = ProductList.PLACEHOLDER;
                        listener0.onResult(billingResult0, ResponseCode.ERROR);
                    }
                    return;
                }
                catch (RuntimeException runtimeException2) {
                    String message1 = "error";
                    CoroutineBridge.invokeWithCallback(
                            function2,
                            new ErrorResult(
                                message1,
                                runtimeException2.getMessage(),
                                Log.getStackTraceString(runtimeException2)));
                    // This catch ends with break rather than return; both leave invoke, because
                    // nothing follows the switch.
                    break;
                }
            // Looks up product details. The first list element is itself a List of products, which
            // ProductUtils.toArrayList copies into the MultiRoleAdapter.
            case 3:
                obj.getClass();
                final List list3 = (List) obj;
                Object object3 = list3.get(0);
                object3.getClass();
                final List list4 = (List) object3;
                final NavigationRequester navigationRequester3 =
                    navigationRequester;
                final Function1 callback3 =
                    new ResponseCallback(navigationRequester3, 16);
                final BillingClientWrapper billingClientWrapper3 =
                    (BillingClientWrapper) _client;
                billingClientWrapper3.getClass();
                final Function1 function3 =
                    BillingClientWrapper.createCallback(
                        "queryProductDetailsAsync",
                        callback3);
                if (billingClientWrapper3.billingClient == null) {
                    CoroutineBridge.invokeWithCallback(
                            function3,
                            BillingClientWrapper.serviceUnavailable());
                    return;
                }
                try {
                    final MultiRoleAdapter multiRoleAdapter =
                        new MultiRoleAdapter(17);
                    multiRoleAdapter.setProducts(ProductUtils.toArrayList(list4));
                    // If setProducts left target null, the IllegalArgumentException thrown here is
                    // a RuntimeException. The catch below turns it into an ErrorResult with code
                    // "error" and message "Product list must be set to a non empty list.".
                    if ((ProductList) multiRoleAdapter.target == null ) {
                        throw new IllegalArgumentException("Product list must be set to a non empty list.");
                    }
                    ProductDetailsRequest productDetailsRequest0 =
                        new ProductDetailsRequest(
                            multiRoleAdapter);

                    final BillingClientWrapper billingClientWrapper4 =
                        billingClientWrapper3;
                    // This query reports through a ProductDetailsListener that holds the wrapper
                    // and function, instead of the ResultListener used by the other asynchronous
                    // cases.
                    billingClientWrapper4.billingClient.queryProductDetailsAsync(productDetailsRequest0, new ProductDetailsListener(
                                billingClientWrapper4,
                                11,
                                function3));
                    return;
                }
                catch (RuntimeException runtimeException3) {
                    String message2 = "error";
                    CoroutineBridge.invokeWithCallback(
                            function3,
                            new ErrorResult(
                                message2,
                                runtimeException3.getMessage(),
                                Log.getStackTraceString(runtimeException3)));
                    return;
                }
            // Purchase history comes back as a value: queryPurchaseHistory's result is wrapped and
            // sent with reply. This case makes no client check of its own before the call.
            case 4:
                obj.getClass();
                final List list5 = (List) obj;
                Object object4 = list5.get(0);
                object4.getClass();
                final PurchaseHistoryParams params0 =
                    (PurchaseHistoryParams) object4;
                List list6 = null;
                try {
                    final BillingClientWrapper b =
                        (BillingClientWrapper) _client;
                    list6 = ChannelArguments.wrap(b.queryPurchaseHistory(params0));
                }
                catch (Throwable throwable0) {
                    if (throwable0 instanceof ErrorResult) {
                        list6 = ChannelArguments.wrapError(new Object[]{((ErrorResult) throwable0).code, ((ErrorResult) throwable0).message, ((ErrorResult) throwable0).details});
                    } else {
                        list6 =
                            ChannelArguments.wrapError(new String[]{
                                throwable0.getClass().getSimpleName(),
                                throwable0.toString(),
                                StringFormat.format("Cause: ", throwable0.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable0))});
                    }
                }
                // Both the try and the catch assign list6, so reply always runs once, with either
                // a value or an error.
                navigationRequester.reply(list6);
                return;
            // Reports the connection status directly. With no client, serviceUnavailable() is
            // thrown and passes through the catch below like any other Throwable, so the caller
            // gets a wrapped error, not an exception.
            case 5:
                List replyList = null;
                try {
                    final BillingClientWrapper wrapper = (BillingClientWrapper) _client;
                    final BillingClientImpl billingClientImpl =
                        wrapper.billingClient;
                    if (billingClientImpl == null) {
                        throw BillingClientWrapper.serviceUnavailable();
                    }
                    Object connectionStatus =
                        billingClientImpl.getConnectionStatus();
                    replyList =
                        ChannelArguments.wrap(connectionStatus);
                }
                catch (Throwable throwable0) {
                    if (throwable0 instanceof ErrorResult) {
                        replyList = ChannelArguments.wrapError(new Object[]{((ErrorResult) throwable0).code, ((ErrorResult) throwable0).message, ((ErrorResult) throwable0).details});
                    } else {
                        replyList =
                            ChannelArguments.wrapError(new String[]{
                                throwable0.getClass().getSimpleName(),
                                throwable0.toString(),
                                StringFormat.format("Cause: ", throwable0.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable0))});
                    }
                }
                navigationRequester.reply(replyList);
                break;
            // Checks whether alternative-billing-only is available. It takes no arguments, so obj
            // is never read.
            case 6:
                final NavigationRequester navigationRequester6 =
                    navigationRequester;
                final Function1 callback6 =
                    new ResponseCallback(navigationRequester6, 8);

                final BillingClientWrapper billingClientWrapper6 =
                    (BillingClientWrapper) _client;
                billingClientWrapper6.getClass();
                final Function1 function6 =
                    BillingClientWrapper.createCallback(
                        "isAlternativeBillingOnlyAvailableAsync",
                        callback6);
                final BillingClientImpl billingClientImpl6 =
                    billingClientWrapper6.billingClient;
                if (billingClientImpl6 == null) {
                    CoroutineBridge.invokeWithCallback(
                            function6,
                            BillingClientWrapper.serviceUnavailable());
                    break;
                }
                try {
                    final ResultListener listener5 =
                        new ResultListener(function6);
                    // Built with the integer 5 and false; cases 8 and 12 build the same class with
                    // 4 and 3, with the same false flag.
                    BillingAsyncTask billingAsyncTask5 =
                        new BillingAsyncTask(
                            billingClientImpl6,
                            listener5,
                            5,
                            false);
                    // Same scheduling shape as case 2, but TimeoutSupplier supplies the timeout
                    // action. When executeAsync returns null,
                    // notifyAlternativeBillingAvailabilityError tells the listener, using the
                    // default result and MISSING_RESULT_FROM_EXECUTE_ASYNC.
                    if (BillingClientImpl.executeAsync(
                                billingAsyncTask5,
                                30000L,
                                new TimeoutSupplier(
                                    billingClientImpl6,
                                    10,
                                    listener5),
                                billingClientImpl6.getBackgroundExecutor(),
                                billingClientImpl6.getMainHandler()) ==
                        null) {
                        billingClientImpl6.notifyAlternativeBillingAvailabilityError(
                                listener5,
                                billingClientImpl6.getDefaultBillingResult(),
                                ErrorCode.MISSING_RESULT_FROM_EXECUTE_ASYNC,
                                null);
                    }
                    return;
                }
                catch (RuntimeException runtimeException6) {
                    String message6 = "error";
                    CoroutineBridge.invokeWithCallback(
                            function6,
                            new ErrorResult(
                                message6,
                                runtimeException6.getMessage(),
                                Log.getStackTraceString(runtimeException6)));
                    return;
                }
            // Shows the alternative-billing information dialog, which needs both a client and the
            // wrapper's activity. The client is checked first, so with neither present the caller
            // sees serviceUnavailable(), not ACTIVITY_UNAVAILABLE.
            case 7:
                final NavigationRequester navigationRequester7 =
                    navigationRequester;
                final Function1 callback7 =
                    new ResponseCallback(navigationRequester7, 13);

                final BillingClientWrapper billingClientWrapper7 =
                    (BillingClientWrapper) _client;
                billingClientWrapper7.getClass();
                final Function1 function7 =
                    BillingClientWrapper.createCallback(
                        "showAlternativeBillingOnlyInformationDialog",
                        callback7);
                final BillingClientImpl billingClientImpl7 =
                    billingClientWrapper7.billingClient;
                if (billingClientImpl7 == null) {
                    CoroutineBridge.invokeWithCallback(
                            function7,
                            BillingClientWrapper.serviceUnavailable());
                    return;
                }
                final Activity activity0 =
                    billingClientWrapper7.activity;
                // Without an activity the callback gets an ErrorResult with code
                // "ACTIVITY_UNAVAILABLE", message "Not attempting to show dialog" and null
                // details, and no call reaches the client.
                if (activity0 == null) {
                    String message7 = "ACTIVITY_UNAVAILABLE";
                    ErrorResult errorResult7 =
                        new ErrorResult(
                            message7,
                            "Not attempting to show dialog",
                            null);
                    CoroutineBridge.invokeWithCallback(
                            function7,
                            errorResult7);
                    return;
                }
                try {
                    final ResultListener listener7 =
                        new ResultListener(function7);
                    billingClientImpl7.showAlternativeDialog(activity0, listener7);
                    return;
                }
                catch (RuntimeException runtimeException7) {
                    String message8 = "error";
                    CoroutineBridge.invokeWithCallback(
                            function7,
                            new ErrorResult(
                                message8,
                                runtimeException7.getMessage(),
                                Log.getStackTraceString(runtimeException7)));
                    return;
                }
            // Requests reporting details for alternative billing only, in the same pattern as case
            // 6. It uses BillingAsyncTask with 4, a MultiTaskRunnable as the timeout action, and
            // notifyReportingDetailsError when executeAsync returns null.
            case 8:
                final NavigationRequester navigationRequester8 =
                    navigationRequester;
                final Function1 callback8 =
                    new ResponseCallback(navigationRequester8, 9);

                final BillingClientWrapper billingClientWrapper8 =
                    (BillingClientWrapper) _client;
                billingClientWrapper8.getClass();
                final Function1 function8 =
                    BillingClientWrapper.createCallback(
                        "createAlternativeBillingOnlyReportingDetailsAsync",
                        callback8);
                final BillingClientImpl billingClientImpl8 =
                    billingClientWrapper8.billingClient;
                if (billingClientImpl8 == null) {
                    CoroutineBridge.invokeWithCallback(
                            function8,
                            BillingClientWrapper.serviceUnavailable());
                    return;
                }
                try {
                    final ResultListener listener8 =
                        new ResultListener(function8);
                    BillingAsyncTask billingAsyncTask8 =
                        new BillingAsyncTask(
                            billingClientImpl8,
                            listener8,
                            4,
                            false);
                    if (BillingClientImpl.executeAsync(
                                billingAsyncTask8,
                                30000L,
                                new MultiTaskRunnable(
                                    billingClientImpl8,
                                    10,
                                    listener8),
                                billingClientImpl8.getBackgroundExecutor(),
                                billingClientImpl8.getMainHandler()) ==
                        null) {
                        billingClientImpl8.notifyReportingDetailsError(
                                listener8,
                                billingClientImpl8.getDefaultBillingResult(),
                                ErrorCode.MISSING_RESULT_FROM_EXECUTE_ASYNC,
                                null);
                    }
                    return;
                }
                catch (RuntimeException runtimeException8) {
                    String message9 = "error";
                    CoroutineBridge.invokeWithCallback(
                            function8,
                            new ErrorResult(
                                message9,
                                runtimeException8.getMessage(),
                                Log.getStackTraceString(runtimeException8)));
                    return;
                }
            // Shows in-app messages, with the same client-then-activity checks as case 7. Its
            // early exits use break, which ends invoke just like return.
            case 9:
                final NavigationRequester navigationRequester9 =
                    navigationRequester;
                final Function1 callback9 =
                    new ResponseCallback(navigationRequester9, 15);

                final BillingClientWrapper billingClientWrapper9 =
                    (BillingClientWrapper) _client;
                billingClientWrapper9.getClass();
                final Function1 function9 =
                    BillingClientWrapper.createCallback(
                        "showInAppMessages",
                        callback9);
                if (billingClientWrapper9.billingClient == null) {
                    CoroutineBridge.invokeWithCallback(
                            function9,
                            BillingClientWrapper.serviceUnavailable());
                    break;
                }
                final Activity activity1 = billingClientWrapper9.activity;
                if (activity1 == null) {
                    String message10 = "ACTIVITY_UNAVAILABLE";
                    ErrorResult errorResult10 =
                        new ErrorResult(
                            message10,
                            "Not attempting to show dialog",
                            null);
                    CoroutineBridge.invokeWithCallback(
                            function9,
                            errorResult10);
                    break;
                }

                try {
                    // The parameter set always holds the single value 2, which is wrapped in
                    // InAppMessageParams; nothing from obj changes it.
                    HashSet hashSet9 = new HashSet<>();
                    hashSet9.add(2);
                    InAppMessageParams messageParams =
                        new InAppMessageParams(
                            hashSet9);

                    final ResultListener listener9 =
                        new ResultListener(function9);
                    BillingClientImpl client = billingClientWrapper9.billingClient;
                    client.showInAppMessages(activity1, messageParams, listener9);
                    return;
                }
                catch (RuntimeException runtimeException9) {
                    String message11 = "error";
                    CoroutineBridge.invokeWithCallback(
                            function9,
                            new ErrorResult(
                                message11,
                                runtimeException9.getMessage(),
                                Log.getStackTraceString(runtimeException9)));
                    return;
                }
            // Connects the billing client, creating it first if the wrapper has none. obj must
            // hold, in order, a Long used as timeoutMillis, a BillingChoiceMode and a
            // PendingPurchaseOptions. A missing or null element throws before anything is built.
            case 10:
                obj.getClass();
                final List list10 = (List) obj;
                Object object10 = list10.get(0);
                object10.getClass();
                final long timeoutMillis =
                    (Long) object10;
                Object object11 = list10.get(1);
                object11.getClass();
                final BillingChoiceMode billingMode =
                    (BillingChoiceMode) object11;
                Object object12 = list10.get(2);
                object12.getClass();
                final PendingPurchaseOptions pendingOptions =
                    (PendingPurchaseOptions) object12;
                final NavigationRequester navigationRequester10 =
                    navigationRequester;
                final Function1 callback10 =
                    new ResponseCallback(navigationRequester10, 11);
                // Unlike the other callback cases, this is the plain ResponseCallback, not a
                // createCallback wrapper. It is what the connection listener and the catch below
                // receive.
                Function1 function10 = callback10;
                final BillingClientWrapper billingClientWrapper10 =
                    (BillingClientWrapper) _client;
                // An existing client is reused as it is, so the choice mode and pending options
                // take effect only when no client exists. To apply new ones, case 11 must clear
                // the client first.
                if (billingClientWrapper10.billingClient == null) {
                    final ErrorLogger errorLogger10 =
                        billingClientWrapper10.errorLogger;
                    Context appContext = billingClientWrapper10.appContext;
                    ChoiceListener choiceListener = billingClientWrapper10.choiceListener;
                    errorLogger10.getClass();
                    final BillingClientBuilder billingClientBuilder10 =
                        new BillingClientBuilder(appContext);
                    boolean pendingSupported = pendingOptions.pendingSupported;
                    // Pending purchases are configured from pendingSupported plus the constant 3,
                    // before any of the checks below read the builder.
                    billingClientBuilder10.pendingPurchases =
                        new PendingPurchasesParams(
                            pendingSupported,
                            3);
                    // The choice mode only changes the builder. USER_CHOICE_BILLING sets
                    // userChoiceListener from the wrapper's choiceListener, and
                    // ALTERNATIVE_BILLING_ONLY sets alternativeOnly. PLAY_BILLING_ONLY leaves both
                    // unset, and so does any unlisted constant, after logging an error.
                    switch (billingMode) {
                        case PLAY_BILLING_ONLY:
                            break;
                        case USER_CHOICE_BILLING:
                            billingClientBuilder10.userChoiceListener = new UserChoiceParams(
                                    6,
                                    choiceListener);
                            break;
                        case ALTERNATIVE_BILLING_ONLY:
                            billingClientBuilder10.alternativeOnly = true;
                            break;
                        default:
                            Log.e(
                                    "BillingClientFactoryImpl",
                                    "Unknown BillingChoiceMode " + billingMode + ", Defaulting to PLAY_BILLING_ONLY");
                    }
                    // Because purchasesListener is set here to a new object, construction below
                    // goes through the outer else, which requires the pendingPurchases set above.
                    billingClientBuilder10.purchasesListener =
                        new ProductDetailsRequest(
                                18,
                                choiceListener);
                    // Each Diagnostics.warn exit in this block returns without invoking callback10
                    // and leaves the wrapper's client null.
                    if (appContext == null) {
                        Diagnostics.warn("Please provide a valid Context.");
                        return;
                    }
                    // The constructor depends on which listeners are set, and the class on
                    // hasAlternativeSupport(): BillingClientImplExtended when it is true, plain
                    // BillingClientImpl otherwise.
                    BillingClientImpl billingClientImpl;
                    if (billingClientBuilder10.purchasesListener == null) {
                        if (billingClientBuilder10.userChoiceListener != null) {
                            Diagnostics.warn("Please provide a valid listener for Google Play Billing purchases updates when enabling user choice billing or billing choice.");
                            return;
                        }
                        if (billingClientBuilder10.alternativeOnly) {
                            if (billingClientBuilder10.hasAlternativeSupport()) {
                                billingClientImpl = new BillingClientImplExtended(appContext, billingClientBuilder10);
                            } else {
                                billingClientImpl = new BillingClientImpl(appContext, billingClientBuilder10);
                            }
                        } else {
                            Diagnostics.warn("Please provide a valid listener for purchases updates.");
                            return;
                        }
                    } else {
                        if (billingClientBuilder10.pendingPurchases == null) {
                            Diagnostics.warn("Pending purchases for one-time products must be supported.");
                            return;
                        }
                        billingClientBuilder10.pendingPurchases.getClass();
                        if (billingClientBuilder10.purchasesListener != null) {
                            if (billingClientBuilder10.userChoiceListener == null) {
                                if (billingClientBuilder10.hasAlternativeSupport()) {
                                    billingClientImpl = new BillingClientImplExtended(billingClientBuilder10.pendingPurchases, appContext, billingClientBuilder10.purchasesListener, billingClientBuilder10);
                                } else {
                                    billingClientImpl = new BillingClientImpl(billingClientBuilder10.pendingPurchases, appContext, billingClientBuilder10.purchasesListener, billingClientBuilder10);
                                }
                            } else if (billingClientBuilder10.hasAlternativeSupport()) {
                                billingClientImpl = new BillingClientImplExtended(billingClientBuilder10.pendingPurchases, appContext, billingClientBuilder10.purchasesListener, billingClientBuilder10.userChoiceListener, billingClientBuilder10);
                            } else {
                                billingClientImpl = new BillingClientImpl(billingClientBuilder10.pendingPurchases, appContext, billingClientBuilder10.purchasesListener, billingClientBuilder10.userChoiceListener, billingClientBuilder10);
                            }
                        } else if (billingClientBuilder10.hasAlternativeSupport()) {
                            billingClientImpl = new BillingClientImplExtended(billingClientBuilder10.pendingPurchases, appContext, billingClientBuilder10);
                        } else {
                            billingClientImpl = new BillingClientImpl(billingClientBuilder10.pendingPurchases, appContext, billingClientBuilder10);
                        }
                    }
                    // Storing the client here is what the client-checking cases test for; until
                    // this line runs they report serviceUnavailable().
                    billingClientWrapper10.billingClient = billingClientImpl;
                }
                try {
                    BillingClientImpl impl = billingClientWrapper10.billingClient;
                    // startConnection runs whether the client was just built or already existed.
                    // ConnectionStartListener receives the wrapper, callback10 and timeoutMillis,
                    // and the connection outcome reaches the caller through it.
                    ConnectionStartListener connListener = new ConnectionStartListener(billingClientWrapper10, function10, timeoutMillis);
                    impl.startConnection(connListener);
                    return;
                }
                catch (RuntimeException runtimeException10) {
                    String message12 = "error";
                    CoroutineBridge.invokeWithCallback(function10, new ErrorResult(message12, runtimeException10.getMessage(), Log.getStackTraceString(runtimeException10)));
                    return;
                }

            // Ends the connection and drops the client, so the next case 10 builds a fresh one.
            // With no client it still replies with a wrapped null, so disconnecting twice is not
            // an error.
            case 11:
                final NavigationRequester navigationRequester11 =
                    navigationRequester;
                List object = null;
                try {
                    final BillingClientWrapper wrapper1 =
                        (BillingClientWrapper) _client;
                    final BillingClientImpl billingClientImpl1 =
                        wrapper1.billingClient;
                    if (billingClientImpl1 != null) {
                        billingClientImpl1.endConnection();
                        wrapper1.billingClient = null;
                    }
                    object = ChannelArguments.wrap(null);
                }
                catch (Throwable throwable1) {
                    if (throwable1 instanceof ErrorResult) {
                        object = ChannelArguments.wrapError(new Object[]{((ErrorResult) throwable1).code, ((ErrorResult) throwable1).message, ((ErrorResult) throwable1).details});
                    } else {
                        object =
                            ChannelArguments.wrapError(new String[]{
                                throwable1.getClass().getSimpleName(),
                                throwable1.toString(),
                                StringFormat.format("Cause: ", throwable1.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable1))});
                    } 
                }
                navigationRequester11.reply(object);
                return;
            // Fetches the billing config in the same scheduling pattern as case 2. On a null
            // executeAsync result it logs with the value 13 and calls onBillingConfigResult on the
            // listener directly.
            case 12:
                final NavigationRequester navigationRequester12 =
                    navigationRequester;
                final Function1 callback12 =
                    new ResponseCallback(navigationRequester12, 14);
                final BillingClientWrapper billingClientWrapper12 =
                    (BillingClientWrapper) _client;
                billingClientWrapper12.getClass();
                final Function1 function12 =
                    BillingClientWrapper.createCallback(
                        "getBillingConfigAsync",
                        callback12);
                final BillingClientImpl billingClientImpl12 =
                    billingClientWrapper12.billingClient;
                if (billingClientImpl12 == null) {
                    CoroutineBridge.invokeWithCallback(
                            function12,
                            BillingClientWrapper.serviceUnavailable());
                    return;
                }
                try {
                    final ResultListener listener12 =
                        new ResultListener(function12);
                    BillingAsyncTask billingAsyncTask12 =
                        new BillingAsyncTask(
                            billingClientImpl12,
                            listener12,
                            3,
                            false);
                    TimeoutRunnable timeoutSupplier12 =
                        new TimeoutRunnable(
                            billingClientImpl12,
                            9,
                            listener12);
                    if (BillingClientImpl.executeAsync(
                                billingAsyncTask12,
                                30000L,
                                timeoutSupplier12,
                                billingClientImpl12.getBackgroundExecutor(),
                                billingClientImpl12.getMainHandler()) ==
                        null) {
                        final BillingResult billingResult12 =
                            billingClientImpl12.getDefaultBillingResult();
                        billingClientImpl12.logError(13, billingResult12, ErrorCode.MISSING_RESULT_FROM_EXECUTE_ASYNC);
                        listener12.onBillingConfigResult(billingResult12);
                    }
                    return;
                }
                catch (RuntimeException runtimeException12) {
                    String message12 = "error";
                    CoroutineBridge.invokeWithCallback(
                            function12,
                            new ErrorResult(
                                message12,
                                runtimeException12.getMessage(),
                                Log.getStackTraceString(runtimeException12)));
                    return;
                }
            // Any _operation outside 0 through 12, for example 13 or -1, lands here. The first
            // list element is a ProductParams, and queryProductDetails's result is wrapped and
            // replied directly, with the same Throwable mapping as case 4.
            default:
                obj.getClass();
                final List list7 = (List) obj;
                Object object7 = list7.get(0);
                object7.getClass();
                final ProductParams params7 =
                    (ProductParams) object7;

                List list7_2;
                try {
                    final BillingClientWrapper client =
                        (BillingClientWrapper) _client;
                    list7_2 =
                        ChannelArguments.wrap(client.queryProductDetails(params7));
                }
                catch (Throwable throwable7) {
                    if (throwable7 instanceof ErrorResult) {
                        list7_2 = ChannelArguments.wrapError(new Object[]{((ErrorResult) throwable7).code, ((ErrorResult) throwable7).message, ((ErrorResult) throwable7).details});
                    } else {
                        list7_2 =
                            ChannelArguments.wrapError(new String[]{
                                throwable7.getClass().getSimpleName(),
                                throwable7.toString(),
                                StringFormat.format("Cause: ", throwable7.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable7))});
                    }
                }
                navigationRequester.reply(list7_2);
        }
    }
}
