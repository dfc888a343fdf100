/*
 * Drives the built plug-in by typing console lines into StandIn, then checks the console output,
 * the players' looks and the saved config.yml. Each test starts its own server in a fresh folder,
 * so nothing carries over between tests. Calling mark() before a command keeps await and absent
 * from matching older lines.
 */
package me.bukkit.sking3000;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Enabling, joining the server, and the commands that need no game. */
class CommandsIT {

	@Test
	void enableSavesTheDefaultsKeepsSavedValuesAndEmptiesScoreboards() throws Exception {
		// spawn_x is saved before the start, and it survives while the missing keys get their
		// defaults written.
		StandIn s = new StandIn("spawn_x: 5.5");
		s.configHas("waiting_area_x: 0", "waiting_area_y: 150", "waiting_area_z: 0", "spawn_x: 5.5", "spawn_y: 150", "spawn_z: 100");
		s.await("[MyArmy] Enabled!");
		// ExampleAdmin is given the sidebar so that the second enable can be seen to clear it.
		s.run("join ExampleAdmin op", "ExampleAdmin /ma showscoreboard");
		assertTrue(s.look("ExampleAdmin").contains("sidebar: MyArmy"));
		// Calling onEnable again through reflection must empty the scoreboards of players who are
		// already online.
		s.plugin().getClass().getMethod("onEnable").invoke(s.plugin());
		assertFalse(s.look("ExampleAdmin").contains("sidebar"));
	}

	@Test
	void joiningTheServerTeleportsToSpawnAndQuittingLeavesTheLobby() throws Exception {
		StandIn s = new StandIn().run("join Alice", "join Bob");
		// Joining the server alone sends a player to the spawn at (100, 150, 100), not to the
		// lobby.
		s.await("Alice -> (100.0, 150.0, 100.0)");
		// The lobby count line that Bob gets comes after the mark, so it is the count once Alice
		// has quit: 1 of 8.
		s.run("Alice /ma join", "Bob /ma join").mark().run("quit Alice");
		s.await("[Bob] [MA] 1/8 Wants to play!");
		// Rejoining the server does not put Alice back in the lobby.
		s.run("join Alice").mark().run("Alice /ma leave");
		s.await("[Alice] [MA] You are not in any game... to join one type /ma join.");
	}

	@Test
	void quittingAGameTakesThePlayerOutAndChecksForWinners() throws Exception {
		StandIn s = new StandIn().run("join Red", "join Blue");
		// The teams are filled straight through the plug-in's static lists, with no started game.
		s.team("redTeam").add("Red");
		s.team("blueTeam").add("Blue");
		// With Blue gone the blue list is empty, so the quit both announces the leave and gives
		// red the win.
		s.mark().run("quit Blue");
		s.await("[Red] [BroadCast] [MA] Blue left the game.");
		s.await("[Red] [BroadCast] [MA] Red Team Won The Match");
		assertFalse(s.team("blueTeam").contains("Blue"));
	}

	@Test
	void helpShowsThePlayerMenuAndTheOpPages() throws Exception {
		StandIn s = new StandIn().run("join Bob", "join Op op").mark();
		// A player sees one help page; an op sees two, with the op commands on page 2.
		s.run("Bob /ma help");
		s.await("[Bob] /ma join - Join The Game");
		s.await("[Bob] -=-=-=-=-={ P: 1/1  v:0.7 }-=-=-=-=-");
		s.run("Op /ma help");
		s.await("[Op] /ma start - Starts the Game");
		s.await("[Op] -=-=-=-=-={ P: 1/2  v:0.7 }-=-=-=-=-");
		s.run("Op /ma help 2");
		s.await("[Op] /ma setdeath - Sets the point of dead players.");
		// More than one argument, or a page that is not a number, gets the usage.
		s.run("Op /ma help 1 2");
		s.await("[Op] [MA] Usage: /ma help   null OR <PageNumber>   .");
		s.mark().run("Op /ma help two");
		s.await("[Op] [MA] Usage: /ma help   null OR <PageNumber>   .");
	}

