/*
 * Serializable data holder with two public, mutable URL string fields.
 */
package com.galsavik.push.notification.model;

import java.io.Serializable;

public class Media implements Serializable {
    public String mediaUrl;
    public String hypUrl;

}
