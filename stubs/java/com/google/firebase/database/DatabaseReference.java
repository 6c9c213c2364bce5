package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Stand-in for Firebase's DatabaseReference: a path in the local JSON tree (see FirebaseDatabase).
 */
public class DatabaseReference {
    private static final Set<ValueEventListener> ATTACHED = Collections.newSetFromMap(new IdentityHashMap<ValueEventListener, Boolean>());
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /**
     * Reads the tree and hands the snapshot of this path to the listener on the main thread, after
     * this call returns, unless it is removed before.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Unlike Firebase, which calls onDataChange again on every later change until the listener
        // is removed, this stub reads the file and calls the listener only once.
        ATTACHED.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ATTACHED.contains(listener)) return;
                DataSnapshot snapshot;
                try {
                    String json = new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.database.file"))),
                            StandardCharsets.UTF_8);
                    snapshot = new DataSnapshot(new JSONObject(json));
                } catch (IOException | JSONException | RuntimeException e) {
                    listener.onCancelled(new DatabaseError(String.valueOf(e)));
                    return;
                }
                for (String name : path.split("/")) {
                    if (!name.isEmpty()) snapshot = snapshot.child(name);
                }
                listener.onDataChange(snapshot);
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        ATTACHED.remove(listener);
    }
}
