/*
 * Lets a ranked player swap their rank tag for the plain blue name and back. The permission chain
 * runs in the same order as in JoinRanks, so the tag restored on untoggle matches the one given on
 * join. VIP and unranked players match no branch and get no reply.
 */
package me.f4res.spigot;

import static me.f4res.spigot.JoinRanks.Prefix;
import static me.f4res.spigot.JoinRanks.colors;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ToggleRank implements CommandExecutor {

    /**
     * Holds player names rather than UUIDs. A name is added only when absent, so each name appears
     * at most once, and contains and remove search the list linearly.
     */
    ArrayList<String> togglerank = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Console and command-block senders have no tab-list name to change, so they are turned
        // away here, before the cast below.
        if (!(sender instanceof Player)) {
            sender.sendMessage(colors(Prefix + "&cOnly players can toggle their rank!"));
            return true;
        }
        Player p = (Player) sender;

        // getName gives the command's registered name rather than the typed label, so this check
        // also passes for aliases. Any other command falls through to the final return without
        // doing anything.
        if(cmd.getName().equalsIgnoreCase("togglerank")) {
            if (p.hasPermission("spigot.owner") || p.isOp()) {

                // A moderator's first /togglerank adds their name and shows the blue name. The
                // second finds the name, removes it and restores "&cModerator &7┃ &c" plus the
                // name.
                if (togglerank.contains(p.getName())) {
                    togglerank.remove(p.getName());
                    p.setPlayerListName(colors("&aOwner &7┃ &e" + p.getName()));
                    p.setDisplayName(colors("&aOwner &7┃ &e" + p.getName()));
                    p.sendMessage(colors(Prefix + "&cYour rank has been untoggled!"));
                } else {
                    togglerank.add(p.getName());
                    p.setPlayerListName(colors("&9" + p.getName()));
                    p.setDisplayName(colors("&9" + p.getName()));
                    p.sendMessage(colors(Prefix + "&aYour rank has been toggled!"));
                }
            } else if(p.hasPermission("spigot.srmod")) {

                if (togglerank.contains(p.getName())) {
                    togglerank.remove(p.getName());
                    p.setPlayerListName(colors("&4Senior Moderator &7┃ &4" + p.getName()));
                    p.setDisplayName(colors("&4Senior Moderator &7┃ &4" + p.getName()));
                    p.sendMessage(colors(Prefix + "&cYour rank has been untoggled!"));
                } else {
                    togglerank.add(p.getName());
                    p.setPlayerListName(colors("&9" + p.getName()));
                    p.setDisplayName(colors("&9" + p.getName()));
                    p.sendMessage(colors(Prefix + "&aYour rank has been toggled!"));
                }
            } else if(p.hasPermission("spigot.mod")) {

                if (togglerank.contains(p.getName())) {
                    togglerank.remove(p.getName());
                    p.setPlayerListName(colors("&cModerator &7┃ &c" + p.getName()));
                    p.setDisplayName(colors("&cModerator &7┃ &c" + p.getName()));
                    p.sendMessage(colors(Prefix + "&cYour rank has been untoggled!"));
                } else {
                    togglerank.add(p.getName());
                    p.setPlayerListName(colors("&9" + p.getName()));
                    p.setDisplayName(colors("&9" + p.getName()));
                    p.sendMessage(colors(Prefix + "&aYour rank has been toggled!"));
                }

            } else if(p.hasPermission("spigot.helper")) {
                if (togglerank.contains(p.getName())) {
                    togglerank.remove(p.getName());
                    p.setPlayerListName(colors("&aHelper &7┃ &a" + p.getName()));
                    p.setDisplayName(colors("&aHelper &7┃ &a" + p.getName()));
                    p.sendMessage(colors(Prefix + "&cYour rank has been untoggled!"));
                } else {
                    togglerank.add(p.getName());
                    p.setPlayerListName(colors("&9" + p.getName()));
                    p.setDisplayName(colors("&9" + p.getName()));
                    p.sendMessage(colors(Prefix + "&aYour rank has been toggled!"));
                }

            }  else if(p.hasPermission("spigot.friendly")) {
                if (togglerank.contains(p.getName())) {
                    togglerank.remove(p.getName());
                    p.setPlayerListName(colors("&dFriendly &7┃ &d" + p.getName()));
                    p.setDisplayName(colors("&dFriendly &7┃ &d" + p.getName()));
                    p.sendMessage(colors(Prefix + "&cYour rank has been untoggled!"));
                } else {
                    togglerank.add(p.getName());
                    p.setPlayerListName(colors("&9" + p.getName()));
                    p.setDisplayName(colors("&9" + p.getName()));
                    p.sendMessage(colors(Prefix + "&aYour rank has been toggled!"));
                }

            } else if(p.hasPermission("spigot.youtuber")) {
                if (togglerank.contains(p.getName())) {
                    togglerank.remove(p.getName());
                    p.setPlayerListName(colors("&5Youtuber &7┃ &5" + p.getName()));
                    p.setDisplayName(colors("&5Youtuber &7┃ &5" + p.getName()));
                    p.sendMessage(colors(Prefix + "&cYour rank has been untoggled!"));
                } else {
                    togglerank.add(p.getName());
                    p.setPlayerListName(colors("&9" + p.getName()));
                    p.setDisplayName(colors("&9" + p.getName()));
                    p.sendMessage(colors(Prefix + "&aYour rank has been toggled!"));
                }

            }

        }


        // Every path returns true, so Bukkit never prints the command's usage text, even for
        // players who matched no rank.
        return true;
    }
}
