/*
 * Input stream over a FileInputStream that also keeps a File passed with it, and returns that File
 * from getFile.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

public final class FileBackedInputStream extends WrappedInputStream implements FileSource {
    public final File file;

    public FileBackedInputStream(FileInputStream fileInputStream, File file) {
        super(fileInputStream);
        this.file = file;
    }

    @Override
    public final File getFile() {
        return file;
    }
}
