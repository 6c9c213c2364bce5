package com.google.firebase.storage;

/**
 * Stand-in for the Firebase Storage client (a server that can't be had here): files are read under
 * the local folder that the system property firebase.storage.dir names; the bucket is not used.
 */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /**
     * @param url gs://bucket[/path]
     */
    public StorageReference getReferenceFromUrl(String url) {
        // Unlike Firebase, takes malformed URLs unchecked.
        return new StorageReference(url.replaceFirst("^gs://[^/]*", ""));
    }
}
