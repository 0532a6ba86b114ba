// Build step for an Android app built by Maven, without the Android SDK or Gradle.
// Run by Maven (exec-maven-plugin) as a single-file Java program: java tools/AndroidResources.java key=value ...
//
// 1. explodes every AAR of target/aar (maven-dependency-plugin copy-dependencies) into <work>/aars/<name>
// 2. unzips each AAR's classes.jar and libs/*.jar into <classes> (target/classes), so javac and surefire see them
// 3. expands <macro> resources (Material >= 1.9 uses them; Debian's aapt2 2.19 does not know them)
// 4. aapt2 compile each AAR's res/ and the app's res/; aapt2 link them (app last, overlay semantics) against
//    the framework resources of an android-all jar (API 34: Debian's aapt2 cannot read API 35's resources.arsc)
// 5. writes R.java for the app (all symbols) and for each library package (only the symbols of its own R.txt,
//    with the final ids), like the Android Gradle plugin does
// 6. writes com/android/tools/test_config.properties for Robolectric (android_merged_manifest,
//    android_resource_apk, android_custom_package)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
  static Map<String, String> opt = new HashMap<>();

  static Path p(String key) {
    String v = opt.get(key);
    if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
    return Paths.get(v).toAbsolutePath();
  }

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    Path aarDir = p("aarDir"), work = p("work"), classes = p("classes"), gen = p("gen");
    Path manifest = p("manifest"), appRes = p("res"), androidJar = p("androidJar");
    Path apk = work.resolve("resources.ap_"), testConfig = p("testConfig");
    String aapt2 = opt.getOrDefault("aapt2", "aapt2");
    long t0 = System.currentTimeMillis();

    Path aars = work.resolve("aars"), flat = work.resolve("flat");
    deleteTree(work);
    Files.createDirectories(aars);
    Files.createDirectories(flat);
    Files.createDirectories(classes);
    deleteTree(gen);
    Files.createDirectories(gen);

    List<Path> aarFiles;
    try (Stream<Path> s = Files.list(aarDir)) {
      aarFiles = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    Map<String, Map<String, String>> libSymbols = new TreeMap<>(); // package -> ("type name" -> int or int[])
    List<String> overlays = new ArrayList<>();
    Map<String, String> macros = new HashMap<>();
    List<Path> exploded = new ArrayList<>();
    for (Path aar : aarFiles) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = aars.resolve(name);
      unzip(aar, dir);
      exploded.add(dir);
      // classes
      Path cj = dir.resolve("classes.jar");
      if (Files.exists(cj)) unzip(cj, classes);
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (Stream<Path> s = Files.list(libs)) {
          for (Path j : s.filter(f -> f.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, classes);
        }
      }
      // macros (defined in values*.xml, used as @macro/name)
      Path values = dir.resolve("res/values/values.xml");
      if (Files.exists(values)) {
        String v = Files.readString(values);
        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(v);
        while (m.find()) macros.put(m.group(1), m.group(2));
      }
    }
    for (Path dir : exploded) {
      String name = dir.getFileName().toString();
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      Path rtxt = dir.resolve("R.txt");
      if (Files.exists(rtxt)) {
        Map<String, String> syms = libSymbols.computeIfAbsent(pkg, k -> new LinkedHashMap<>());
        for (String line : Files.readAllLines(rtxt)) {
          String[] f = line.trim().split("\\s+");
          if (f.length >= 3) syms.put(f[1] + " " + f[2], f[0]);
        }
      }
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        if (!macros.isEmpty()) expandMacros(res, macros);
        Path out = flat.resolve(name + ".zip");
        run(List.of(aapt2, "compile", "--dir", res.toString(), "-o", out.toString()));
        overlays.add(out.toString());
      }
    }
    Path appFlat = flat.resolve("zz-app.zip");
    run(List.of(aapt2, "compile", "--dir", appRes.toString(), "-o", appFlat.toString()));
    overlays.add(appFlat.toString());

    Path rtxt = work.resolve("R.txt");
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(),
        "-I", androidJar.toString(), "--manifest", manifest.toString(),
        "--java", gen.toString(), "--output-text-symbols", rtxt.toString(), "--auto-add-overlay"));
    if (opt.containsKey("minSdk")) link.addAll(List.of("--min-sdk-version", opt.get("minSdk")));
    for (String o : overlays) { link.add("-R"); link.add(o); }
    run(link);

    // library R classes: the names a library's own R.txt lists, with the ids of the final table
    Map<String, String> table = new HashMap<>(); // "type name" -> R.txt line
    for (String line : Files.readAllLines(rtxt)) {
      String[] f = line.trim().split("\\s+", 4);
      if (f.length >= 3) table.put(f[1] + " " + f[2], line);
    }
    String appPkg = manifestPackage(manifest);
    int libCount = 0;
    for (Map.Entry<String, Map<String, String>> e : libSymbols.entrySet()) {
      if (e.getValue().isEmpty() || e.getKey().equals(appPkg)) continue;
      writeR(gen, e.getKey(), e.getValue(), table);
      libCount++;
    }

    Files.createDirectories(testConfig.getParent());
    Files.writeString(testConfig,
        "android_merged_manifest=" + manifest + "\n"
            + "android_resource_apk=" + apk + "\n"
            + "android_custom_package=" + appPkg + "\n");
    System.out.printf("[android-resources] %d AARs, %d res overlays, %d macros expanded, R for %s + %d libraries"
        + " (%d library symbols not in the final table, written as 0), %s (%d ms)%n",
        aarFiles.size(), overlays.size() - 1, macros.size(), appPkg, libCount, missing[0], apk, System.currentTimeMillis() - t0);
  }

  static final int[] missing = {0};

  static void writeR(Path gen, String pkg, Map<String, String> names, Map<String, String> table) throws IOException {
    Map<String, List<String>> byType = new TreeMap<>();
    for (Map.Entry<String, String> sym : names.entrySet()) {
      String n = sym.getKey();
      String line = table.get(n);
      if (line == null) {
        // the library's R.txt names a resource the final table lacks (an older version of a dependency had it):
        // keep the field, as 0 / empty, so the library's class still links
        line = "int[]".equals(sym.getValue()) ? "int[] " + n + " { }" : "int " + n + " 0";
        missing[0]++;
      }
      String[] f = line.trim().split("\\s+", 4);
      String javaType = f[0], type = f[1], name = f[2], value = f[3];
      String decl = "int[]".equals(javaType)
          ? "    public static int[] " + name + " = " + value.replace("{", "{ ").replace("}", " }") + ";"
          : "    public static int " + name + " = " + value + ";";
      byType.computeIfAbsent(type, k -> new ArrayList<>()).add(decl);
    }
    StringBuilder sb = new StringBuilder("/* generated by tools/AndroidResources.java from R.txt */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, List<String>> t : byType.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n");
      for (String d : t.getValue()) sb.append(d).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
  }

  static void expandMacros(Path res, Map<String, String> macros) throws IOException {
    Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    Pattern def = Pattern.compile("\\s*<macro name=\"[^\"]+\">[^<]*</macro>");
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path x : xmls) {
      String t = Files.readString(x);
      if (!t.contains("macro")) continue;
      String u = def.matcher(t).replaceAll("");
      Matcher m = use.matcher(u);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String body = macros.get(m.group(1));
        if (body == null) throw new IllegalStateException("undefined macro " + m.group(1) + " in " + x);
        m.appendReplacement(sb, Matcher.quoteReplacement(body));
      }
      m.appendTail(sb);
      if (!sb.toString().equals(t)) Files.writeString(x, sb.toString());
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void run(List<String> cmd) throws IOException, InterruptedException {
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    // aapt2 2.19 warns about chunk types of newer framework tables; keep real warnings visible
    String shown = out.lines().filter(l -> !l.contains("Unknown chunk type")).collect(Collectors.joining("\n"));
    if (!shown.isBlank()) System.out.println(shown);
    if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(4, cmd.size()))));
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        if (e.getName().startsWith("META-INF/") && (e.getName().endsWith(".SF") || e.getName().endsWith(".RSA")
            || e.getName().endsWith("MANIFEST.MF"))) continue;
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
