// Stand-in for the Bukkit server: loads one plugin jar and runs the commands typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File pluginsFolder;
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private Map<String, Map<String, String>> commands;
	private JavaPlugin plugin;

	public Server(File pluginsFolder, String... playerNames) {
		this.pluginsFolder = pluginsFolder;
		for (String name : playerNames) {
			players.put(name.toLowerCase(), new Player(name));
		}
	}

	public Player getPlayer(String name) {
		// Only an exact name, ignoring case, is found, while Bukkit's getPlayer also matches a
		// name prefix.
		return players.get(name.toLowerCase());
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		String name = words[0].toLowerCase();
		// Only command names from plugin.yml are looked up here, and declared aliases are not,
		// unlike Bukkit.
		Map<String, String> command = commands.get(name);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// Usage lines are sent as written, unlike Bukkit, which first replaces <command> with
			// the typed label.
			for (String usage : command.get("usage").split("\n")) {
				sender.sendMessage(usage);
			}
		}
	}

	// args: the plugin jar, then the players online.
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), Arrays.copyOfRange(args, 1, args.length));
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			int colon = line.indexOf(": ");
			Player player = colon > 0 ? server.getPlayer(line.substring(0, colon)) : null;
			server.dispatch(player == null ? server.console : player, player == null ? line : line.substring(colon + 2));
		}
		server.plugin.onDisable();
	}
}
