/*
 * Each listed AAR is unpacked under its own directory, its jars' classes are copied, its values
 * files are patched, its res directory is appended as another -S source and its manifest package
 * is recorded. After that, aapt runs once over all of these, and the properties file is written
 * only when aapt succeeds. aapt gives the leftmost -S directory precedence, so the app's own res,
 * added first, wins over library resources, and --auto-add-overlay lets resources found only in
 * later directories be added rather than rejected.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven before compiling: unpacks the AARs listed in target/aars.txt (classes
 * into target/classes, resources into target/aars), has Debian's aapt make R and the binary
 * resources, and writes the config Robolectric reads.
 * Arguments: the build directory, the aapt command, the framework-res.apk to link against.
 */
public class AndroidResources {
    /**
     * Takes the first package="..." attribute in the text, which is the manifest element's
     * package.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        // The build directory's parent is the project directory, from which the manifest and res
        // paths are resolved.
        Path base = target.getParent();
        Path classes = target.resolve("classes");
        Path unpacked = target.resolve("aars");
        Files.createDirectories(classes);
        // -f overwrites earlier output, and -m puts R.java in package directories under the -J
        // directory.
        List<String> command = new ArrayList<>(List.of(args[1], "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[2],
                "-S", base.resolve("src/main/res").toString()));
        // Keeps first-seen order and drops a package that several AARs declare.
        Set<String> packages = new LinkedHashSet<>();
        String list = Files.readString(target.resolve("aars.txt")).trim();
        // An empty list gives no AARs; splitting "" would instead yield one empty path.
        for (String aar : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            Path dir = unpacked.resolve(Path.of(aar).getFileName().toString());
            unzip(new ZipFile(aar), dir);
            for (File jar : jars(dir)) {
                try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar.toPath()))) {
                    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                        // && binds tighter than ||, so META-INF entries are skipped unless they
                        // end in .kotlin_module. For example, META-INF/MANIFEST.MF is skipped,
                        // while META-INF/x.kotlin_module is copied.
                        if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                        Path out = classes.resolve(e.getName());
                        Files.createDirectories(out.getParent());
                        // Copies only the current entry's bytes; a class that appears in several
                        // jars ends up as the copy from the last jar read.
                        Files.copy(in, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // The unpacked copies are patched in place before aapt reads them.
                fixValues(res);
                command.add("-S");
                command.add(res.toString());
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.isRegularFile(manifest)) {
                Matcher m = PACKAGE.matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("resources.ap_");
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            // Joined with colons, for example "a.b:c.d"; aapt writes an R class for each of these
            // packages as well.
            command.add(String.join(":", packages));
        }
        command.addAll(List.of("-J", rDir.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(command).inheritIO().start();
        // A non-zero exit stops the build before Robolectric's config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Placed under test-classes so that it is on the test classpath at this path.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=draralin.com.note\n");
    }

    private static void unzip(ZipFile zip, Path dir) throws IOException {
        try (zip) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                Path out = dir.resolve(e.getName()).normalize();
                // Normalizing first means an entry such as "../x" lands outside dir and is
                // skipped; directory entries are skipped because each file creates its parents.
                if (!out.startsWith(dir) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * classes.jar comes first, then every jar in libs; listFiles gives null when libs is absent.
     */
    private static List<File> jars(Path dir) {
        List<File> jars = new ArrayList<>();
        File main = dir.resolve("classes.jar").toFile();
        if (main.isFile()) jars.add(main);
        File[] libs = dir.resolve("libs").toFile().listFiles((d, n) -> n.endsWith(".jar"));
        if (libs != null) jars.addAll(List.of(libs));
        return jars;
    }

    /** Rewrites what aapt 1 does not accept in newer libraries' values files. */
    private static void fixValues(Path res) throws IOException {
        // Matches values and its qualified variants such as values-v21.
        File[] dirs = res.toFile().listFiles((d, n) -> n.startsWith("values"));
        if (dirs == null) return;
        for (File d : dirs) {
            File[] files = d.listFiles((x, n) -> n.endsWith(".xml"));
            if (files == null) continue;
            for (File f : files) {
                String text = Files.readString(f.toPath(), StandardCharsets.UTF_8);
                // Rewrites <id name="x"/> as <item type="id" name="x"/> and drops the format from
                // attrs that redeclare android: attributes, whichever attribute comes first. For
                // example, <attr name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                // The file is written back only when one of the rewrites matched.
                if (!fixed.equals(text)) Files.writeString(f.toPath(), fixed, StandardCharsets.UTF_8);
            }
        }
    }
}
