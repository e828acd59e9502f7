// Stand-in for the Bukkit type org.bukkit.event.Event: every event here can be cancelled.
package org.bukkit.event;

public abstract class Event implements Cancellable {
	private boolean cancelled;

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
