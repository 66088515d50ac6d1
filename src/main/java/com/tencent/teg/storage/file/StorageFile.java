package com.tencent.teg.storage.file;

import java.io.File;

/**
 * A folder of the library's storage.
 */
public class StorageFile {

    private final File dir;

    public StorageFile(File dir) {
        this.dir = dir;
    }

    /** The file of that name in this folder. */
    public File getFile(String name) {
        return new File(dir, name);
    }
}
