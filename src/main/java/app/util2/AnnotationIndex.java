/*
 * Builds lookup tables over a list of objects by reading, through reflection, their fields marked
 * NamedField or PlainField. setItems stores the list, clears both maps and indexes each item.
 * Every non-empty NamedField value is filed under its annotation key in valueIndex. reverseIndex
 * maps each NamedField value to the string forms of the PlainField values of the items that carry
 * it. The find and collect methods rescan items on every call rather than reading the maps, so
 * they need setItems to have run first. Only fields declared on each item's own class are read;
 * inherited fields are not.
 */
package app.util2;

import android.text.TextUtils;

import app.annotation.field.NamedField;
import app.annotation.field.PlainField;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AnnotationIndex<T> {
    /**
     * Keys iterate in ascending String.compareTo order, which compares UTF-16 code units, so
     * uppercase sorts before lowercase.
     */
    public Map<String, ArrayList<String>> valueIndex = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return o1.compareTo(o2);
        }
    });
    /**
     * Keys here are NamedField values, not annotation keys, and have no defined order.
     */
    public Map<String, ArrayList<String>> reverseIndex = new HashMap<>();
    public List<T> items;

    public final void clearIndexes() {
        valueIndex.clear();
        reverseIndex.clear();
    }

    /**
     * Only the first item's class is inspected, so this needs a non-empty list and answers for
     * that class alone. Matching is on the exact annotation type.
     */
    public boolean hasAnnotatedField(Class annotation) {
        Field[] fields = items.get(0).getClass().getDeclaredFields();

        for (Field field : fields) {
            Annotation[] annotations = field.getAnnotations();

            for (Annotation ann : annotations) {
                if (ann.annotationType() == annotation) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null is returned both when the annotation is absent and when the field holds null.
     * setAccessible lets private fields be read.
     */
    public final Object getAnnotatedValue(T obj, Field field, Class annoClazz) throws IllegalAccessException {
        if (!field.isAnnotationPresent(annoClazz)) {
            return null;
        }
        field.setAccessible(true);
        return field.get(obj);
    }

    public Map<String, ArrayList<String>> getValueIndex() {
        return valueIndex;
    }

    public Map<String, ArrayList<String>> getReverseIndex() {
        return reverseIndex;
    }

    /**
     * If a field read fails, the exception is printed and indexing stops there, leaving both maps
     * holding only the items before the failing one.
     */
    public void setItems(List<T> items) {
        this.items = items;
        clearIndexes();
        try {
            for (T item : items) {
                indexObject(item);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public final void indexObject(T obj) throws IllegalAccessException {
        Field[] fields = obj.getClass().getDeclaredFields();
        ArrayList<String> namedFields = new ArrayList<String>();
        // When several PlainField fields exist, the one met last in declaration order wins.
        Object mainFiendValue = null;
        for(Field field : fields){
            Annotation[] annotations = field.getAnnotations();

            for(Annotation ann : annotations){
                if (ann.annotationType() == NamedField.class){
                    // The cast requires NamedField fields to hold Strings. The value goes into
                    // namedFields even when null or empty, although addToValueIndex ignores such
                    // values.
                    String value = (String)getAnnotatedValue(obj, field, NamedField.class);
                    String key = field.getAnnotation(NamedField.class).value();
                    namedFields.add(value);
                    addToValueIndex(key, value);
                } else if (ann.annotationType() == PlainField.class){
                    mainFiendValue = getAnnotatedValue(obj, field, PlainField.class);
                }
            }

        }
        // Every NamedField value of this item becomes a reverse-index key pointing at this item's
        // PlainField value string.
        addToReverseIndex(mainFiendValue.toString(), namedFields);
    }

    /**
     * Items are scanned in list order, and the first whose annotated field's toString equals value
     * is returned. A null field never matches.
     */
    public T findByAnnotatedValue(String value, Class ann) throws IllegalAccessException {
        for (T obj : items) {
            Field[] fields = obj.getClass().getDeclaredFields();
            for (Field field : fields) {//遍历属性
                if (field.isAnnotationPresent(ann)) {
                    Object info = getAnnotatedValue(obj, field, ann);
                    if (info != null && info.toString().equals(value)) {
                        return obj;
                    }
                }
            }
        }
        return null;
    }
    /**
     * An item matches when every NamedField key that also appears in the map has an equal value;
     * keys missing from the map are ignored. Example: {color: red} accepts an item with color=red,
     * size=L and rejects color=blue. An empty map therefore returns the first item.
     */
    public T findMatching(Map<String, String> fields, boolean matching) throws IllegalAccessException {
        if (!matching) {
            return null;
        }
        
        for (T obj : items) {
            boolean match = true;
            Field[] fieldList = obj.getClass().getDeclaredFields();
            for (Field field : fieldList) {//遍历属性
                if (field.isAnnotationPresent(NamedField.class)) {
                    String key = field.getAnnotation(NamedField.class).value();
                    String value = (String) getAnnotatedValue(obj, field, NamedField.class);
                    match = (fields.containsKey(key) && fields.get(key).equals(value))
                            || !fields.containsKey(key);
                }
                if (!match) {
                    break;
                }
            }
            if (match) {
                return obj;
            }
        }
        return null;
    }
    /**
     * Returns the value of the first NamedField whose annotation key equals key. It gives null
     * when no field has that key or the value is null.
     */
    public final Object getFieldValueByKey(T obj, String key) throws IllegalAccessException {
        Field[] fieldList = obj.getClass().getDeclaredFields();
        for (Field field : fieldList) {//遍历属性
            if (field.isAnnotationPresent(NamedField.class)) {
                String fieldKey = field.getAnnotation(NamedField.class).value();
                if (fieldKey != null && fieldKey.equals(key)) {
                    return getAnnotatedValue(obj, field, NamedField.class);
                }
            }
        }
        return null;
    }


    /**
     * Keys whose value is null or not found are left out, and a null or empty key list gives an
     * empty map. Values go in as the raw field objects.
     */
    public HashMap<String, String> collectValues(List<String> fields, T obj) throws IllegalAccessException {
        HashMap entries = new HashMap<>();
        if(DataUtils.isNotEmpty(fields)){
            for(String key : fields){

               Object value =getFieldValueByKey(obj, key);
               if(value !=null){
                   entries.put(key, value);
               }
            }
        }
        return entries;
    }
    /**
     * Reads the first declared field carrying the given annotation, in getDeclaredFields order.
     */
    public  Object getAnnotatedFieldValue(T obj, Class ann)throws IllegalAccessException{
        if(obj == null){
            return null;
        }
        Field[] fieldList = obj.getClass().getDeclaredFields();
        for (Field field : fieldList) {//遍历属性
            if (field.isAnnotationPresent(ann)) {
                return getAnnotatedValue(obj, field, ann);
            }
        }
        return null;
    }
    /**
     * Values keep first-insertion order, and duplicates are caught by a linear contains scan on
     * each add.
     */
    public final void addToValueIndex(String key, String value) {
        if(TextUtils.isEmpty(value)){
            return;
        }
        if (valueIndex.containsKey(key)) {
            if (!valueIndex.get(key).contains(value)) {
                valueIndex.get(key).add(value);
            }
        } else {

            ArrayList<String> valueList = new ArrayList<>();
            valueList.add(value);
            valueIndex.put(key, valueList);
        }
    }
    /**
     * Each key gets value at most once; an empty key list changes nothing.
     */
    public final void addToReverseIndex(String value, ArrayList<String> keys) {
        if (keys.size() > 0) {
            for (String key : keys) {
                if (reverseIndex.containsKey(key)) {
                    if (!reverseIndex.get(key).contains(value)) {
                        reverseIndex.get(key).add(value);
                    }
                } else {

                    ArrayList<String> values = new ArrayList<>();
                    values.add(value);
                    reverseIndex.put(key, values);
                }
            }
        }
    }
}
