/*
 * Binder-backed proxy that is also a RemoteCallback; it passes the binder, descriptor and code
 * unchanged to its base class and adds no behavior of its own.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderInterfaceProxy implements RemoteCallback {
    public BinderProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}