	@Test
	void setlobbySetspawnAndSetdeathStoreWhereTheOpStandsOrXYZ() throws Exception {
		// The op stands at 12.7, 64, -0.3, and x and z are stored as the block floor plus 0.5:
		// -0.3 floors to -1, giving -0.5, while y stays 64.0.
		StandIn s = new StandIn().run("join Op op", "join Bob", "Op move 12.7 64 -0.3").mark();
		s.run("Op /ma setlobby", "Op /ma setspawn 1 2 3", "Op /ma setdeath", "Op /ma setdeath 1 2", "Bob /ma setlobby 7 7 7");
		s.await("[Op] [MA] The Lobby (WaitingArea) set to your location X: 12.5, Y:64.0, Z:-0.5");
		// The reply shows the typed numbers, but the config gets 1.5, 2, 3.5: x and z are centred
		// and y is left whole.
		s.await("[Op] [MA] The Spawn set to: X: 1, Y:2, Z:3");
		// Two coordinates are neither none nor three, so the command only prints the usage.
		s.await("[Op] [MA] Usage: /ma setdeath   null OR <x> <y> <z>   .");
		// Bob is not an op, so he gets the hint instead.
		s.await("[Bob] [MA] You Can Use /ma help - for more help!");
		// death_x and death_z come from the earlier setdeath with no arguments, taken at the op's
		// spot.
		s.configHas("waiting_area_x: 12.5", "waiting_area_y: 64.0", "waiting_area_z: -0.5", "spawn_x: 1.5", "spawn_y: 2", "spawn_z: 3.5", "death_x: 12.5", "death_z: -0.5");
	}

	@Test
	void setslotChecksTeamAndSlotAndStoresTheSlotCentred() throws Exception {
		StandIn s = new StandIn().run("join Op op", "Op move 3.7 70 -8.2").mark();
		// The cases in order: coordinates given, the op's spot, a bad team, a slot outside 1 to 4,
		// and too few arguments.
		s.run("Op /ma setslot red 2 10 64 -3", "Op /ma setslot blue 1", "Op /ma setslot green 1 1 1 1", "Op /ma setslot red 5 1 1 1", "Op /ma setslot red");
		s.await("[Op] [MA] The Slot 2 of the color RED Has Been SET! (10.0,64.0,-3.0");
		s.await("[Op] [MA] The Team Name have to be BLUE OR RED.");
		s.await("[Op] [MA] The Slot number have to be from 1 to 4.");
		s.await("[Op] [MA] Usage: /ma setslot <red/blue> <slotnum>   null OR <x> <y> <z>   .");
		// Blue 1 comes from the op at 3.7, 70, -8.2: the floors 3 and -9 plus 0.5 give 3.5 and
		// -8.5.
		s.configHas("slot_r_2_x: 10.5", "slot_r_2_y: 64.0", "slot_r_2_z: -2.5", "slot_b_1_x: 3.5", "slot_b_1_y: 70.0", "slot_b_1_z: -8.5");
		String config = s.config();
		// Rejected slots write nothing to the config.
		assertFalse(config.contains("slot_r_5") || config.contains("slot_g"), config);
	}

	@Test
	void slotstatsReportsTheEightSlotsAndTheDeathArea() throws Exception {
		// Only y values are saved here, and with them Red 1 and the death area report as set.
		StandIn s = new StandIn("slot_r_1_y: 64.0", "death_y: 70").run("join Op op").mark();
		s.run("Op /ma slotstats");
		s.await("[Op] [MA] Loading Stats... Please Wait");
		// The report comes out over several seconds, hence the longer wait.
		s.await("[Op] [MA] Red 1, Set!", 6);
		s.await("[Op] [MA] Red 2 is not set.");
		s.await("[Op] [MA] Blue 1 is not set.");
		s.await("[Op] [BroadCast] [MA] Death Area, Set!");
	}

	@Test
	void teamsAndShowscoreboardAreForExampleAdmin() throws Exception {
		// Both players are ops, but only ExampleAdmin may use teams and showscoreboard.
		StandIn s = new StandIn().run("join ExampleAdmin op", "join Carl op").mark();
		// Zed is never joined to the server and is put straight into the Waiting list.
		s.team("Waiting").add("Zed");
		s.run("ExampleAdmin /ma teams", "Carl /ma teams", "Carl /ma showscoreboard");
		s.await("[ExampleAdmin] WAITING");
		s.await("[ExampleAdmin] [Zed]");
		s.await("[Carl] [MA] You Can Use /ma help - for more help!");
		assertFalse(s.look("Carl").contains("sidebar"));
		s.run("ExampleAdmin /ma showscoreboard");
		String look = s.look("ExampleAdmin");
		// The sidebar counts down from 12: first the red header, then the red slots, shown as
		// -Empty- while nobody holds them; blue starts at 7 and the dead at 2.
		assertTrue(look.contains("sidebar: MyArmy\nlook ExampleAdmin sidebar 12 Red Team:\nlook ExampleAdmin sidebar 11 1. -Empty-"), look);
		assertTrue(look.contains("sidebar 7 Blue Team:") && look.contains("sidebar 2 Deads:"), look);
	}

	@Test
	void anUnknownSubcommandGetsTheHintAndTheConsoleTheUsage() throws Exception {
		StandIn s = new StandIn().run("join Alice").mark();
		// The console is not a player, so its /ma join gets the usage text instead of the hint.
		s.run("Alice /ma fly", "console /ma join");
		s.await("[Alice] [MA] You Can Use /ma help - for more help!");
		s.await("/ma help - typed in the game by a player");
	}
}
