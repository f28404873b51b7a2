/* Stand-in for the Instabug SDK (com.instabug, not served in a form this build can use; bug-reporting service): colour themes of the reporting screens. */
package com.instabug.library;

public enum InstabugColorTheme {
    InstabugColorThemeLight,
    InstabugColorThemeDark
}
