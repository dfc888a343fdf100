/*
 * Plays whole games: game() readies the arena and fills the lobby, started() waits for the start
 * message and then marks the output, and each test acts out hits, drops, leaves or the clock.
 * Slots are given out in join order, red and blue in turn, so R1, B1, R2 and B2 land on the teams
 * their names show. The static timer fields are read and set through StandIn.field on the
 * plug-in's own class loader.
 */
package me.bukkit.sking3000;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A game started by /ma start with every slot set: teams, kits, the rules in play, and its end. */
class GameIT {

	/** The op sets the death area and the slots; the players join the lobby in order, then the op starts. */
	static StandIn game(StandIn s, String... players) throws Exception {
		// The death area is stored centred as 50.5, 70, 50.5, and the dead are sent there.
		s.run("join Op op", "Op /ma setdeath 50 70 50");
		for (int i = 1; i <= 4; i++) {
			// Red slot i is typed at (9+i, 64, -3) and stored centred, so red 1 is (10.5, 64.0,
			// -2.5); blue slot i is typed at (19+i, 64, 3), so blue 2 is (21.5, 64.0, 3.5).
			s.run("Op /ma setslot red " + i + " " + (9 + i) + " 64 -3", "Op /ma setslot blue " + i + " " + (19 + i) + " 64 3");
		}
		for (String player : players) {
			s.run("join " + player, player + " /ma join");
		}
		s.run("Op /ma start");
		return s;
	}

	static StandIn started(String... players) throws Exception {
		StandIn s = game(new StandIn(), players);
		// The 25 seconds cover the countdown and the titles that come before the game begins.
		s.await("[" + players[0] + "] [MA] The Game Has Been started! Good Luck!", 25);
		return s.mark();
	}

	@Test
	void theLobbySplitsIntoTeamsWithHatsTitlesKitsSlotsTimerAndSidebar() throws Exception {
		// Near stands beside the slots, within the particles' range; Far stays at the spawn, far
		// from them.
		StandIn s = new StandIn().run("join Near", "Near move 12 64 0", "join Far");
		game(s, "R1", "B1", "R2", "B2");
		s.await("[R1] title: Soon", 20);
		s.await("[R1] title: RED");
		s.await("[B1] title: BLUE");
		String look = s.look("R1");
		// Before the start each player already wears the team hat, but slot 0 is still empty until
		// the kit comes.
		assertTrue(look.contains("helmet: 1 REDSTONE_BLOCK \"Red Team\"") && !look.contains("slot 0:"), look);
		s.await("[R1] [MA] The Game Has Been started! Good Luck!", 8);
		for (String line : new String[] { "R1 -> (10.5, 64.0, -2.5)", "R2 -> (11.5, 64.0, -2.5)", "B1 -> (20.5, 64.0, 3.5)", "B2 -> (21.5, 64.0, 3.5)",
				"[R1] [MA] You are on the RED Team!", "[B2] [MA] You are on the BLUE Team!", "[B1] title: Fun!" }) {
			s.await(line);
		}
		// Looks again until the sidebar lists B2 at score 6, because the sidebar can lag behind
		// the start.
		look = s.look("R1", "sidebar 6 B2");
		for (String part : new String[] { "ADVENTURE health 20.0 food 20 level ", "helmet: 1 REDSTONE_BLOCK \"Red Team\"", "slot 0: 1 IRON_SWORD", "slot 1: 1 BOW",
				"slot 2: 3 GOLDEN_APPLE", "slot 7: 64 ARROW", "slot 8: 1 REDSTONE_BLOCK \"Red Team\"", "sidebar: MyArmy", "sidebar 13 Red Team:", "sidebar 12 R1",
				"sidebar 11 R2", "sidebar 10 3. -Empty-", "sidebar 7 B1", "sidebar 6 B2" }) {
			assertTrue(look.contains(part), part + " in\n" + look);
		}
		// The level is 300 or a little under it, depending on how far the clock has run.
		assertTrue(look.contains("level 300") || look.contains("level 29"), look);
		// Once the game runs, a newcomer is refused and a team player is told they are already in.
		s.mark().run("join Late", "Late /ma join", "R1 /ma join");
		s.await("[Late] [MA] The Game is already started... please try again later");
		s.await("[R1] [MA] You are already in game... to leave type /ma leave.");
		// The particles show 2 blocks above the slots, and only players in range see them.
		s.await("[Near] particles: 50 REDSTONE at (10.5, 66.0, -2.5)", 2);
		s.await("[Near] particles: 50 CRIT_MAGIC at (21.5, 66.0, 3.5)", 2);
		s.absent("[Far] particles");
	}

