package com.melbero.cgxlib.utils;

import java.util.HashMap;

/**
 * Maps a locale id to the resource-qualifier locale it stands for.
 */
public final class LocaleAliases extends HashMap<String, String> {
	public LocaleAliases() {
		// Mapping of Locale id and what it aliases to
		put("zt", "zh-rTW");
	}
}
