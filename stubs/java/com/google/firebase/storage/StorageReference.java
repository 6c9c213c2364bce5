package com.google.firebase.storage;

import java.io.File;

/**
 * Stand-in for Firebase's StorageReference: a path under the local storage folder (see
 * FirebaseStorage).
 */
public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(path + "/" + name);
    }

    public String getPath() {
        return path;
    }

    public StreamDownloadTask getStream() {
        return new StreamDownloadTask(new File(System.getProperty("firebase.storage.dir"), path));
    }
}
