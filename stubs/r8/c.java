// Stand-in for Firebase Performance's pending event (obfuscated r8.c): a metric and its app state.
package r8;

public final class c {
    public final Object a;
    public final Object b;

    public c(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
