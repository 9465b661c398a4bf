/*
 * Binder stub registered under the ISignInCallbacks descriptor, handling incoming transactions
 * against a held pending result. Each handled code reads its Parcelable arguments from data and
 * calls ensureFullyRead. Then, for codes 102 and 103 only, it passes the Status to the pending
 * result's e method, but only when variant matches that code.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class SignInCallbacksStub extends TransactionBinder implements IInterface {
    /**
     * Value 0 accepts code 102 and value 1 accepts code 103. Any other value throws
     * UnsupportedOperationException for both codes.
     */
    public final int variant;
    public final SignInPendingResult resultHolder;

    public SignInCallbacksStub(SignInPendingResult pendingResult, int index) {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 1);
        this.variant = index;
        this.resultHolder = pendingResult;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        BasePendingResult pendingResult = this.resultHolder;
        // Code 101 and unknown codes return false without writing to reply. Only the accepted
        // 102/103 paths return true.
        switch(code) {
            case 101: {
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)ParcelReader.readTyped(data, GoogleSignInAccount.CREATOR);
                Status status = (Status)ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.ensureFullyRead(data);
                Log2.debug();
                return false;
            }
            case 102: {
                Status status1 = (Status)ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.ensureFullyRead(data);
                // The parcel has already been consumed when a variant mismatch throws, so the
                // exception leaves onTransact after the reads.
                switch(this.variant) {
                    case 0: {
                        pendingResult.e(status1);
                        // writeNoException writes the success header a caller reads before any
                        // results, and it has to precede returning true.
                        reply.writeNoException();
                        return true;
                    }
                    default: {
                        throw new UnsupportedOperationException();
                    }
                }
            }
            case 103: {
                Status status2 = (Status)ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.ensureFullyRead(data);
                switch(this.variant) {
                    case 1: {
                        pendingResult.e(status2);
                        reply.writeNoException();
                        return true;
                    }
                    default: {
                        throw new UnsupportedOperationException();
                    }
                }
            }
            default: {
                return false;
            }
        }
    }
}
