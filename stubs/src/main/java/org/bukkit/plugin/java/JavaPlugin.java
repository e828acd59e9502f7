// Stand-in for the Bukkit type org.bukkit.plugin.java.JavaPlugin: a plug-in with its data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * getLogger returns a plain java.util.logging logger named after the plug-in, whereas Bukkit's
 * logger prefixes each message with the plug-in name; getConfig reads the files once, with no
 * reloadConfig or saveConfig.
 */
public abstract class JavaPlugin {
	private Server server;
	private Path dataFolder;
	private String name;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	/** Called by the server that loads the plug-in, with what plugin.yml says. */
	@SuppressWarnings("unchecked")
	public final void init(Server server, Path dataFolder, Map<String, Object> description) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.name = (String) description.get("name");
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		if (declared != null) {
			declared.forEach((command, keys) -> commands.put(command, new PluginCommand(command, keys == null ? null : keys.get("usage"))));
		}
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public Path getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public PluginCommand getCommand(String command) {
		return commands.get(command);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				config = new FileConfiguration(defaults, dataFolder.resolve("config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	/** Copies the jar's config.yml into the data folder when none is there yet. */
	public void saveDefaultConfig() {
		Path file = dataFolder.resolve("config.yml");
		if (!Files.exists(file)) {
			try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.createDirectories(dataFolder);
				Files.copy(defaults, file);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
