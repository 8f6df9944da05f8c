/*
 * Public integer constants: two flag values and two bit masks.
 */
package com.melvaRel.GameCloud.input;

public class TouchFlags
{
	public static final int	FLAG_NONE	 = 0;
	public static final int	FLAG_ON		 = 1;
	public static final int	MASK_LOW	 = 0xE0;
	public static final int	MASK_ALL	 = 0xFF;
}
