/*
 * Lets JEXL resolve method calls only. getMethod looks up a public method by its lower-cased name
 * on the target's runtime class and wraps it in JexlMethodImpl. Constructors, property reads and
 * writes, and iteration all resolve to null.
 */
package util.sqlparse.visitor.hivetdh;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.jexl2.JexlInfo;
import org.apache.commons.jexl2.introspection.JexlMethod;
import org.apache.commons.jexl2.introspection.JexlPropertyGet;
import org.apache.commons.jexl2.introspection.JexlPropertySet;
import org.apache.commons.jexl2.introspection.Uberspect;

public class UberspectImpl implements Uberspect {


    ClassLoader classLoader;

    @Override
    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public Constructor<?> getConstructor(Object ctorHandle, Object[] args, JexlInfo info) {
        return null;
    }

    @Override
    public JexlMethod getConstructorMethod(Object ctorHandle, Object[] args, JexlInfo info) {
        return null;
    }

    @Override
    public JexlMethod getMethod(Object obj, String method, Object[] args, JexlInfo info) {

        // Parameter types are the arguments' runtime classes, and Class.getMethod needs an exact
        // match, so a method declared with a primitive or supertype parameter is not found; a null
        // argument throws NullPointerException.
        final Class[] type = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            type[i] = args[i].getClass();
        }
        try {
            // 方法名按小写查找
            Method type_method = obj.getClass().getMethod(method.toLowerCase(Locale.ROOT), type);
            return new JexlMethodImpl(type_method);

        } catch (NoSuchMethodException e) {
            // A missing method prints the stack trace and returns null instead of throwing.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JexlPropertyGet getPropertyGet(Object obj, Object identifier, JexlInfo info) {
        return null;
    }

    @Override
    public JexlPropertySet getPropertySet(Object obj, Object identifier, Object arg, JexlInfo info) {
        return null;
    }

    @Override
    public Iterator<?> getIterator(Object obj, JexlInfo info) {
        return null;
    }
}
