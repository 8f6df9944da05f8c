package io.realm.internal;

/**
 * Stand-in for Realm Java's RealmObjectProxy, the interface of the generated proxy classes. The
 * in-memory stand-in makes no proxies, so the models' instanceof checks are false.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
