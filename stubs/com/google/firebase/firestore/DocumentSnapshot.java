// Stand-in for Cloud Firestore's DocumentSnapshot, which is not available here
// (not served by the package registry). Only the members this app calls.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /**
     * Fills the object only through public one-argument setters and passes stored values
     * unconverted, unlike Firestore, which also sets public fields and converts numbers and nested
     * maps.
     */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        try {
            T object = valueType.getConstructor().newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1
                        || !name.startsWith("set") || name.length() <= 3) {
                    continue;
                }
                String field = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                if (!data.containsKey(field)) {
                    continue;
                }
                Object value = data.get(field);
                Class<?> type = method.getParameterTypes()[0];
                if (value == null && type.isPrimitive()) {
                    continue;
                }
                if (value instanceof List && (type == List.class || type == ArrayList.class)) {
                    value = new ArrayList<>((List<?>) value);
                }
                method.invoke(object, value);
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new RuntimeException("Could not convert the document to " + valueType.getName(), e);
        }
    }
}
