/*
 * Gives the support-library FileProvider this app's own class name without adding behavior.
 */
package com.neusoft.simobile.nm;

import android.support.v4.content.FileProvider;

public class ShellFileProvider extends FileProvider {
}
