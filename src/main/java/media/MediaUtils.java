/*
 * Static, stateless helpers: direct wrappers over MediaMetadataRetriever and android.system.Os
 * descriptor calls, which report failure by throwing ErrnoException, plus byte-to-hex and
 * int-or-long array conversion.
 */
package media;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.Serializable;

public final class MediaUtils {

    public static final class MetadataRetrieverCompat {
        public static void setRetrieverDataSource(MediaMetadataRetriever retriever,
                MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }

    public static final class FileDescriptorCompat {
        public static void closeFd(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }

        public static FileDescriptor duplicateFd(FileDescriptor fd)
                throws ErrnoException {
            // The duplicate shares its file offset with fd but must be closed separately.
            return Os.dup(fd);
        }

        public static long seekFd(FileDescriptor fd, long offset, int whence)
                throws ErrnoException {
            // whence is a constant such as OsConstants.SEEK_SET, and the resulting absolute offset
            // is returned.
            return Os.lseek(fd, offset, whence);
        }
    }

    public static String toHex(byte[] array) {
        StringBuilder stringbuilder = new StringBuilder(array.length * 2);
        for (int i = 0; i < array.length; i++) {
            // Each signed byte prints as two lowercase digits of its unsigned value, so {0x0A,
            // (byte)0xFF} gives "0aff", and an empty array gives "".
            String value = String.format("%02x", array[i]);
            stringbuilder.append(value);
        }
        String hex = stringbuilder.toString();
        return hex;
    }

    public static long[] toLongArray(Serializable o) {
        if (o instanceof int[]) {
            int[] intArray = (int[]) o;
            long[] longArray = new long[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                longArray[i] = intArray[i];
            }
            return longArray;
        } else if (o instanceof long[]) {
            // The same array comes back uncopied, while null or any other type yields null.
            return (long[])o;
        } else {
            return null;
        }
    }
}
