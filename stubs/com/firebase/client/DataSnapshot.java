// Stand-in for the Firebase client's DataSnapshot: one node of a database read from a JSON file.
package com.firebase.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    static final ObjectMapper MAPPER = new ObjectMapper();
    private final JsonNode node;

    DataSnapshot(JsonNode node) {
        this.node = node;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(node == null ? null : node.get(name));
    }

    /** The children in the file's order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node != null) {
            node.forEach(child -> children.add(new DataSnapshot(child)));
        }
        return children;
    }

    /** The node as a bean filled through its setters, or null for a missing node. */
    public <T> T getValue(Class<T> type) {
        if (node == null || node.isNull()) {
            return null;
        }
        try {
            return MAPPER.treeToValue(node, type);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
