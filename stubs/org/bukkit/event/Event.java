// Stand-in for the Minecraft server's API (see README): only what the plug-in and the start call.
package org.bukkit.event;

/**
 * Something that happens on the server; when a handler cancels it, the game leaves out its own part.
 */
public abstract class Event {

	/**
	 * Bukkit keeps this flag on Cancellable events only.
	 */
	private boolean cancelled;

	/** @return Whether a handler cancelled the event. */
	public boolean isCancelled() {
		return cancelled;
	}

	/** Cancels the event, or lets it go ahead. */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
