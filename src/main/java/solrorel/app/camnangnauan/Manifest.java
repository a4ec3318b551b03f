/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package solrorel.app.camnangnauan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "solrorel.app.camnangnauan.permission.C2D_MESSAGE";
    }
}
