// Stand-in for ConstraintLayout's ViewTransition: the tag ids it sets (p) and clears (q); -1 is unset.
package androidx.constraintlayout.motion.widget;

public final class ViewTransition {
    public int p = -1;
    public int q = -1;
}
