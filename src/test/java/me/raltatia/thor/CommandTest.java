/*
 * Checks each /thor and /thor's subcommand by its exact replies, effects and tab suggestions.
 * Every test starts the plug-in fresh and edits its data files where a setting must differ from
 * the defaults.
 */
package me.raltatia.thor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

    @Test
    void enableWritesTheFilesAndAnswers() throws Exception {
        start();
        for (String file : new String[] {"config.yml", "abilities.yml", "messages.yml"}) {
            // start() alone must leave all three data files in the plug-in's folder.
            assertTrue(new File(folder, "plugins/Thor/" + file).exists(), file);
        }
        // The two commands word their missing-argument reply differently, down to the space before
        // the final "!".
        assertEquals(List.of("[broadcast] Alex joins, and the sky rumbles.", "[Alex] [Thor] Not enough arguments! Type /thor help !",
                "[Alex] [Thor] Not enough arguments! Type /thor help!"), run("perm Alex thor.login.first", "join Alex", "Alex: /thor", "Alex: /thor's"));
    }

    @Test
    void wrongUseGetsItsReply() throws Exception {
        start();
        run("join Alex");
        assertEquals(List.of("[Alex] [Thor] You do not have permission to do that!"), run("Alex: /thor destroy"));
        assertEquals(List.of("[Alex] [Thor] You do not have permission to do that!"), run("Alex: /thor's hammer"));
        // Unknown subcommands and console use each get their own reply under both commands.
        assertEquals(List.of("[Alex] [Thor]  Unknown command. Please type /thor help !", "[Alex] [Thor] Unknown command! Type /thor help !",
                "[console] [Thor] Thor commands can only be used by a player!", "[console] [Thor] Only players can have Thor's Hammer!"),
                run("Alex: /thor fly", "Alex: /thor's fly", "console: /thor help", "console: /thor's hammer"));
    }

    @Test
    void destroyStrikesTheSender() throws Exception {
        start();
        run("op Alex", "join Alex");
        // Without -d the strike is a harmless lightning effect with a "gently" message; -d turns
        // it into real lightning.
        assertPrinted(run("Alex: /thor destroy"), "lightning effect at 0.5 64.0 0.5", "[Alex] [Thor] Thor strikes you, gently.");
        assertPrinted(run("Alex: /thor destroy -d"), "lightning at 0.5 64.0 0.5", "[Alex] [Thor] Thor strikes you!");
    }

    @Test
    void destroyLookStrikesTheFirstBlockWithinFifty() throws Exception {
        start();
        run("op Alex", "join Alex", "block 0 65 7 STONE", "block 0 65 9 STONE", "block 0 65 -52 STONE");
        // Facing yaw 0, along +Z, the look stops at the nearer stone at z 7, not the one at z 9.
        assertPrinted(run("Alex: /thor destroy look"), "lightning effect at 0.0 65.0 7.0", "[Alex] [Thor] Thor strikes where you look, gently.");
        // Turned to yaw 180 the player faces -Z, where the stone at -52 lies beyond fifty blocks,
        // so the strike lands on the air block at z -50.
        assertPrinted(run("tp Alex 0.5 64 0.5 180 0", "Alex: /thor destroy look -d"), "lightning at 0.0 65.0 -50.0", "[Alex] [Thor] Thor strikes where you look!");
    }

    @Test
    void destroyPlayerStrikesTheTarget() throws Exception {
        start();
        run("op Alex", "join Alex", "join Bo", "tp Bo 3 64 3");
        assertPrinted(run("Alex: /thor destroy player Bo"), "lightning effect at 3.0 64.0 3.0", "[Alex] [Thor] Thor strikes Bo, gently.", "[Bo] [Thor] Alex has Thor strike you, gently.");
        assertPrinted(run("Alex: /thor destroy player Bo -d"), "lightning at 3.0 64.0 3.0", "[Alex] [Thor] Thor strikes Bo!", "[Bo] [Thor] Alex has Thor strike you!");
        assertEquals(List.of("[Alex] [Thor] Cy is not online right now!"), run("Alex: /thor destroy player Cy"));
    }

    @Test
    void helpShowsThreePagesAndFallsBackToTheFirst() throws Exception {
        start();
        run("op Alex", "join Alex");
        for (String page : new String[] {"1", "2", "3"}) {
            assertTrue(run("Alex: /thor help " + page).get(0).contains("Help <" + page + "/3>"));
        }
        // A page past 3 and a word that is not a number both fall back to page 1.
        assertTrue(run("Alex: /thor help 4").get(0).contains("Help <1/3>"));
        assertTrue(run("Alex: /thor help two").get(0).contains("Help <1/3>"));
    }

    @Test
    void ragequitStrikesAndKicksFortyTicksLater() throws Exception {
        start();
        run("op Alex", "join Alex");
        // Only the angry broadcast appears in the first 39 ticks; the strike and the kick come on
        // the 40th.
        assertEquals(List.of("[broadcast] [Thor] Thor ANGRY!"), run("Alex: /thor ragequit -d", "tick 39"));
        assertPrinted(run("tick"), "[broadcast] [Thor] Thor RAGEQUIT!", "lightning at 0.5 64.0 0.5", "Alex kicked: You just rage quit, Thor style!");
        assertNull(server.getPlayer("Alex"));
    }

    @Test
    void reloadReadsTheEditedFiles() throws Exception {
        start();
        run("op Alex", "join Alex", "Alex: /thor's hammer");
        // Editing after start() changes the files already in the data folder, and nothing takes
        // effect until /thor reload re-reads them.
        edit("messages.yml", "Thor strikes you, gently.", "Zap.");
        edit("config.yml", "fireworks: true", "fireworks: false");
        edit("abilities.yml", "chance: 30", "chance: 100");
        run("Alex: /thor reload");
        // Fireworks off leaves just the effect and the edited message, and the rain chance of 100
        // makes the next hammer click start a storm.
        assertEquals(List.of("lightning effect at 0.5 64.0 0.5", "[Alex] [Thor] Zap."), run("Alex: /thor destroy"));
        assertPrinted(run("click Alex left"), "storm started");
    }

    @Test
    void tabSuggestsTheNextWord() throws Exception {
        start();
        run("join Alex", "join Bo");
        // Each line ends in a space, so the last argument is empty: "thor's " gives args {""} and
        // "thor's hammer " gives {"hammer", ""}.
        assertEquals(List.of("tab: cooldowns, destroy, help, ragequit, reload", "tab: Alex, Bo", "tab: hammer", "tab: -d"),
                run("tab Alex thor ", "tab Alex thor destroy player ", "tab Alex thor's ", "tab Alex thor's hammer "));
    }

    @Test
    void strikesExplodeAndBurstAsConfigured() throws Exception {
        edit("config.yml", "explosions: false\n  explosionRadius: 2.0", "explosions: true\n  explosionRadius: 3.5");
        start();
        run("op Alex", "join Alex");
        List<String> out = run("Alex: /thor destroy");
        assertPrinted(out, "explosion 3.5 at 0.5 64.0 0.5");
        // The third printed line is the firework, and its type and two colours are checked only
        // against a pattern.
        assertTrue(out.get(2).matches("firework at 0.5 64.0 0.5: (BALL|BALL_LARGE|BURST|CREEPER|STAR), [A-Z]+, [A-Z]+"), out.toString());
    }
}
