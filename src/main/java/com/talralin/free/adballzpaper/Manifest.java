/*
 * Holds one permission name string constant, nested as Manifest.permission.
 */
package com.talralin.free.adballzpaper;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "gunsounds.counterfire.strikegame.weaponshotsounds.permission.C2D_MESSAGE";
    }
}
