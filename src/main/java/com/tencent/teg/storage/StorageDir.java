package com.tencent.teg.storage;

import android.content.Context;
import android.os.Environment;

import com.tencent.teg.storage.file.StorageFile;
import com.tencent.teg.util.Constants;

import java.io.File;

/**
 * The library's named folders under external storage + Constants.ROOT_DIR.
 */
public class StorageDir {

    /** The folder of that name, made when missing. */
    public static StorageFile get(Context context, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(),
                Constants.ROOT_DIR + File.separator + name);
        dir.mkdirs();
        return new StorageFile(dir);
    }
}
