/*
 * When run, invokes a reflected method with fixed arguments on whatever object a Holder holds at
 * that moment. The target is read at run time, not at construction. Every reflection failure goes
 * to ExceptionUtils.rethrow instead of escaping as a checked exception.
 */
package ads.content;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker implements Runnable {
    public final Object[] args;
    public final Method method;
    public final Holder target;

    public MethodInvoker(Holder target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    @Override
    public final void run() {
        try {
            this.method.invoke(this.target.value, this.args);
        } catch (IllegalArgumentException e) {
            ExceptionUtils.rethrow(e);
        } catch (IllegalAccessException e) {
            ExceptionUtils.rethrow(e);
        } catch (InvocationTargetException e) {
            ExceptionUtils.rethrow(e);
        }
    }
}