	@Test
	void teamPlayersCannotDropTheirHatOrKitOthersCan() throws Exception {
		StandIn s = started("R1", "B1");
		s.run("R1 drop 8", "R1 drop 0", "B1 drop 8", "B1 drop 0");
		for (String player : new String[] { "R1", "B1" }) {
			String look = s.look(player);
			assertTrue(look.contains("slot 0: 1 IRON_SWORD") && look.contains("slot 8: 1 "), look);
		}
		// Once R1 is out of the red list, the drop goes through.
		s.team("redTeam").remove("R1");
		s.run("R1 drop 0");
		assertFalse(s.look("R1").contains("slot 0:"));
	}

	@Test
	void onlyAHitFromTheOtherTeamLandsTheDeadTakeNoneAndALeaveCanEndTheGameOnce() throws Exception {
		StandIn s = started("R1", "B1", "R2", "B2");
		// A same-team hit does nothing; a hit from the other team takes 5, from 20.0 to 15.0.
		s.run("R1 hit R2");
		assertTrue(s.look("R2").contains("health 20.0"));
		s.run("B1 hit R2");
		assertTrue(s.look("R2").contains("health 15.0"));
		// The 20-damage hit kills R1, who goes to the death area at full health and into Deads;
		// the second hit lands on a dead player and does nothing.
		s.run("B1 hit R1 20", "B1 hit R1");
		assertTrue(s.look("R1").contains("(50.5, 70.0, 50.5) ADVENTURE health 20.0"));
		assertTrue(s.team("Deads").contains("R1"));
		// With R1 dead and R2 gone, red has no one standing, so blue wins.
		s.mark().run("R2 /ma leave");
		s.await("R2 -> (100.0, 150.0, 100.0)");
		s.await("[B1] [BroadCast] [MA] R2 left the game.");
		s.await("[B1] [BroadCast] [MA] Blue Team Won The Match");
		assertFalse(s.look("R2").contains("slot"));
		Thread.sleep(2000);
		assertEquals(-1, s.field("InGameTimer", "time").getInt(null));
		s.mark().run("B1 /ma leave", "B2 /ma leave");
		s.await("[B2] [MA] You left the game.");
		// The later leaves do not announce a second win.
		s.absent("Won The Match");
	}

	@Test
	void theLastOfATeamToDieGivesTheOtherTheWinAndTheGameResets() throws Exception {
		StandIn s = started("R1", "B1");
		// The lava shows where R1 stood, and the kill gives no death message.
		s.run("B1 hit R1 20");
		s.await("[B1] particles: 100 LAVA at (10.5, 64.0, -2.5)");
		s.await("R1 -> (50.5, 70.0, 50.5)");
		s.await("[R1] [BroadCast] [MA] Blue Team Won The Match");
		s.absent("slain");
		String look = s.look("R1");
		assertTrue(look.contains("health 20.0") && look.contains("effects: [BLINDNESS]") && !look.contains("slot"), look);
		s.await("[R1] The BLUE Team Won The Game!", 3);
		// After the win, hits no longer do damage.
		s.run("R1 hit B1");
		assertTrue(s.look("B1").contains("health 20.0"));
		s.await("B1 -> (100.0, 150.0, 100.0)", 12);
		s.await("R1 -> (100.0, 150.0, 100.0)");
		assertTrue(s.look("B1").contains("SURVIVAL"));
		s.run("R1 /ma join");
		s.await("[R1] [MA] You Joined to the game R1!");
	}

	@Test
	void aGameThatRunsOutOfTimeHasNoWinner() throws Exception {
		StandIn s = started("R1", "B1");
		s.await("[R1] particles:");
		// Setting the clock to 16 skips ahead, and the 15, 10 and 1 second warnings follow.
		s.field("InGameTimer", "time").setInt(null, 16);
		s.await("[R1] [MA] 15 Seconds left to the game!", 3);
		s.await("[B1] [MA] 10 Seconds left to the game!", 7);
		s.await("[R1] [MA] 1 Seconds left to the game!", 11);
		s.await("R1 -> (50.5, 70.0, 50.5)", 3);
		s.await("[B1] No one won this match.. Maybe next time!", 3);
		// The check is case-sensitive, and the no-winner line has only a lowercase "won".
		s.absent("Won");
	}
}
