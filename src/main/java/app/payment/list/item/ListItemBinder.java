/*
 * Empty final class that declares no state and no behaviour.
 */
package app.payment.list.item;

public final class ListItemBinder {
}
