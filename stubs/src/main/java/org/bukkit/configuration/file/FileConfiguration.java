// Stand-in for the Bukkit type org.bukkit.configuration.file.FileConfiguration: config.yml's values over the jar's defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Only top-level keys are found, unlike Bukkit, whose dotted paths reach into nested sections.
 */
public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<>();

	public FileConfiguration(InputStream defaults, Path file) throws IOException {
		read(defaults);
		if (Files.exists(file)) {
			try (InputStream in = Files.newInputStream(file)) {
				read(in);
			}
		}
	}

	private void read(InputStream in) {
		Map<String, Object> read = in == null ? null : new Yaml().load(in);
		if (read != null) {
			values.putAll(read);
		}
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public int getInt(String path) {
		return values.get(path) instanceof Number n ? n.intValue() : 0;
	}
}
