/*
 * Stateless class whose injectable no-argument constructor lets the dependency graph create it.
 */
package app.payment.list.item;

import javax.inject.Inject;

public final class ListItemFactory {

    @Inject
    public ListItemFactory() {
    }
}
