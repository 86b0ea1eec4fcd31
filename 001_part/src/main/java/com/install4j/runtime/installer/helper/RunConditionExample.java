package com.install4j.runtime.installer.helper;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;

/**
 * Does what the installer does with the condition "QuickTime is missing": loads the compiled
 * condition by name, evaluates it for a context and a screen and prints the result. It lives in the
 * package of {@link Script} because <code>evaluate</code> is protected.
 */
public class RunConditionExample {
	public static void main(String[] args) throws Exception {
		Script lCondition = (Script) Class.forName("I4jScript_Internal_24").getDeclaredConstructor().newInstance();
		Object lResult = lCondition.evaluate(new Object[] { new InstallerContext() {
		}, new InstallerScreen() {
		} });
		System.out.println("QuickTime missing: " + lResult);
	}
}
