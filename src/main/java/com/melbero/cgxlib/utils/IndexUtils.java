/*
 * Returns index minus one, raising a NullPointerException through throw null when index is 0.
 */
package com.melbero.cgxlib.utils;

public abstract class IndexUtils {
	public static int decrement(int index) {
		if(index == 0)
			throw null;

		return index - 1;
	}
}
