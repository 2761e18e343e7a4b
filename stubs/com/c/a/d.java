// Stand-in for the renamed permission library's result callback (an XXPermissions-style
// OnPermission; the library is not served under any name, so the package keeps the name the app
// imports). l.request reports through it.
package com.c.a;

import java.util.List;

public interface d {

    /** Some or all of the requested permissions are granted; all is true when every one is. */
    void onGranted(boolean all);

    /**
     * These permissions were refused. never is true when at least one of them can no longer be
     * asked for (the user chose "don't ask again", or the system refuses it outright), so only the
     * app's settings page can grant it.
     */
    void onDenied(List<String> permissions, boolean never);
}
