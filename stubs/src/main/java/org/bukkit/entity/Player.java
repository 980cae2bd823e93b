// Stand-in for the Bukkit API's Player: a player online from this machine.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(String name) {
		super(name, false);
	}

	/**
	 * Always loopback, port 25565, unlike a real player's address.
	 */
	public InetSocketAddress getAddress() {
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
	}
}
