/*
 * Holds shared constants. UpdateHelper and the tests join updatePath to the SD path.
 */
package com.veltevio.utils;

public class GlobValues {
	/**
	 * The folder, under the SD path, of downloaded updates and mods.
	 */
	public static final String updatePath = "update";
}
