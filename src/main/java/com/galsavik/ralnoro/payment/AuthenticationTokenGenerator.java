/*
 * Eager stateless singleton; the private constructor makes INSTANCE the only instance.
 */
package com.galsavik.ralnoro.payment;

public final class AuthenticationTokenGenerator {
    public static final AuthenticationTokenGenerator INSTANCE = new AuthenticationTokenGenerator();

    private AuthenticationTokenGenerator() {

    }
}
