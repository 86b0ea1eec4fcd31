/*
 * Stand-in for the install4j runtime API: com.install4j.api.context.InstallerContext, the context
 * the installer hands to its scripts and conditions.
 */
package com.install4j.api.context;

/**
 * The state of a running installer.
 */
public interface InstallerContext {
}
