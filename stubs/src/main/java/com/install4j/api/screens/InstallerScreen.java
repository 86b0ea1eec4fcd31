/*
 * Stand-in for the install4j runtime API: com.install4j.api.screens.InstallerScreen, a screen of
 * the installer.
 */
package com.install4j.api.screens;

/**
 * A screen of the installer.
 */
public interface InstallerScreen {
}
