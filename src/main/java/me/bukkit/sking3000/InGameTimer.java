/*
 * Counts a match down from 300 seconds, showing the seconds left as each in-game player's
 * experience level and announcing set marks in chat. Each pass handles players in redTeam,
 * blueTeam or Deads: it sends any message, refills food and draws team particles, then lowers time
 * and waits a second through OnGame.wait. At zero it damages those players by 20 on the server
 * thread and starts EndGame on a new thread.
 */
package me.bukkit.sking3000;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

// The gaming time....

public class InGameTimer implements Runnable  {

    /**
     * Public and volatile, so a value written from another thread is seen on the next pass.
     */
    public static volatile int time; // Time left in game (seconds)

    @Override
    public void run()
    {
        time = 300;
        for(Player pl : Bukkit.getOnlinePlayers())
        {
            if(Teams.redTeam.contains(pl.getName()) || Teams.blueTeam.contains(pl.getName()) || Teams.Deads.contains(pl.getName()))
            {
                pl.setLevel(300);
            }
        }
        while(true)
        {
            for(Player pl : Bukkit.getOnlinePlayers())
            {
                if(Teams.redTeam.contains(pl.getName()) || Teams.blueTeam.contains(pl.getName()) || Teams.Deads.contains(pl.getName()))
                {
                    pl.setLevel(time);
                }
            }
            String message = "";
            // Time is lowered only after this check, so the loop stops by itself at 0. A -1 only
            // appears if time is set from outside, and then the loop exits without the damage or
            // EndGame step.
            if(time == -1 || time == 0) {
                if(time == 0) {
                    for(Player pl : Bukkit.getOnlinePlayers())
                    {
                        if(Teams.redTeam.contains(pl.getName()) || Teams.blueTeam.contains(pl.getName()) || Teams.Deads.contains(pl.getName()))
                        {
                            pl.setLevel(0);
                            // Damage fires events, so it is done on the server thread.
                            Bukkit.getScheduler().runTask(MainClass.plugin, () -> pl.damage(20));
                        }
                    }
                    EndGame.TeamColor = "";
                    new Thread(new EndGame()).start();
                }
                break;
            }else {
                if (time == 210)
                {
                    message = "3:30 Minutes left to the game!";
                }
                else if (time == 90)
                {
                    message = "1:30 Minutes left to the game!";
                }
                else if (time == 30)
                {
                    message = "30 Seconds left to the game!";
                }
                else if(time == 15)
                {
                    message = "15 Seconds left to the game!";
                }else if(time < 11)
                {
                    // Zero is handled above, so this covers 10 down to 1; at time 7 it reads "7
                    // Seconds left to the game!".
                    message = time+" Seconds left to the game!";
                }
                for(Player pl : Bukkit.getOnlinePlayers())
                {
                    if(Teams.redTeam.contains(pl.getName()) || Teams.blueTeam.contains(pl.getName()) || Teams.Deads.contains(pl.getName()))
                    {
                        // On seconds with no mark the message stays empty and nothing is sent, but
                        // food and particles still apply.
                        if(message != "")
                        {
                            pl.sendMessage(prefix.success + message);
                        }
                        pl.setFoodLevel(20);
                        InGameTimer.particles(pl);
                    }
                }
            }
            // Lowered after the messages, so 300 shows for the first second and 210 comes 90
            // passes later.
            time = time - 1; // --
            OnGame.wait(1000); // sleep for 1000
        }
    }

    /**
     * Particles appear two blocks above the player: CRIT_MAGIC for blue, REDSTONE for red, none
     * for Deads.
     */
    public static void particles(Player pl)
    {
        if(Teams.blueTeam.contains(pl.getName())) {
            Location loc = pl.getLocation();
            loc.setY(loc.getY() + 2);
            ParticleEffect.CRIT_MAGIC.display(0, 0, 0, 0, 50, loc,100);
        }
        if(Teams.redTeam.contains(pl.getName())) {
            Location loc = pl.getLocation();
            loc.setY(loc.getY() + 2);
            ParticleEffect.REDSTONE.display(0, 0, 0, 0, 50, loc,100);
        }
    }
}
