/*
 * Stand-in for the host app's plugin framework (core.dl); the manifest gives its activities a
 * translucent theme.
 */
package core.dl;

public class DLTranslucentActivity extends DLActivity {
}
