/*
 * Boxed Boolean and Integer constants kept as shared defaults; several fields hold the same value,
 * so each is just another name for Boolean.TRUE, Boolean.FALSE or the cached Integer 3.
 */
package com.melbero.cgxlib;

/**
 * Shared default flag values.
 */
public abstract class DefaultFlags
{
	public static final Boolean	trueValue	= Boolean.TRUE;
	public static final Boolean	falseValue	= Boolean.FALSE;
	public static final Boolean	defaultTrue	= Boolean.TRUE;
	public static final Boolean	defaultFalse	= Boolean.FALSE;
	public static final Boolean	defaultFalseCopy	= Boolean.FALSE;
	public static final Integer	threeValue	= Integer.valueOf(3);
	public static final Boolean	defaultTrueCopy	= Boolean.TRUE;
	public static final Boolean	enabledFlag	= Boolean.TRUE;
}
