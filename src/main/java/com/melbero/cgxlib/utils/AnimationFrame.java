/*
 * Resource id of a drawable and its display time, with -1 marking a value as unset.
 */
package com.melbero.cgxlib.utils;

public final class AnimationFrame {
	public int	drawable	= -1;
	public int	duration	= -1;
}
