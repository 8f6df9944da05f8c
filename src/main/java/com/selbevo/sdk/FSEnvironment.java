/*
 * The three target environments the SDK can use: SIT, REPLICA and PROD.
 */
package com.selbevo.sdk;

public enum FSEnvironment {
    SIT, REPLICA, PROD
}
