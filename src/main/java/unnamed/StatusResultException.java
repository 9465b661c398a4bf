package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Exception that carries a Status, passed to ApiException unchanged.
 */
public class StatusResultException extends com.google.android.gms.common.api.ApiException {
    public StatusResultException(Status preciateOpinion) {
        super(preciateOpinion);
    }
}
