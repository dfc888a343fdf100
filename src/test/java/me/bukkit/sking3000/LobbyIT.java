/*
 * Fills and empties the lobby: lobby(n) brings the op online and puts n players, P1 to Pn, into
 * the lobby in order. These tests set no slots, so a countdown that runs out ends in the slot
 * error instead of a game.
 */
package me.bukkit.sking3000;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The lobby: /ma join and /ma leave, the lobby's own countdown and /ma start. */
class LobbyIT {

	static StandIn lobby(int players) throws Exception {
		StandIn s = new StandIn().run("join Op op");
		for (int i = 1; i <= players; i++) {
			s.run("join P" + i, "P" + i + " /ma join");
		}
		return s;
	}

	@Test
	void joinAndLeaveTheLobby() throws Exception {
		StandIn s = new StandIn().run("join Alice").mark();
		s.run("Alice /ma join");
		// The lobby's default position is (0, 150, 0).
		s.await("Alice -> (0.0, 150.0, 0.0)");
		s.await("[Alice] [MA] You Joined to the game Alice!");
		s.await("[Alice] [MA] 1/8 Wants to play!");
		assertTrue(s.look("Alice").contains("ADVENTURE health 20.0 food 20"));
		// A second join is refused, and hits in the lobby do no damage.
		s.mark().run("Alice /ma join", "Alice hit Alice");
		s.await("[Alice] [MA] You are already in game... to leave type /ma leave.");
		assertTrue(s.look("Alice").contains("health 20.0"));
		s.mark().run("Alice /ma leave");
		s.await("Alice -> (100.0, 150.0, 100.0)");
		s.await("[Alice] [MA] You left the game.");
		s.run("Alice /ma leave");
		s.await("[Alice] [MA] You are not in any game... to join one type /ma join.");
	}

	@Test
	void aNinthPlayerFindsTheGameFull() throws Exception {
		StandIn s = lobby(8).run("join Ivan").mark();
		s.run("Ivan /ma join");
		s.await("[Ivan] [MA] The Game is already full... please try again later");
		// A refused player is neither moved nor counted.
		s.absent("Ivan ->");
		s.absent("9/8");
		assertEquals(8, s.team("Waiting").size());
	}

	@Test
	void sixInTheLobbyStartTheCountdownAndItStopsWhenOneLeaves() throws Exception {
		StandIn s = lobby(6);
		s.await("[P1] [MA] We are 6! the game will start in 30 Seconds!");
		s.await("[P6] [MA] The Game will start in 30!");
		s.mark().run("P6 /ma leave");
		s.await("[P1] [MA] Someone left us and we are not enough to start :(");
		Thread.sleep(1500);
		// Once stopped, the countdown field is back at 40.
		assertEquals(40, s.field("WaitingTimer", "timeuntilstart").getInt(null));
	}

	@Test
	void eightInTheLobbyStartTheGameInTenSeconds() throws Exception {
		StandIn s = lobby(8);
		s.await("[P8] [MA] We are 8! the game will start in 10 Seconds!");
		// After 7 of the 10 seconds no start has been tried yet.
		Thread.sleep(7000);
		s.absent("Not all the 8 Slots are set.");
		s.await("[P1] [BroadCast] [MA] Not all the 8 Slots are set. (ERROR:GameORG:public:void:run)", 5);
		Thread.sleep(1500);
		// The failed start leaves no countdown running below zero.
		s.absent("start in -");
	}

	@Test
	void startNeedsTwoThenCountsDownOnceEvenAfterALeave() throws Exception {
		StandIn s = lobby(1).mark();
		s.run("Op /ma start", "P1 /ma start");
		s.await("[Op] [MA] Not Enough Players to Start [1!>1;]");
		s.await("[P1] [MA] You Can Use /ma help - for more help!");
		// P3 joins and then leaves, so two players are there for the op's start.
		s.run("join P2", "P2 /ma join", "join P3", "P3 /ma join", "P3 /ma leave").mark();
		s.run("Op /ma start");
		// A forced start counts down from 10 instead of using the lobby's own timer.
		s.await("[Op] [MA] Started! (The original timer disabled if was enabled)");
		s.await("[P1] [MA] The Game will start in 10!");
		s.run("Op /ma start");
		s.await("[Op] [MA] The Game is already started.");
		s.await("[P2] [MA] The Game will start in 1!", 11);
		s.await("[P1] [BroadCast] [MA] Not all the 8 Slots are set.", 3);
		s.await("[P1] [BroadCast] [MA] Blue 1 is not set.", 7);
		s.await("[P1] [BroadCast] [MA] Death Area is not set.");
	}
}
