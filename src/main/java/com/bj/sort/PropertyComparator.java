/*
 * Orders objects ascending by one public field, read by reflection. The constructor checks the
 * field's declared type once and installs a PropertyComparable that reads the field and returns it
 * as a Comparable. Primitives are boxed, and null wrapper values are replaced by the lowest value
 * of their type. compare runs that extractor on both objects and compares the results. For a field
 * type outside the thirteen handled, such as String, no extractor is installed, every object
 * yields false, and all pairs compare equal.
 */
package com.bj.sort;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PropertyComparator implements Comparator {

    /**
     * clazz and property are read again on each comparison, but the extractor stays the one chosen
     * for the field's type at construction.
     */
    public Class clazz;
    public String property;
    public PropertyComparable propertyComparable;

    public PropertyComparator(Class _clazz, String _property) {
        clazz = _clazz;
        property = _property;

        try {
            // getField finds only public fields, own or inherited. A missing or non-public name
            // throws NoSuchFieldException, caught below, and propertyComparable stays null.
            Field field = clazz.getField(_property);
            Class property_type = field.getType();
            // Primitive fields cannot hold null, so these six branches only box the value they
            // read.
            if (boolean.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        boolean b = field.getBoolean(object);
                        return (new Boolean(b));
                    }
                };
            } else if (short.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        short b = field.getShort(object);
                        return (new Short(b));
                    }
                };
            } else if (int.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        int b = field.getInt(object);
                        return (new Integer(b));
                    }
                };
            } else if (long.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        long b = field.getLong(object);
                        return (new Long(b));
                    }
                };
            } else if (float.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        float b = field.getFloat(object);
                        return (new Float(b));
                    }
                };
            } else if (double.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        double b = field.getDouble(object);
                        return (new Double(b));
                    }
                };
            } else if (Boolean.class == property_type) {
                // For wrapper fields, null becomes the lowest value of the type, so nulls come
                // first in ascending order. A null Boolean counts as false and ties with a real
                // false.
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        Boolean b = (Boolean) field.get(object);
                        return (b == null ? Boolean.FALSE : b);
                    }
                };
            } else if (Short.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        Short b = (Short) field.get(object);
                        // A null ties with a field that really holds Short.MIN_VALUE; the Integer
                        // and Long branches below tie the same way with their MIN_VALUE.
                        return (b == null ? Short.MIN_VALUE : b.shortValue());
                    }
                };
            } else if (Integer.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        Integer b = (Integer) field.get(object);
                        return (b == null ? Integer.MIN_VALUE : b.intValue());
                    }
                };
            } else if (Long.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        Long b = (Long) field.get(object);
                        return (b == null ? Long.MIN_VALUE : b.longValue());
                    }
                };
            } else if (Float.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        Float b = (Float) field.get(object);
                        // null sorts below every other value
                        return (b == null ? -Float.MAX_VALUE : b.floatValue());
                    }
                };
            } else if (Double.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        Double b = (Double) field.get(object);
                        // null sorts below every other value
                        return (b == null ? -Double.MAX_VALUE : b.doubleValue());
                    }
                };
            } else if (Date.class == property_type) {
                propertyComparable = new PropertyComparable() {
                    public Comparable getComparable(Class clazz, Object object, String property) throws NoSuchFieldException, IllegalAccessException {
                        Field field = clazz.getField(property);
                        Date b = (Date) field.get(object);
                        // A null Date becomes the epoch, so it sorts before later dates but after
                        // any date earlier than the epoch.
                        return (b == null ? new Date(0) : b);
                    }
                };
            }
        } catch (NoSuchFieldException e) {
            // The comparator is still built and treats every object as equal.
            e.printStackTrace();
        }
    }

    /**
     * compareTo needs both results to be of the same type, so every object passed to compare must
     * be readable through clazz's field. A failed read falls through to the false below.
     */
    public Comparable getComparable(Object o) {
        try {
            if (propertyComparable != null) {
                return (propertyComparable.getComparable(clazz, o, property));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without an extractor every object maps to false, so compare returns 0 for each pair, and
        // a stable sort such as Collections.sort keeps the input order.
        return new Boolean(false);
    }

    /**
     * A negative result puts o1 first. In main, integer_arge values 4, 3, 1, 2 sort to myObject3,
     * myObject4, myObject2, myObject1.
     */
    public int compare(Object o1, Object o2) {
        return getComparable(o1).compareTo(getComparable(o2));
    }

    /**
     * Prints the four objects in insertion order, sorts them by integer_arge with this comparator,
     * then prints them again in sorted order.
     */
    public static void main(String[] args) throws NoSuchFieldException, IllegalAccessException {
        List<MyObject> list = new ArrayList<MyObject>();
        MyObject m1 = new MyObject("myObject1");
        m1.double_arge = 4.3d;
        m1.integer_arge = 4;
        list.add(m1);
        MyObject m2 = new MyObject("myObject2");
        m2.double_arge = 4.01d;
        m2.integer_arge = 3;
        list.add(m2);
        MyObject m3 = new MyObject("myObject3");
        m3.double_arge = 4.2d;
        m3.integer_arge = 1;
        list.add(m3);
        MyObject m4 = new MyObject("myObject4");
        m4.double_arge = 4.1d;
        m4.integer_arge = 2;
        list.add(m4);
        for (int i = 0; i < list.size(); i++) {
            System.out.println(list.get(i).name + " " + list.get(i).integer_arge);
        }
        // integer_arge must be a public field of a handled type for an extractor to be installed;
        // otherwise the list keeps its original order.
        PropertyComparator propertyComparator = new PropertyComparator(MyObject.class, "integer_arge");
        Collections.sort(list, propertyComparator);
        for (int i = 0; i < list.size(); i++) {
            System.out.println(list.get(i).name + " " + list.get(i).integer_arge);
        }
    }
}
