// Stand-in for Firebase Realtime Database (not served here): maps the app's model objects to tree
// values and back. A model class is written as its non-static, non-transient fields (Kotlin
// properties keep their names in their backing fields); it is read by creating it with its
// no-argument constructor and setting each stored child on the field of that name, or else on the
// setter set<Name>. Numbers are converted to the declared type; unknown children are ignored.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CustomClassMapper {
    private CustomClassMapper() {
    }

    // ---- writing

    static Object serialize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                result.put((String) entry.getKey(), serialize(entry.getValue()));
            }
            return result;
        }
        // Any Collection, a Set included, is written as a list, whereas Firebase accepts only
        // Lists here and throws for other collections.
        if (value instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                result.add(serialize(item));
            }
            return result;
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        String name = value.getClass().getName();
        if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("kotlin.")) {
            throw new DatabaseException("Class " + name + " is not supported by the database");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        // Every non-static, non-transient field is written, private ones too, and annotations are
        // not read; Firebase instead maps public getters and public fields and honours @Exclude
        // and @PropertyName.
        for (Field field : fields(value.getClass())) {
            try {
                Object fieldValue = field.get(value);
                if (fieldValue != null) {
                    result.put(field.getName(), serialize(fieldValue));
                }
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Failed to read " + field, e);
            }
        }
        return result;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> result = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.getName().contains("$") || !names.add(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    // ---- reading

    /** Tree value as plain Java: maps, lists (for children keyed 0..n-1), Long, Double, String, Boolean. */
    static Object toPlain(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<?, ?> map = (Map<?, ?>) value;
        boolean isList = !map.isEmpty();
        int index = 0;
        for (Object key : map.keySet()) {
            // Only keys that run exactly "0", "1", ... in the map's own iteration order make a
            // list, so {"0": a, "2": b} stays a map; Firebase also turns sparse integer keys into
            // a list padded with nulls, giving [a, null, b].
            if (!String.valueOf(index++).equals(key)) {
                isList = false;
                break;
            }
        }
        if (isList) {
            List<Object> list = new ArrayList<>();
            for (Object child : map.values()) {
                list.add(toPlain(child));
            }
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            result.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Type type) {
        return (T) convertTo(value, type);
    }

    private static Object convertTo(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return convertTo(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                if (!(value instanceof Map)) {
                    throw new DatabaseException("Expected a Map while deserializing, but got a " + value.getClass());
                }
                Map<String, Object> result = new HashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    result.put((String) entry.getKey(), convertTo(entry.getValue(), arguments[1]));
                }
                return result;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                Object plain = toPlain(value);
                Collection<?> items = plain instanceof List ? (List<?>) plain
                        : plain instanceof Map ? ((Map<?, ?>) plain).values() : null;
                if (items == null) {
                    throw new DatabaseException("Expected a List while deserializing, but got a " + value.getClass());
                }
                // A Set target is filled as a HashSet, which Firebase does not support, since it
                // deserializes collections only as Lists.
                Collection<Object> result = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
                for (Object item : items) {
                    result.add(convertTo(item, arguments[0]));
                }
                return result;
            }
            return convertTo(value, raw);
        }
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Generic Arrays are not supported, please use Lists instead");
        }
        if (!(type instanceof Class)) {
            throw new DatabaseException("Type not supported: " + type);
        }
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) {
            return toPlain(value);
        }
        if (cls == String.class) {
            if (value instanceof Map) {
                throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to String");
            }
            // Any non-map value becomes its text here, so 5L gives "5" and true gives "true";
            // Firebase throws when a non-String is read into a String.
            return String.valueOf(value);
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (!(value instanceof Boolean)) {
                throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to boolean");
            }
            return value;
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            if (!(value instanceof Number)) {
                throw new DatabaseException("Failed to convert a value of type " + value.getClass().getName() + " to " + cls.getSimpleName());
            }
            Number number = (Number) value;
            if (cls == Long.class || cls == long.class) return number.longValue();
            // intValue() wraps out-of-range values, so 3000000000L gives -1294967296; Firebase
            // throws for numbers outside the 32-bit range.
            if (cls == Integer.class || cls == int.class) return number.intValue();
            if (cls == Double.class || cls == double.class) return number.doubleValue();
            if (cls == Float.class || cls == float.class) return number.floatValue();
            if (cls == Short.class || cls == short.class) return number.shortValue();
            if (cls == Byte.class || cls == byte.class) return number.byteValue();
            if (cls == Number.class) return number;
            throw new DatabaseException("Deserializing values to " + cls.getSimpleName() + " is not supported");
        }
        if (cls.isEnum()) {
            for (Object constant : cls.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(String.valueOf(value))) {
                    return constant;
                }
            }
            throw new DatabaseException("Could not find enum value of " + cls.getName() + " for value \"" + value + "\"");
        }
        if (Map.class.isAssignableFrom(cls) || Collection.class.isAssignableFrom(cls)) {
            return toPlain(value);
        }
        // Arrays are filled here, while Firebase rejects array targets and asks for Lists.
        if (cls.isArray()) {
            Object plain = toPlain(value);
            if (!(plain instanceof List)) {
                throw new DatabaseException("Expected a List while deserializing, but got a " + value.getClass());
            }
            List<?> list = (List<?>) plain;
            Object array = Array.newInstance(cls.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, convertTo(list.get(i), cls.getComponentType()));
            }
            return array;
        }
        return toBean(value, cls);
    }

    private static Object toBean(Object value, Class<?> cls) {
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert object of type " + value.getClass().getName()
                    + " to type " + cls.getName());
        }
        Object bean;
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + cls.getName()
                    + " does not define a no-argument constructor.", e);
        }
        Map<String, Field> fields = new HashMap<>();
        for (Field field : fields(cls)) {
            fields.put(field.getName(), field);
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            String name = (String) entry.getKey();
            Field field = fields.get(name);
            try {
                if (field != null) {
                    Object converted = convertTo(entry.getValue(), field.getGenericType());
                    if (converted != null || !field.getType().isPrimitive()) {
                        field.set(bean, converted);
                    }
                    continue;
                }
                Method setter = setter(cls, name);
                if (setter != null) {
                    setter.invoke(bean, convertTo(entry.getValue(), setter.getGenericParameterTypes()[0]));
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Failed to set " + name + " on " + cls.getName(), e);
            }
        }
        return bean;
    }

    private static Method setter(Class<?> cls, String name) {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        return null;
    }
}
