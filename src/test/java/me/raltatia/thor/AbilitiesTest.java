/*
 * Drives the ice, height and join-and-quit features through console lines and compares the printed
 * lines tick by tick. Each test therefore pins both what happens and on which tick it happens.
 */
package me.raltatia.thor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AbilitiesTest extends PluginTest {

    @Test
    void packedIceSpawnsSkeletonsOnAirEveryInterval() throws Exception {
        start();
        run("perm Alex thor.ice", "block 0 63 0 PACKED_ICE", "block 5 64 0 STONE", "join Alex", "tp Alex 0.5 64 0.5");
        // Three of the four spots five blocks out from the player get a skeleton; the fourth, 5.5
        // 64 0.5, stays empty because the STONE block fills it.
        List<String> skeletons = List.of("spawned SKELETON at -4.5 64.0 0.5", "spawned SKELETON at 0.5 64.0 5.5", "spawned SKELETON at 0.5 64.0 -4.5");
        assertEquals(skeletons, run("tick"));
        // Quiet for 199 ticks and firing on the next tick shows a period of 200 ticks.
        assertEquals(List.of(), run("tick 199"));
        assertEquals(skeletons, run("tick"));
        assertEquals(List.of(), run("tp Alex 0.5 64 20", "tick 400"));
    }

    @Test
    void heightRunsTheHighZoneActionsEveryIntervalBeforeTheLowZones() throws Exception {
        // String.replace changes every occurrence, so each zone whose default block matches gets
        // the player-run strike command switched on.
        edit("abilities.yml", "command: false\n    command: \"P: thor help\"", "command: true\n    command: \"P: thor destroy player PLAYERNAME\"");
        edit("abilities.yml", "y: 10", "y: 200");
        // Fireworks off keeps the strike to exactly the three lines compared below.
        edit("config.yml", "fireworks: true", "fireworks: false");
        start();
        run("perm Alex thor.height.high", "perm Alex thor.height.low", "perm Alex thor.destroy.friendly.other", "join Alex", "tp Alex 0.5 130 0.5");
        List<String> strike = List.of("lightning effect at 0.5 130.0 0.5", "[Alex] [Thor] Thor strikes Alex, gently.", "[Alex] [Thor] Alex has Thor strike you, gently.");
        assertEquals(strike, run("tick"));
        assertEquals(List.of(), run("tick 99"));
        assertEquals(strike, run("tick"));
        assertEquals(List.of(), run("tp Alex 0.5 64 0.5", "tick 100"));
    }

    @Test
    void heightActionsKeepHealthWithinZeroAndMaximum() throws Exception {
        start();
        run("perm Alex thor.height.high", "perm Bo thor.height.low", "join Alex", "join Bo");
        server.getPlayer("Alex").setHealth(19.5);
        server.getPlayer("Bo").setHealth(0.5);
        // Alex at 19.5 gains health but stops at 20.0, and Bo at 0.5 loses health but stops at
        // 0.0.
        assertEquals(List.of("Alex health 20.0", "Bo health 0.0"), run("tp Alex 0.5 130 0.5", "tp Bo 0.5 5 0.5", "tick"));
    }

    @Test
    void quitStopsIceAndHeightTasks() throws Exception {
        start();
        run("perm Alex thor.ice", "perm Alex thor.height.low", "block 0 4 0 ICE", "join Alex", "tp Alex 0.5 5 0.5");
        // ICE under the player spawns a zombie, where PACKED_ICE spawned skeletons.
        assertPrinted(run("tick"), "spawned ZOMBIE at 5.5 5.0 0.5", "Alex health 19.0");
        run("quit Alex");
        assertEquals(List.of(), run("tick 400"));
    }

    @Test
    void joinAndQuitMessagesReplaceTheDefaultAndFollowAfterTheInterval() throws Exception {
        start();
        run("op Alex");
        assertEquals(List.of("[broadcast] Alex joins, and the sky rumbles."), run("join Alex", "tick 99"));
        assertEquals(List.of("[broadcast] Welcome, Alex: Thor is watching."), run("tick"));
        assertEquals(List.of("[broadcast] Alex leaves."), run("quit Alex", "tick 99"));
        assertEquals(List.of("[broadcast] Thor forgets Alex."), run("tick"));
        // Bo has no login permissions, so the server's default join message is broadcast and
        // nothing follows 100 ticks later.
        assertEquals(List.of("[broadcast] Bo joined the game"), run("join Bo", "tick 100"));
    }
}
