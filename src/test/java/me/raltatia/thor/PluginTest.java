package me.raltatia.thor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in into the stand-in server as the server does, in a temporary folder.
 */
abstract class PluginTest {
    @TempDir
    File folder;
    Server server;

    /** Changes a default file in the data folder before start(). */
    void edit(String file, String from, String to) throws IOException {
        Path path = folder.toPath().resolve("plugins/Thor/" + file);
        String text = Files.exists(path) ? Files.readString(path) : new String(getClass().getResourceAsStream("/" + file).readAllBytes());
        assertTrue(text.contains(from), from);
        Files.createDirectories(path.getParent());
        Files.writeString(path, text.replace(from, to));
    }

    void start() throws Exception {
        Thor.hammers.clear();
        Thor.cmdCooldowns.clear();
        server = new Server(folder);
        server.load(getClass().getClassLoader());
    }

    /** Runs console lines and gives what they printed. */
    List<String> run(String... lines) {
        int from = server.log.size();
        for (String line : lines) {
            server.run(line);
        }
        return new ArrayList<>(server.log.subList(from, server.log.size()));
    }

    static void assertPrinted(List<String> out, String... lines) {
        for (String line : lines) {
            assertTrue(out.contains(line), line + " not in " + out);
        }
    }
}
