package app.payment.upi.inject;

import javax.inject.Inject;

/**
 * Has no state; the injectable constructor lets the graph create it.
 */
public final class UpiAppProvider {
    @Inject
    public UpiAppProvider() {
    }
}
