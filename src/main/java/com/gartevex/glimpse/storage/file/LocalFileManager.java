/*
 * Reads, appends, lists, deletes, renames and measures files in one directory fixed at
 * construction. Each name-taking method resolves the given name against that directory. Failures
 * surface as IOException for reads and appends, and as false, zero or an empty array elsewhere.
 */
package com.gartevex.glimpse.storage.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class LocalFileManager {

    private File directory;

    public LocalFileManager(File directory) {
        this.directory = directory;
    }

    /**
     * readLine drops line terminators, so the lines are joined with nothing between them: a file
     * holding "a\nb" returns "ab".
     */
    public String readFile(String fileName) throws IOException {
        File file = new File(directory, fileName);
        BufferedReader br = new BufferedReader(new FileReader(file));
        StringBuilder builder = new StringBuilder();

        String line;
        try {
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            br.close();
        }
        return builder.toString();
    }

    public void appendFile(String fileName, String contents) throws IOException {
        File file = new File(directory, fileName);
        // The true flag appends to the end, creating the file if it does not exist.
        FileOutputStream fos = new FileOutputStream(file, true);

        try {
            // getBytes uses the platform default charset, as FileReader does when reading back.
            fos.write(contents.getBytes());
        } finally {
            fos.close();
        }
    }

    public File[] listFiles(FileFilter filter) {
        if (directory != null) {
            File[] results = directory.listFiles(filter);
            // File.listFiles returns null when the path is not a readable directory; an empty
            // array is returned instead.
            return results != null ? results : new File[0];    
        }
        else {
            return new File[0];
        }
    }

    public boolean deleteFile(String fileName) {
        return new File(directory, fileName).delete();
    }

    public boolean renameFile(String oldFileName, String newFileName) {
        File oldFile = new File(directory, oldFileName);
        File newFile = new File(directory, newFileName);

        // renameTo reports failure as false rather than throwing.
        return oldFile.renameTo(newFile);
    }

    public long getFileLength(String fileName) {
        // File.length gives 0 for a missing file.
        return new File(directory, fileName).length();
    }
}
