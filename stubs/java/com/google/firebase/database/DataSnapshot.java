// Replacement of the Firebase Realtime Database client for local runs: the value of one node of
// the tree, converted the way Firebase converts it.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public boolean exists() {
        return node != null && !node.isJsonNull();
    }

    /**
     * String, Long (whole numbers), Double, Boolean, Map or List, as Firebase gives; null when the
     * node is absent.
     */
    public Object getValue() {
        return toValue(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return node == null ? null : new Gson().fromJson(node, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node != null && node.isJsonObject()) {
            node.getAsJsonObject().entrySet().forEach(entry -> children.add(new DataSnapshot(entry.getValue())));
        } else if (node != null && node.isJsonArray()) {
            node.getAsJsonArray().forEach(element -> children.add(new DataSnapshot(element)));
        }
        return children;
    }

    private static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            element.getAsJsonObject().entrySet().forEach(entry -> map.put(entry.getKey(), toValue(entry.getValue())));
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            element.getAsJsonArray().forEach(item -> list.add(toValue(item)));
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        double number = primitive.getAsDouble();
        if (number == Math.rint(number) && Math.abs(number) < 9.0E15) return (long) number;
        return number;
    }
}
