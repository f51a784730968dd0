/*
 * Unlike App Indexing's Builder, this one ignores every argument.
 */
package com.google.android.gms.appindexing;

/** Stand-in for App Indexing's user action: the builder keeps nothing. */
public class Action {
    public static final String TYPE_VIEW = "view";
    public static final String STATUS_TYPE_COMPLETED = "completed";

    public static class Builder {
        public Builder(String actionType) {
        }

        public Builder setObject(Thing object) {
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            return this;
        }

        public Action build() {
            return new Action();
        }
    }
}
