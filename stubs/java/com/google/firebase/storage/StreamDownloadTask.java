package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Firebase's StreamDownloadTask: opens the local file when its result is awaited.
 */
public class StreamDownloadTask extends Task<StreamDownloadTask.TaskSnapshot> {
    private final File file;
    private TaskSnapshot snapshot;
    private boolean canceled;

    StreamDownloadTask(File file) {
        this.file = file;
    }

    @Override
    protected synchronized TaskSnapshot await() throws IOException {
        if (canceled) throw new IOException("download canceled: " + file);
        if (snapshot == null) snapshot = new TaskSnapshot(new FileInputStream(file));
        return snapshot;
    }

    public synchronized boolean isInProgress() {
        // This stays true until the result is awaited, because no download runs in the background
        // here, unlike Firebase.
        return snapshot == null && !canceled;
    }

    public synchronized boolean cancel() {
        if (!isInProgress()) return false;
        canceled = true;
        return true;
    }

    public class TaskSnapshot {
        private final InputStream stream;

        TaskSnapshot(InputStream stream) {
            this.stream = stream;
        }

        public InputStream getStream() {
            return stream;
        }
    }
}
