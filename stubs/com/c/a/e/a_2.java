// Stand-in for the renamed permission library's permission groups (an XXPermissions-style
// Permission.Group; the library is not served under any name, so the package keeps the name the
// app imports).
package com.c.a.e;

import android.Manifest;

public final class a_2 {

    /** External storage: read and write. */
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private a_2() {
    }
}
