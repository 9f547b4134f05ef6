/*
 * Groups static helpers that build an error message by appending values straight onto a prefix,
 * with no separators, and then throw it, so a caller can raise an exception in one call. The
 * instance side serves several callback interfaces through one integer code: the transition
 * callback maps the code to one listener event, while getMillis ignores it. sneakyThrow lets two
 * of the helpers raise a checked IOException from methods that declare none.
 */
package androidx.navigation.internal;

import androidx.room.support.AutoCloser;
import androidx.transition.Transition;
import androidx.transition.n0;

import callbacks.Callback;
import callbacks.Listener;

import java.io.IOException;

public final class e_2 implements Callback, n0, AutoCloser.Watch, Listener {
    /**
     * Code fixed at construction; only the transition callback reads it, mapping 11 to 14 to
     * specific events and any other value to resume.
     */
    public final int f;

    public e_2(int i) {
        this.f = i;
    }

    /**
     * Never returns: the value is appended right after the message, so b(3, "bad count ") throws
     * IllegalStateException("bad count 3").
     */
    public static void b(int value, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(value);
        String msg = sb.toString();
        throw new IllegalStateException(msg);
    }

    public static void c(long value, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(value);
        String msg = sb.toString();
        throw new IllegalArgumentException(msg);
    }

    /**
     * Unlike the other helpers there is no leading message; the three parts are joined as they
     * are, with null appended as "null", and cause is kept as the exception's cause.
     */
    public static void d(Object a1, Object a2, Object a3, Throwable cause) {
        StringBuilder sb = new StringBuilder();
        sb.append(a1);
        sb.append(a2);
        sb.append(a3);
        String msg = sb.toString();
        throw new IllegalStateException(msg, cause);
    }

    /**
     * Appends a closing quote after the value, so a message ending in an opening quote frames it:
     * e("id", "unknown key '") gives "unknown key 'id'".
     */
    public static void e(Object value, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(value);
        sb.append('\'');
        String msg = sb.toString().toString();
        throw new IllegalStateException(msg);
    }

    public static void f(String message) {
        // sneakyThrow throws and never returns; the outer throw only lets the compiler see that
        // this path ends.
        throw sneakyThrow(new IOException(message));
    }

    /**
     * Floats and objects alternate after the prefix, e.g. g("w=", 1.5f, " h=", 2.0f, "") builds
     * "w=1.5 h=2.0".
     */
    public static void g(String owner, float v1, Object a, float v2, Object b) {
        StringBuilder sb = new StringBuilder(owner);
        sb.append(v1);
        sb.append(a);
        sb.append(v2);
        sb.append(b);
        String msg = sb.toString();
        throw new IllegalArgumentException(msg);
    }

    public static void h(String owner, Object a, Object b) {
        StringBuilder sb = new StringBuilder(owner);
        sb.append(a);
        sb.append(b);
        String msg = sb.toString();
        throw new IllegalArgumentException(msg);
    }

    public static void i(String owner, Object a, Object b, Object c) {
        StringBuilder sb = new StringBuilder(owner);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        String msg = sb.toString();
        throw new IllegalStateException(msg);
    }

    public static void j(String owner, Object a, Object b, Object c, Object d, Object e) {
        StringBuilder sb = new StringBuilder(owner);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        String msg = sb.toString();
        throw new IllegalStateException(msg);
    }

    /**
     * Same undeclared IOException path as f, but with a three-part message and the cause attached
     * to the IOException.
     */
    public static void k(String owner, Object a, Object b, Object c, Throwable cause) {
        StringBuilder sb = new StringBuilder(owner);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        String msg = sb.toString();
        throw sneakyThrow(new IOException(msg, cause));
    }

    public static void l(String message, Object a, Throwable cause) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(a);
        String msg = sb.toString();
        throw new RuntimeException(msg, cause);
    }

    /**
     * Appends to the caller's builder in place, so that builder has changed by the time the
     * exception leaves.
     */
    public static void m(StringBuilder sb, Object a) {
        sb.append(a);
        String msg = sb.toString();
        throw new IllegalArgumentException(msg);
    }

    public static void n(StringBuilder sb, Object a, Object b) {
        sb.append(a);
        sb.append(b);
        String msg = sb.toString();
        throw new IllegalArgumentException(msg);
    }

    /**
     * Wraps cause directly; the message becomes cause.toString(), or null when cause is null.
     */
    public static void o(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void p(Object a, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a);
        String msg = sb.toString().toString();
        throw new IllegalStateException(msg);
    }

    public static void q(String message) {
        throw new RuntimeException(message);
    }

    public static void r(String message, Object a, Object b) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(a);
        sb.append(b);
        String msg = sb.toString();
        throw new IllegalArgumentException(msg.toString());
    }

    public static void s(String message, Object a, Object b, Object c) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        String msg = sb.toString();
        throw new IllegalArgumentException(msg);
    }

    /**
     * Like m but throws RuntimeException, and it also changes the caller's builder.
     */
    public static void t(StringBuilder sb, Object a) {
        sb.append(a);
        String msg = sb.toString();
        throw new RuntimeException(msg);
    }

    public static void u(Object value, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(value);
        String msg = sb.toString();
        throw new IllegalStateException(msg);
    }

    public static void v(String message, Object a, Object b, Object c) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        String msg = sb.toString();
        throw new IllegalStateException(msg);
    }

    public static void w(Object a, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(a);
        String msg = sb.toString();
        throw new RuntimeException(msg);
    }

    /**
     * Dispatches one event to the listener by f: 11 start, 12 end, 13 cancel, 14 pause; any other
     * code, even one meant for another interface, resumes. Only start and end pass the boolean
     * flag.
     */
    @Override
    public void a(Transition.TransitionListener transitionListener, Transition transition, boolean z) {
        switch (f) {
            case 11:
                transitionListener.onTransitionStart(transition, z);
                break;
            case 12:
                transitionListener.onTransitionEnd(transition, z);
                break;
            case 13:
                transitionListener.onTransitionCancel(transition);
                break;
            case 14:
                transitionListener.onTransitionPause(transition);
                break;
            default:
                transitionListener.onTransitionResume(transition);
                break;
        }
    }

    /**
     * Reads the time from AutoCloser.a() whatever the code f is.
     */
    @Override
    public long getMillis() {
        return AutoCloser.a();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
