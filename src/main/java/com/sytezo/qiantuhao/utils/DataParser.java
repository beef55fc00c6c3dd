package com.sytezo.qiantuhao.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fills a bean from JSON: each key sets the field of that name (its setter when there is one),
 * nested objects become nested beans and arrays become lists of the field's element type. Keys
 * without a field, nulls and empty numbers leave the field as it was.
 */
public class DataParser {

    public static void parseJSONObject(JSONObject json, Object bean) throws Exception {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Field field = findField(bean.getClass(), key);
            if (field == null) {
                continue;
            }
            Object value = convert(json.get(key), field.getType(), field.getGenericType(), bean);
            if (value == null) {
                continue;
            }
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            try {
                bean.getClass().getMethod(setter, field.getType()).invoke(bean, value);
            } catch (NoSuchMethodException e) {
                field.setAccessible(true);
                field.set(bean, value);
            }
        }
    }

    private static Field findField(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** The JSON value as the field's type; outer is the bean that holds it. */
    private static Object convert(Object value, Class<?> type, Type generic, Object outer)
            throws Exception {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (List.class.isAssignableFrom(type)) {
            if (!(value instanceof JSONArray)) {
                return null;
            }
            Type elem = generic instanceof ParameterizedType
                    ? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
            Class<?> elemClass = elem instanceof Class ? (Class<?>) elem
                    : elem instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) elem).getRawType()
                    : Object.class;
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i), elemClass, elem, outer));
            }
            return list;
        }
        if (value instanceof JSONObject && type != Object.class) {
            Object nested = newInstance(type, outer);
            parseJSONObject((JSONObject) value, nested);
            return nested;
        }
        if (type == int.class || type == Integer.class || type == double.class || type == Double.class) {
            String s = value.toString().trim();
            if (s.length() == 0) {
                return null;
            }
            BigDecimal n = new BigDecimal(s);
            return type == int.class || type == Integer.class ? (Object) n.intValue() : (Object) n.doubleValue();
        }
        return type.isInstance(value) ? value : null;
    }

    /** A new bean; a non-static inner class is built on outer, or on a new enclosing bean. */
    private static Object newInstance(Class<?> type, Object outer) throws Exception {
        if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
            Class<?> enclosing = type.getDeclaringClass();
            Object encl = enclosing.isInstance(outer) ? outer : newInstance(enclosing, null);
            Constructor<?> k = type.getDeclaredConstructor(enclosing);
            k.setAccessible(true);
            return k.newInstance(encl);
        }
        Constructor<?> k = type.getDeclaredConstructor();
        k.setAccessible(true);
        return k.newInstance();
    }
}
