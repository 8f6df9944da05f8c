/*
 * Generic class whose one static method a ignores all four arguments and returns null.
 */
package androidx.compose.runtime;

public final class c<T> {
    public static Object a(SnapshotMutationPolicy policy, Object first, Object second, Object third) {
        return null;
    }
}
