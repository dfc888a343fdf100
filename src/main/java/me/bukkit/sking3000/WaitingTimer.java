package me.bukkit.sking3000;

public class WaitingTimer implements Runnable {
	public static volatile int timeuntilstart = 40;
	public static volatile boolean stop = false;
	public static volatile boolean running = false;
	public void run() {
		while(stop == false){
			// Starting from 40, this announces at 30, at 15, and every second from 10 to 0.
			if(timeuntilstart <= 10 || timeuntilstart == 30 || timeuntilstart == 15){
			OnGame.broadcasttoinwait(prefix.usual + "The Game will start in " + timeuntilstart + "!");
			}
			if(timeuntilstart == 0){break;}
			OnGame.wait(1000);
			timeuntilstart--;
		}
		// A stopped countdown resets to 40 and starts no game. Only running out starts GameOrg.
		if(stop == true){
			stop = false;
			timeuntilstart = 40;
		} else {
			new Thread( new GameOrg()).start();
		}
		running = false;
		
	}
	/**
	 * 6 players set 30 s and 8 set 10 s. Other counts keep the current value. A call starts a timer
	 * thread only when none is running; a running one goes on from the new value.
	 */
	public static void Starttimer(int PlayersInWaitingArea){
		if(PlayersInWaitingArea == 8 || PlayersInWaitingArea == 6 || PlayersInWaitingArea == 2){
			if(PlayersInWaitingArea == 6){
				timeuntilstart = 30;
				OnGame.broadcasttoinwait(prefix.success + "We are 6! the game will start in 30 Seconds!");
			}
			if(PlayersInWaitingArea == 8){
				timeuntilstart = 10;
				OnGame.broadcasttoinwait(prefix.success + "We are 8! the game will start in 10 Seconds!");
			}
		}
		stop = false;
		if(running == false){
			running = true;
			new Thread( new WaitingTimer()).start();
		}
	}
}
