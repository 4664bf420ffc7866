/*
 * Applies a bsdiff patch to an old file to write a new one, using jbsdiff. The outcome is reported
 * as 0 or -1 rather than thrown.
 */
package com.zenlavia.apkpacker.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import io.sigpipe.jbsdiff.Patch;

/**
 * bspatch: rebuilds newFile from oldFile and a BSDIFF40 patch.
 */
public class PatchUtils {

    /**
     * Returns 0 on success, -1 if a file cannot be read or written or the patch is not valid.
     */
    public static int patch(String oldFile, String newFile, String patchFile) {
        try {
            byte[] old = read(oldFile);
            byte[] patch = read(patchFile);
            // Both inputs are loaded whole into memory before the output file is opened.
            OutputStream out = new BufferedOutputStream(new FileOutputStream(newFile));
            try {
                Patch.patch(old, patch, out);
            } finally {
                // The stream is closed even when patching fails, but whatever was already written
                // to newFile stays on disk.
                out.close();
            }
            return 0;
        } catch (Exception e) {
            // Every exception, including one from a corrupt patch, is printed and mapped to -1.
            e.printStackTrace();
            return -1;
        }
    }

    private static byte[] read(String path) throws java.io.IOException {
        RandomAccessFile file = new RandomAccessFile(new File(path), "r");
        try {
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            return data;
        } finally {
            file.close();
        }
    }
}
