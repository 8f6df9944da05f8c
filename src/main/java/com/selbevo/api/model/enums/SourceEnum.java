/*
 * Source choices whose JSON codes match their constant names: ALL, JG and STREAM.
 */
package com.selbevo.api.model.enums;

import com.google.gson.annotations.SerializedName;

public enum SourceEnum {
	@SerializedName("ALL") ALL,
	@SerializedName("JG") JG,
	@SerializedName("STREAM") STREAM;
}
