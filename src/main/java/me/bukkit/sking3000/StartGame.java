/*
 * Counts down from ten on its own thread, broadcasting each step and then starting GameOrg on a
 * new thread; setting disable ends it early and is cleared afterwards.
 */
package me.bukkit.sking3000;

public class StartGame implements Runnable {
	public static volatile int timeuntilstart = 10;
	public static volatile boolean disable = false;
	@SuppressWarnings("static-access")
	public void run() {
		timeuntilstart = 10;
		while(disable == false){
			if(timeuntilstart == 0){
				new Thread( new GameOrg()).start();
				break;
			}
			OnGame.broadcasttoinwait(prefix.usual + "The Game will start in " + this.timeuntilstart + "!");
			timeuntilstart--;
			OnGame.wait(1000);
		}
		if(disable == true){
			disable = false;
		}
		timeuntilstart = 10;
	}
}
