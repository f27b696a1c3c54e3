/*
 * Reflection helpers that look up classes by name and call public methods on them, turning
 * failures into null results. runInstanceMethod and runStaticMethod both go through runMethod,
 * which finds a public method by name and exact parameter types and invokes it on the given
 * instance, or on null for a static method. A null result can mean a failure, a void method or a
 * method that returned null.
 */
package com.galnoza.NativeInterface;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {

    private static final String TAG = "GalnozaReflection";

    /**
     * Uses the no-argument constructor through Class.newInstance. Reflective failures print a
     * stack trace and return null, but an exception thrown by the constructor itself is not caught
     * here.
     */
    public static Object newInstance(String str) {
        try {
            return Class.forName(str).newInstance();
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null before any lookup when instance or name is null. The lookup uses the runtime
     * class, so inherited public methods match too.
     */
    public static Object runInstanceMethod(Object instance, String name, Class[] argtypes, Object... args) {
        if (instance == null || name == null) {
            return null;
        }

        Class msgHandlerClass;

        try {
            msgHandlerClass = instance.getClass();
            return runMethod(msgHandlerClass, name, instance, argtypes, args);

        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            // Missing or failing methods are silently ignored
        } catch (Exception e) {
            Log.e(TAG, "Error running instance method " + name + " on " + instance.toString() + " : " + e.getLocalizedMessage());
        }

        return null;
    }

    private static Object runMethod(Class theClass, String name, Object instance, Class[] argTypes, Object... args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (theClass == null || name == null) {
            return null;
        }

        // getMethod matches declared parameter types exactly, so a method with an int parameter
        // needs int.class in argTypes, not Integer.class.
        Method m = theClass.getMethod(name, argTypes);

        if (m == null) {
            return null;
        }

        // Primitive return values come back boxed.
        return m.invoke(instance, args);
    }

    /**
     * Unlike runInstanceMethod, this logs reflective failures as well as other exceptions before
     * returning null.
     */
    public static Object runStaticMethod(String className, String name, Class[] argtypes, Object... args) {
        try {
            Class<?> msgHandlerClass = Class.forName(className);
            return runMethod(msgHandlerClass, name, null, argtypes, args);

        } catch (InvocationTargetException | ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
            Log.e(TAG, "Error running static method " + name + " on " + className + " : " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Error running static method " + name + " on " + className + " : " + e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Catching Throwable also turns class-loading errors into a null result.
     */
    public static Class forName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            // Unknown classes yield null
        }
        return null;
    }
}
