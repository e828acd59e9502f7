// Stand-in for the Bukkit type org.bukkit.Server and for the server itself: one world, its players, a clock,
// the plug-in loaded from plugin.yml, and the console's actions (main reads them from standard input).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockFormEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	/** Every line the console prints, in order. */
	public final List<String> output = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender(this, "console", null);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	/** Loads the plug-in that plugin.yml on the classpath names as main, with its data folder, and enables it. */
	public JavaPlugin load(Path dataFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, dataFolder, description);
		plugin.onEnable();
		return plugin;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Only an exact, case-sensitive name finds a player here, while Bukkit's getPlayer also
	 * matches the start of a name, ignoring case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	/** Performs one console action (see the README); throws when the line cannot be read. */
	public void action(String line) {
		String[] a = line.trim().split("\\s+");
		if (a.length > 1 && a[1].startsWith("/")) {
			CommandSender sender = a[0].equals("console") ? console : player(a[0]);
			String label = a[1].substring(1);
			plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(a, 2, a.length));
			return;
		}
		switch (a[0]) {
		case "player" -> {
			Location at = new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
			HashSet<String> permissions = new HashSet<>(Arrays.asList(a).subList(5, a.length));
			Player p = players.computeIfAbsent(a[1], name -> new Player(this, name, permissions, at));
			p.setLocation(at);
			p.setPermissions(permissions);
		}
		case "set" -> set(block(a, 1), Material.valueOf(a[4]), a.length > 5 ? Integer.parseInt(a[5]) : 0);
		case "place" -> {
			Block b = block(a, 2);
			BlockState before = b.getState();
			set(b, Material.valueOf(a[5]), 0);
			if (call(new BlockPlaceEvent(b, player(a[1])))) {
				before.update(true);
			}
		}
		case "break" -> {
			Block b = block(a, 2);
			if (!call(new BlockBreakEvent(b, player(a[1])))) {
				set(b, Material.AIR, 0);
			}
		}
		case "click" -> call(new PlayerInteractEvent(player(a[1]), block(a, 2), BlockFace.valueOf(a[5])));
		case "pour" -> {
			Block b = block(a, 2);
			BlockFace face = BlockFace.valueOf(a[5]);
			Material bucket = Material.valueOf(a[6]);
			if (bucket != Material.WATER_BUCKET && bucket != Material.LAVA_BUCKET) {
				throw new IllegalArgumentException(a[6]);
			}
			// The player's inventory is left as it was, while a server turns the emptied bucket
			// into an empty bucket.
			if (!call(new PlayerBucketEmptyEvent(player(a[1]), b, face, bucket))) {
				set(b.getRelative(face), bucket == Material.WATER_BUCKET ? Material.WATER : Material.LAVA, 0);
			}
		}
		case "flow" -> {
			Block from = block(a, 1);
			Block to = from.getRelative(BlockFace.valueOf(a[4]));
			if (!from.isLiquid()) {
				throw new IllegalArgumentException("no liquid");
			}
			if (!call(new BlockFromToEvent(from, to))) {
				set(to, from.getTypeId() <= 9 ? Material.WATER : Material.LAVA, Math.min(7, (from.getData() & 7) + 1));
			}
		}
		case "physics" -> call(new BlockPhysicsEvent(block(a, 1)));
		case "fade", "form" -> {
			Block b = block(a, 1);
			BlockState next = new BlockState(b, Material.valueOf(a[4]), (byte) 0);
			if (!call(a[0].equals("fade") ? new BlockFadeEvent(b, next) : new BlockFormEvent(b, next))) {
				next.update(true);
			}
		}
		case "power" -> block(a, 1).setPowered(true);
		case "craft" -> {
			CraftingInventory grid = new CraftingInventory(new ItemStack(Material.valueOf(a[2]), 1));
			call(new PrepareItemCraftEvent(grid, new InventoryView(player(a[1]))));
			print("result: " + (grid.getResult() == null ? "none" : grid.getResult().getType()));
		}
		case "give" -> {
			for (int n = a.length > 3 ? Integer.parseInt(a[3]) : 1; n > 0; n--) {
				player(a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2]), 1));
			}
		}
		case "inventory" -> {
			PlayerInventory inventory = player(a[1]).getInventory();
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) {
					print(slot + " " + item.getType() + " " + item.getAmount());
				}
			}
		}
		case "weather" -> world.setStorm(switch (a[1]) {
			case "storm" -> true;
			case "clear" -> false;
			default -> throw new IllegalArgumentException(a[1]);
		});
		case "biome" -> world.setBiome(Biome.valueOf(a[1]));
		// Scheduled tasks run only as tick actions advance the clock, while a server's scheduler
		// advances by itself twenty times a second.
		case "tick" -> scheduler.tick(Integer.parseInt(a[1]));
		case "show" -> {
			int[] c = Arrays.stream(a, 1, a.length).mapToInt(Integer::parseInt).toArray();
			int[] d = c.length == 6 ? c : new int[] { c[0], c[1], c[2], c[0], c[1], c[2] };
			for (int x = Math.min(d[0], d[3]); x <= Math.max(d[0], d[3]); x++) {
				for (int y = Math.min(d[1], d[4]); y <= Math.max(d[1], d[4]); y++) {
					for (int z = Math.min(d[2], d[5]); z <= Math.max(d[2], d[5]); z++) {
						Block b = world.getBlockAt(x, y, z);
						print(x + " " + y + " " + z + " " + b.getType() + " " + b.getData());
					}
				}
			}
		}
		default -> throw new IllegalArgumentException(a[0]);
		}
	}

	private Player player(String name) {
		Player p = players.get(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	private Block block(String[] a, int from) {
		return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	private static void set(Block b, Material type, int data) {
		b.setType(type);
		b.setData((byte) data);
	}

	/** Hands the event to the plug-in's listeners; true when it ends cancelled. */
	private boolean call(Event event) {
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	/** The console: the plug-in from plugins/Flow, one action a line from standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(Path.of("plugins", "Flow"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank() || line.trim().startsWith("#")) {
				continue;
			}
			try {
				server.action(line);
			} catch (RuntimeException e) {
				server.print("cannot read: " + line.trim());
			}
		}
	}
}
