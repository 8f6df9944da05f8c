/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.melbero.logs;

public class ActivityDisplayLog {}
