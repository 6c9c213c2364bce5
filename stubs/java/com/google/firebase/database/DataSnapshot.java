package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Stand-in for Firebase's DataSnapshot: one node of the local JSON tree, or none.
 */
public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node == JSONObject.NULL ? null : node;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(node instanceof JSONObject ? ((JSONObject) node).opt(name) : null);
    }

    /**
     * @return the node's value, null when the node is absent
     */
    public Object getValue() {
        // An object node comes back as a JSONObject here, where Firebase gives a Map.
        return node;
    }

    /**
     * @return null when the node is absent, else a new valueType whose bean setters are filled from
     * the children of the same names
     */
    public <T> T getValue(Class<T> valueType) {
        if (node == null) return null;
        try {
            T value = valueType.newInstance();
            for (Method setter : valueType.getMethods()) {
                String name = setter.getName();
                if (!name.startsWith("set") || name.length() < 4 || setter.getParameterTypes().length != 1) continue;
                Object child = child(Character.toLowerCase(name.charAt(3)) + name.substring(4)).getValue();
                if (child == null) continue;
                Class<?> type = setter.getParameterTypes()[0];
                if (type == String.class) child = child.toString();
                else if (type == int.class) child = ((Number) child).intValue();
                setter.invoke(value, child);
            }
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot convert to " + valueType, e);
        }
    }
}
