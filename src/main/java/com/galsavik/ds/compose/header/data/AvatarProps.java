/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.galsavik.ds.compose.header.data;

public final class AvatarProps {
}
