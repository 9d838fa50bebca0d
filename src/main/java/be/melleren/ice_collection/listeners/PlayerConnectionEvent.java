/*
 * Bukkit listener that, on join, stores a zero ice-collection statistic if the player has none
 * and, when scoreboards are enabled, builds a FastBoard titled from the config, fills it and
 * registers it under the player's UUID; on quit it drops that registration.
 */
package be.melleren.ice_collection.listeners;

import be.melleren.ice_collection.IceCollection;
import be.melleren.ice_collection.Scoreboard;
import be.melleren.ice_collection.Statistics;
import be.melleren.ice_collection.fastboard.adventure.FastBoard;

import javax.naming.ConfigurationException;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.persistence.PersistentDataContainer;

public class PlayerConnectionEvent implements Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) throws ConfigurationException {
        Player player = event.getPlayer();
        PersistentDataContainer playerPDC = player.getPersistentDataContainer();

        // Seeds the value only when it is absent, so returning players keep their stored count.
        if (!playerPDC.has(Statistics.ICE_COLLECTION)) Statistics.setInt(player, Statistics.ICE_COLLECTION, 0);

        if (!IceCollection.showScoreboard) return;

        FastBoard board = new FastBoard(player);
        String scoreboardTitle = IceCollection.instance.getConfig().getString("scoreboard_title");

        // A missing scoreboard_title key throws before the board is put in boards, so that
        // player's board is never registered.
        if (scoreboardTitle != null) {
            board.updateTitle(Component.text(scoreboardTitle));
            Scoreboard.updateScoreboard(board, player);
            IceCollection.boards.put(player.getUniqueId(), board);
        } else throw new ConfigurationException("scoreboard_title is null.");
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Mirrors the join handler's check on the same flag.
        if (!IceCollection.showScoreboard) return;
        IceCollection.boards.remove(event.getPlayer().getUniqueId());
    }
}
