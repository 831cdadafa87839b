/*
 * Gives code the app's C2D_MESSAGE permission name as a constant.
 */
package hindi.samachar.newspaper;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="hindi.samachar.newspaper.permission.C2D_MESSAGE";
    }
}
