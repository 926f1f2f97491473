/*
 * Build step run by maven-antrun (pom.xml, generate-sources): unpacks the AARs that
 * maven-dependency-plugin copied to target/aar and target/test-aar, makes the support-library ones
 * AndroidX with jetifier-processor, puts their classes on the main or test class path, and runs
 * Debian's aapt to make R.java for the app and every library plus the resources APK.
 * Arguments: target directory, src/main, framework-res.apk.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * main builds one aapt command line as it goes. It starts with the app's manifest, framework and
 * output paths, then handles each AAR in sorted path order: it may pass the AAR through jetify,
 * unpacks it with unzip, and extracts the .class entries of the jars that jars finds. For main
 * AARs only, it also appends the res folder after fixIds has rewritten it, and collects the
 * manifest package. The collected packages go to --extra-packages so that aapt also writes an R
 * class under each library's package. aapt runs last, and a non-zero exit fails the build.
 */
public class PrepareAndroid {
    /**
     * Entries are matched as prefixes of the AAR file name without .aar, so a file named
     * ucrop-x.aar is jetified.
     */
    static final List<String> JETIFY = List.of("ucrop", "pagerslidingtabstrip");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]), main = Paths.get(args[1]);
        // aapt gives the first -S folder precedence when resources share a name, so the app's res,
        // added here before any library, wins; --auto-add-overlay lets the later library folders
        // add resources the app lacks.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", main.resolve("AndroidManifest.xml").toString(), "-I", args[2],
                "-J", target.resolve("generated-sources/r").toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", main.resolve("res").toString()));
        // The TreeSet keeps the packages sorted and drops duplicates, so two AARs that declare the
        // same package give one entry.
        Set<String> packages = new TreeSet<>();
        for (String kind : new String[]{"aar", "test-aar"}) {
            Path dir = target.resolve(kind);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(kind.equals("aar") ? "classes" : "test-classes");
            List<Path> aars = new ArrayList<>();
            // Sorting fixes the processing order, and with it the order of the -S folders and
            // which jar's class wins when two jars hold the same class file.
            try (var s = Files.walk(dir)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add); }
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                // From here on the jetified copy replaces the input, so both the classes and the
                // res come from the AndroidX version.
                if (JETIFY.stream().anyMatch(name::startsWith)) aar = jetify(aar, target.resolve("jetified/" + name + ".aar"));
                Path out = target.resolve(kind + "-unpacked/" + name);
                unzip(aar, out, null);
                // Only .class entries reach the class path; any other files inside the jars are
                // dropped.
                for (Path jar : jars(out)) unzip(jar, classes, e -> e.endsWith(".class"));
                // Test AARs contribute classes only; their resources and packages stay out of the
                // aapt call.
                if (!kind.equals("aar")) continue;
                Path res = out.resolve("res");
                if (Files.isDirectory(res)) {
                    fixIds(res);
                    aapt.add("-S");
                    aapt.add(res.toString());
                }
                Path rtxt = out.resolve("R.txt");
                // An AAR whose R.txt is missing or empty lists no resource symbols, so no R class
                // is requested for its package.
                if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(manifestPackage(out.resolve("AndroidManifest.xml")));
            }
        }
        if (Files.isDirectory(main.resolve("assets"))) { aapt.add("-A"); aapt.add(main.resolve("assets").toString()); }
        // Packages are joined with colons, so {a.b, c.d} gives a.b:c.d; the option is left out
        // when no package was found.
        if (!packages.isEmpty()) { aapt.add("--extra-packages"); aapt.add(String.join(":", packages)); }
        Files.createDirectories(target.resolve("generated-sources/r"));
        // inheritIO sends aapt's output to the build log; only the exit code decides success.
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /**
     * Deletes any earlier output first, converts the AAR with jetifier's default config, and
     * returns the output path for the caller to use in place of the input.
     */
    static Path jetify(Path in, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        Files.deleteIfExists(out);
        Config cfg = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor p = Processor.Companion.createProcessor3(cfg, false, false, true, false, false, null);
        p.transform2(Set.of(new FileMapping(in.toFile(), out.toFile())), false, false);
        return out;
    }

    /**
     * Collects classes.jar and the .jar files directly inside libs, not in its subfolders; gives
     * an empty list when the unpacked AAR has neither.
     */
    static List<Path> jars(Path aar) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs")))
            try (var s = Files.list(aar.resolve("libs"))) { s.filter(j -> j.toString().endsWith(".jar")).forEach(jars::add); }
        return jars;
    }

    interface Filter { boolean take(String entry); }

    static void unzip(Path zip, Path to, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.take(e.getName()))) continue;
                Path f = to.resolve(e.getName()).normalize();
                Files.createDirectories(f.getParent());
                // REPLACE_EXISTING lets a rerun, or a later jar holding the same path, overwrite
                // earlier files; the copy reads only the current entry from the stream.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 reads no {@code <id name="x"/>}: rewrite to {@code <item type="id" name="x"/>}. */
    static void fixIds(Path res) throws IOException {
        try (var s = Files.walk(res)) {
            // Only .xml files whose parent folder name starts with values, such as values or
            // values-de, are examined.
            for (Path f : (Iterable<Path>) s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml"))::iterator) {
                String xml = Files.readString(f);
                // The replace matches only the exact text <id name=, so any other spacing is left
                // as it is; a file is written back only when something changed.
                String fixed = xml.replace("<id name=", "<item type=\"id\" name=");
                if (!fixed.equals(xml)) Files.writeString(f, fixed);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." in the file, so package="com.x.lib" gives com.x.lib; the
        // attribute has to use double quotes to match.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }
}
