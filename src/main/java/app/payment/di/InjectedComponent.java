/*
 * Empty final class whose public no-argument constructor is marked for javax.inject injection.
 */
package app.payment.di;

import javax.inject.Inject;

public final class InjectedComponent {
    @Inject public InjectedComponent() {}
}
