package app.payment.upi.inject;

import app.payment.model2.SupportedUPIAppsDomainModel;
import app.payment.model3.SupportedUPIAppsViewModel;

import javax.inject.Inject;

/**
 * Has no state; the injectable constructor lets the graph create it. Maps the supported UPI apps
 * for the screens.
 */
public final class UpiAppProvider {
    @Inject
    public UpiAppProvider() {
    }

    public SupportedUPIAppsViewModel mapToPresentationModel(SupportedUPIAppsDomainModel model) {
        return new SupportedUPIAppsViewModel(model.getNumber_of_logos_to_show(), model.getSupported_upi_apps());
    }
}
