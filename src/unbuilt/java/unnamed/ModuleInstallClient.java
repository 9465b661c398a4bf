/*
 * Configures a Play services client for the module install service. It supplies the service
 * descriptor, the start action, the required features and a minimum APK version. It also turns the
 * service binder into a proxy, and it requires both an account and sign-in. The constructor
 * forwards all of its arguments unchanged to the base client.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ModuleInstallClient extends GmsServiceClient {
   @Override
   public final IInterface asInterface(IBinder iBinder) {
      // A null binder yields no interface. If the binder has a local interface that is already the
      // proxy type, that interface is reused; otherwise a new proxy wraps the remote binder under
      // the same descriptor.
      if (iBinder == null) {
         return null;
      } else {
         IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
         return (IInterface)(localInterface instanceof ModuleInstallServiceProxy ? (ModuleInstallServiceProxy)localInterface : new ModuleInstallServiceProxy(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService", 0));
      }
   }

   @Override
   public final Feature[] getFeatures() {
      return Features.FEATURES;
   }

   @Override
   public final int getMinApkVersion() {
      // Minimum version of the services APK this client will connect to.
      return 17895000;
   }

   @Override
   public final String getServiceDescriptor() {
      return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
   }

   @Override
   public final String getStartServiceAction() {
      return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
   }

   @Override
   public final boolean requiresAccount() {
      return true;
   }

   @Override
   public final boolean requiresSignIn() {
      return true;
   }

   public ModuleInstallClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener, int minApkVersion) {
      super(context, looper, i, clientSettings, connectionCallbacks, connectionFailedListener, minApkVersion);
   }
}
