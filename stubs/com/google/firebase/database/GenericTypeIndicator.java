// Stand-in for Firebase Realtime Database (not served here): a subclass names the type that
// DataSnapshot.getValue maps onto, generic arguments included.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {
    Type type() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != GenericTypeIndicator.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + superType);
        }
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
