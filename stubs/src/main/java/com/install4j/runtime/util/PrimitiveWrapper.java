/*
 * Stand-in for the install4j runtime: com.install4j.runtime.util.PrimitiveWrapper, which boxes the
 * results of installer scripts.
 */
package com.install4j.runtime.util;

/**
 * Boxes primitive values.
 */
public final class PrimitiveWrapper {
	public static Boolean wrap(boolean value) {
		return Boolean.valueOf(value);
	}
}
