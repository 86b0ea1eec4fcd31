/*
 * Stand-in for the install4j runtime: com.install4j.runtime.installer.helper.Script, the base of
 * the classes install4j compiles from the scripts and conditions of an installer project.
 */
package com.install4j.runtime.installer.helper;

/**
 * A compiled installer script. The installer loads it by name and calls
 * <code>evaluate(new Object[] {context, currentScreen})</code>.
 */
public abstract class Script {
	protected abstract Object evaluate(Object[] args) throws Exception;
}
