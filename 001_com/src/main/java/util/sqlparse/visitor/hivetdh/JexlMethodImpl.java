package util.sqlparse.visitor.hivetdh;

import java.lang.reflect.Method;

import org.apache.commons.jexl2.introspection.JexlMethod;

/**
 * A method that UberspectImpl found, called by reflection.
 */
public class JexlMethodImpl implements JexlMethod {

    /**
     * What tryInvoke answers when the call does not fit this method.
     */
    private static final Object TRY_FAILED = new Object();

    private final Method method;

    public JexlMethodImpl(Method method) {
        this.method = method;
    }

    @Override
    public Object invoke(Object obj, Object[] params) throws Exception {
        return method.invoke(obj, params);
    }

    /**
     * Calls the method when name is its name (in lower case, as UberspectImpl looks it up) and
     * obj is of its class.
     */
    @Override
    public Object tryInvoke(String name, Object obj, Object[] params) {
        if (obj == null || !method.getName().equals(name.toLowerCase()) || !method.getDeclaringClass().isInstance(obj)) {
            return TRY_FAILED;
        }
        try {
            return method.invoke(obj, params);
        } catch (Exception e) {
            return TRY_FAILED;
        }
    }

    @Override
    public boolean tryFailed(Object rval) {
        return rval == TRY_FAILED;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public Class<?> getReturnType() {
        return method.getReturnType();
    }
}
