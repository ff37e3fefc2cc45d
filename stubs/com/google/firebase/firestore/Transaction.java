// Stand-in for Cloud Firestore's Transaction, which is not available here
// (not served by the package registry). Reads see the committed store; writes are
// collected and applied by FirebaseFirestore only when the transaction function returns.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final Map<String, Map<String, Object>> store;
    private final Map<String, Map<String, Object>> pending = new HashMap<>();

    Transaction(Map<String, Map<String, Object>> store) {
        this.store = store;
    }

    /**
     * Reads only the committed store, never this transaction's pending writes, and allows reads
     * after writes, which Firestore rejects.
     */
    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        Map<String, Object> data = store.get(documentRef.getPath());
        return new DocumentSnapshot(data == null ? null : new LinkedHashMap<>(data));
    }

    public void set(DocumentReference documentRef, Object data) {
        pending.put(documentRef.getPath(), toMap(data));
    }

    /**
     * The options argument is ignored; this always does a shallow, top-level merge.
     */
    public void set(DocumentReference documentRef, Object data, SetOptions options) {
        String path = documentRef.getPath();
        Map<String, Object> base = pending.containsKey(path) ? pending.get(path) : store.get(path);
        Map<String, Object> merged = base == null ? new LinkedHashMap<>() : new LinkedHashMap<>(base);
        merged.putAll(toMap(data));
        pending.put(path, merged);
    }

    void commit() {
        store.putAll(pending);
    }

    /**
     * Nested objects are kept as they are rather than converted to maps as Firestore does.
     */
    private static Map<String, Object> toMap(Object object) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Method method : object.getClass().getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                    || name.equals("getClass")) {
                continue;
            }
            String field;
            if (name.startsWith("get") && name.length() > 3) {
                field = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                field = name.substring(2);
            } else {
                continue;
            }
            Object value;
            try {
                value = method.invoke(object);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not read " + name + " of " + object.getClass().getName(), e);
            }
            if (value instanceof List) {
                value = new ArrayList<>((List<?>) value);
            }
            fields.put(Character.toLowerCase(field.charAt(0)) + field.substring(1), value);
        }
        return fields;
    }
}
