// Stand-in for the Bukkit API's CommandSender: the console or a player who types commands.
package org.bukkit.command;

public class CommandSender {
	private final String name;
	private boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	/**
	 * Prints to stdout; Bukkit delivers it to the sender.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	// As with no permissions plugin: only operators hold a permission.
	public boolean hasPermission(String permission) {
		return op;
	}
}
