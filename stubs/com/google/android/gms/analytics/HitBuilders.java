/*
 * Stand-in for Google Analytics v4's hit builders: they collect the hit's fields into a map.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps an event's category, action, label and value under plain key names in one map per builder,
 * and gives an empty map for an app view.
 */
public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> fields = new HashMap<String, String>();

        public EventBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            fields.put("value", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return fields;
        }
    }

    public static class AppViewBuilder {
        public Map<String, String> build() {
            return new HashMap<String, String>();
        }
    }
}
