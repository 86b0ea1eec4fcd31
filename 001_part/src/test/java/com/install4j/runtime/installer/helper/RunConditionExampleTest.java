/*
 * Runs the example's main twice through one helper that captures standard output and compares the
 * printed line. The first run uses the test's own loader. The second uses a loader that refuses
 * every class whose name starts with "quicktime.", so the same compiled condition finds QuickTime
 * absent.
 */
package com.install4j.runtime.installer.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.jupiter.api.Test;

/**
 * The condition "QuickTime is missing", evaluated the way the installer does.
 */
class RunConditionExampleTest {

	@Test
	void quickTimePresent() throws Exception {
		assertEquals("QuickTime missing: false", run(RunConditionExample.class));
	}

	@Test
	void quickTimeMissing() throws Exception {
		URL[] lPath = { RunConditionExample.class.getProtectionDomain().getCodeSource().getLocation(),
				Script.class.getProtectionDomain().getCodeSource().getLocation() };
		// the installer's class path without QuickTime
		try (URLClassLoader lLoader = new URLClassLoader(lPath, ClassLoader.getPlatformClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (name.startsWith("quicktime.")) {
					throw new ClassNotFoundException(name);
				}
				return super.loadClass(name, resolve);
			}
		}) {
			assertEquals("QuickTime missing: true", run(lLoader.loadClass(RunConditionExample.class.getName())));
		}
	}

	private static String run(Class<?> example) throws Exception {
		PrintStream lOut = System.out;
		ByteArrayOutputStream lBytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(lBytes, true));
		try {
			// main is static, so the receiver is null; the cast to Object passes the empty array
			// as the single argument instead of spreading it as varargs.
			example.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} finally {
			System.setOut(lOut);
		}
		// trim drops the line separator that println adds.
		return lBytes.toString().trim();
	}
}
