/*
 * Final class with no members, so instances hold no data.
 */
package app.payment.list.model;

public final class ListItemModel {
}
