/*
 * Gives each player a rank tag on join and formats their chat to match. Both handlers check the
 * same permission chain, owner or operator first and VIP last, and the first match wins, so a
 * player holding several permissions gets the highest rank. onJoin writes the tag into the
 * tab-list and display names, and onChat later reads that display name back into the chat format.
 * A single ToggleRank instance runs the togglerank command and shares its hidden-player list with
 * onJoin.
 */
package me.f4res.spigot;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class JoinRanks extends JavaPlugin implements Listener {

    public static String Prefix;

    /**
     * The same instance is registered as the command executor in onEnable, so both classes see one
     * list of hidden players.
     */
    ToggleRank toggleRank = new ToggleRank();

    public JoinRanks() {
        // This runs when the plugin object is constructed, and ToggleRank reads the result for
        // every reply. Concatenating with "" turns whatever the config holds into a String, and
        // each & becomes §, the sign Minecraft uses for color codes.
        Prefix = (getConfig().get("Messages.prefix") + "").replace("&", "§");
    }

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getPluginCommand("togglerank").setExecutor(toggleRank);
        // copyDefaults fills keys missing from the loaded config with values from the bundled
        // file, and saveDefaultConfig writes the bundled file to disk only if none exists yet.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // The tag is shown again below, so the player is no longer hidden.
        toggleRank.togglerank.remove(p.getName());
                // OWNER

                if (p.hasPermission("spigot.owner") || p.isOp()) {
                    // For a player named Steve the tag is "&aOwner &7┃ &eSteve". Operators get
                    // this tag even without the permission.
                    p.setPlayerListName(colors("&aOwner &7┃ &e" + p.getName()));
                    p.setDisplayName(colors("&aOwner &7┃ &e" + p.getName()));
                }

                // SENIOR MODERATOR

                else if(p.hasPermission("spigot.srmod")) {
                    p.setPlayerListName(colors("&4Senior Moderator &7┃ &4" + p.getName()));
                    p.setDisplayName(colors("&4Senior Moderator &7┃ &4" + p.getName()));
                }

                // MODERATOR

                else if(p.hasPermission("spigot.mod")) {
                    p.setPlayerListName(colors("&cModerator &7┃ &c" + p.getName()));
                    p.setDisplayName(colors("&cModerator &7┃ &c" + p.getName()));
                }

                // HELPER

                else if(p.hasPermission("spigot.helper")) {
                    p.setPlayerListName(colors("&aHelper &7┃ &a" + p.getName()));
                    p.setDisplayName(colors("&aHelper &7┃ &a" + p.getName()));
                }

                // FRIENDLY

                else if(p.hasPermission("spigot.friendly")) {
                    p.setPlayerListName(colors("&dFriendly &7┃ &d" + p.getName()));
                    p.setDisplayName(colors("&dFriendly &7┃ &d" + p.getName()));
                }


                // YOUTUBER

                else if(p.hasPermission("spigot.youtuber")) {
                    p.setPlayerListName(colors("&5Youtuber &7┃ &5" + p.getName()));
                    p.setDisplayName(colors("&5Youtuber &7┃ &5" + p.getName()));
                }


                // VIP

                else if(p.hasPermission("spigot.vip")) {
                    p.setPlayerListName(colors("&3VIP &7┃ &3" + p.getName()));
                    // VIP is the only rank whose tag shows in the tab list but not in the display
                    // name, so VIP players appear in chat as a plain colored name.
                    p.setDisplayName(colors("&3" + p.getName()));
                } else {
                    // Unranked players get the same blue name that ToggleRank applies when a
                    // ranked player hides their tag.
                    p.setPlayerListName(colors("&9" + p.getName()));
                    p.setDisplayName(colors("&9" + p.getName()));
                }

    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // The message color below is chosen from permissions alone, not from ToggleRank's list, so
        // a player with a hidden tag still chats in their rank's color.
        Player p = e.getPlayer();
        // the message goes into the format string, so '%' must be escaped
        String message = e.getMessage().replace("%", "%%");

                // OWNER

                if(p.hasPermission("spigot.owner") || p.isOp()) {
                    // &r resets the display name's colors before the separator. colors() runs over
                    // the whole string, message included, so & codes a player types are translated
                    // too.
                    e.setFormat(colors(p.getDisplayName() + " &r&7┃ &a&l" + message));
                }

                // SENIOR MODERATOR

                else if(p.hasPermission("spigot.srmod")) {
                    e.setFormat(colors(p.getDisplayName() + " &r&7┃ &4" + message));
                }

                // MODERATOR

                else if(p.hasPermission("spigot.mod")) {
                    e.setFormat(colors(p.getDisplayName() + " &r&7┃ &c" + message));
                }

                // HELPER

                else if(p.hasPermission("spigot.helper")) {
                    e.setFormat(colors(p.getDisplayName() + " &r&7┃ &a" + message));
                }

                // FRIENDLY

                else if(p.hasPermission("spigot.friendly")) {
                    e.setFormat(colors(p.getDisplayName() + " &r&7┃ &d" + message));
                }

                // YOUTUBER

                else if(p.hasPermission("spigot.youtuber")) {
                    e.setFormat(colors(p.getDisplayName() + " &r&7┃ &5" + message));
                }

                // VIP

                else if(p.hasPermission("spigot.vip")) {
                    e.setFormat(colors(p.getDisplayName() + " &r&7┃ &3" + message));
                } else {
                    e.setFormat(colors(p.getDisplayName() + " &r&7┃ &9" + message));
                }


    }

    /**
     * Each & followed by a valid color or format code becomes the § form, and any other & is left
     * as it is.
     */
    public static String colors(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

}
