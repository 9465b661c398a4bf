package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Exception that carries a Status, passed to StatusBasedException unchanged.
 */
public class StatusResultException extends StatusBasedException {
    public StatusResultException(Status preciateOpinion) {
        super(preciateOpinion);
    }
}
