// Stand-in for ToolsFinal's FileUtils (cn.finalteam.toolsfinal.io), delegating to java.io/java.nio (UTF-8 text).
package cn.finalteam.toolsfinal.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public final class FileUtils {
    private FileUtils() {
    }

    public static File getFile(String... names) {
        File file = new File(names[0]);
        for (int i = 1; i < names.length; i++) file = new File(file, names[i]);
        return file;
    }

    public static String readFileToString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void write(File file, CharSequence data) throws IOException {
        write(file, data, false);
    }

    public static void write(File file, CharSequence data, boolean append) throws IOException {
        byte[] bytes = String.valueOf(data).getBytes(StandardCharsets.UTF_8);
        writeBytes(file, bytes, append);
    }

    public static void writeByteArrayToFile(File file, byte[] data) throws IOException {
        writeBytes(file, data, false);
    }

    private static void writeBytes(File file, byte[] data, boolean append) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) Files.createDirectories(parent.toPath());
        Files.write(file.toPath(), data, StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
    }

    /** Deletes everything inside the directory, keeping the directory itself. */
    public static void cleanDirectory(File directory) throws IOException {
        if (!directory.isDirectory()) throw new IllegalArgumentException(directory + " is not a directory");
        File[] files = directory.listFiles();
        if (files == null) throw new IOException("Failed to list contents of " + directory);
        for (File f : files) forceDelete(f);
    }

    private static void forceDelete(File file) throws IOException {
        if (file.isDirectory()) cleanDirectory(file);
        Files.delete(file.toPath());
    }
}
