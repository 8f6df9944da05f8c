/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.galsavik.jioads.jioreel.data;

public abstract class ReelContainer {
}
