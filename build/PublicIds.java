/*
 * Reads the R.java named by the first argument into a map from resource type to name and hex id,
 * walks each resource directory after the output path to collect the names res/ defines per type,
 * and writes a resources file that pins each defined name R.java also knows to R.java's id. Values
 * files are scanned by regex for named elements. Other files give their folder type and their file
 * name. Every id from R.java is first written as an item declaration and then also pinned.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: writes res/values/public.xml so that aapt gives every resource that res/ defines the id
 * that the committed R.java gives it. Ids are declared as well, since public.xml is read before layouts.
 * Usage: java PublicIds.java R.java out/public.xml resDir [resDir...]
 */
public class PublicIds {
	public static void main(String[] args) throws IOException {
		Map<String, Map<String, String>> r = new LinkedHashMap<>();
		String type = null;
		Matcher m;
		for (String line : Files.readAllLines(Path.of(args[0]), StandardCharsets.UTF_8)) {
			// A class line switches the current type; int lines before the first class line are
			// skipped because type is still null, and only ids of exactly eight lower-case hex
			// digits match.
			if ((m = Pattern.compile("static final class (\\w+)").matcher(line)).find()) {
				type = m.group(1);
				r.put(type, new LinkedHashMap<>());
			} else if (type != null && (m = Pattern.compile("static final int (\\w+) = (0x[0-9a-f]{8});").matcher(line)).find()) {
				r.get(type).put(m.group(1), m.group(2));
			}
		}
		Map<String, Set<String>> defined = new LinkedHashMap<>();
		for (int i = 2; i < args.length; i++) {
			try (Stream<Path> files = Files.walk(Path.of(args[i]))) {
				for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
					// Qualifiers are cut at the first dash and the extension is removed on the
					// next line, so drawable-hdpi/icon.9.png gives type drawable and name icon.
					String dir = f.getParent().getFileName().toString().split("-")[0];
					String name = f.getFileName().toString().replaceAll("(\\.9)?\\.\\w+$", "");
					if (dir.equals("values")) {
						String xml = Files.readString(f, StandardCharsets.UTF_8);
						// For item elements the type comes from the type attribute in group 2,
						// otherwise the tag name is the type; names may contain dots.
						Matcher v = Pattern.compile("<(string|color|dimen|style|attr|drawable|item type=\"(\\w+)\")\\s+name=\"([\\w.]+)\"").matcher(xml);
						while (v.find()) {
							add(defined, v.group(2) != null ? v.group(2) : v.group(1), v.group(3));
						}
					} else if (!name.equals("public")) {
						add(defined, dir, name);
					}
				}
			}
		}
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		// R.java must declare an id class, since r.get("id") is used without a null check here and
		// below.
		for (String id : r.get("id").keySet()) {
			out.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
		}
		// Creates the id set when no values file defined ids, so the addAll below has a set to
		// fill.
		add(defined, "id", null);
		defined.get("id").addAll(r.get("id").keySet());
		for (Map.Entry<String, Set<String>> e : defined.entrySet()) {
			Map<String, String> ids = r.get(e.getKey());
			for (String name : e.getValue()) {
				// R.java writes dots in names as underscores, so a style Theme.App is looked up as
				// Theme_App but written with its dotted name; names R.java lacks are left out.
				if (ids != null && name != null && ids.containsKey(name.replace('.', '_'))) {
					out.append("    <public type=\"").append(e.getKey()).append("\" name=\"").append(name)
							.append("\" id=\"").append(ids.get(name.replace('.', '_'))).append("\"/>\n");
				}
			}
		}
		Files.writeString(Path.of(args[1]), out.append("</resources>\n").toString(), StandardCharsets.UTF_8);
	}

	private static void add(Map<String, Set<String>> defined, String type, String name) {
		defined.computeIfAbsent(type, k -> new LinkedHashSet<>());
		if (name != null) {
			defined.get(type).add(name);
		}
	}
}
