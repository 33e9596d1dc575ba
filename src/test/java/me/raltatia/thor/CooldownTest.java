/*
 * Checks command cooldowns as read from config.yml: how long they refuse, how the two spellings
 * share an entry, the override permission, and listing, removing and resetting them while a
 * countdown runs.
 */
package me.raltatia.thor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class CooldownTest extends PluginTest {

    @Test
    void cooldownRefusesForItsFullLength() throws Exception {
        // Replaces the default destroy -d entry with a one-second cooldown for /thor help.
        edit("config.yml", "thor destroy -d: 10", "thor help: 1");
        start();
        run("perm Alex thor.help", "join Alex", "Alex: /thor help", "tick 19");
        // After 19 ticks the wait still shows 1 second; one more tick, the full 20, frees the
        // command.
        assertEquals(List.of("[Alex] [Thor] You must wait 1 seconds to use that command!"), run("Alex: /thor help"));
        assertTrue(run("tick", "Alex: /thor help").contains("[Alex] /thor help [page #] - Flip through help menus"));
    }

    @Test
    void countdownEndingAfterResetLeavesCommandsWorking() throws Exception {
        start();
        run("perm Alex thor.destroy.painful.me", "perm Alex thor.cooldowns.reset", "perm Alex thor.cooldowns.index", "join Alex");
        // The countdown begun before the reset still ends within these 200 ticks, yet the command
        // must run afterwards and only its new cooldown be listed.
        run("Alex: /thor destroy -d", "Alex: /thor cooldowns reset Alex", "tick 200");
        assertTrue(run("Alex: /thor destroy -d").contains("lightning at 0.5 64.0 0.5"));
        assertEquals(List.of("[Alex] [Thor] Index 0 = /thor destroy -d"), run("Alex: /thor cooldowns index Alex"));
    }

    @Test
    void cooldownMatchesTheSameWordsUnderEitherSpellingUnlessOverridden() throws Exception {
        edit("config.yml", "thor destroy -d: 10", "thor's hammer: 3");
        start();
        run("perm Alex thor.friendly.hammer", "perm Alex thor.painful.hammer", "join Alex", "Alex: /thor's hammer", "tick 20");
        // Three seconds set under thor's, minus the 20 ticks already passed, leaves 2.
        assertEquals(List.of("[Alex] [Thor] You must wait 2 seconds to use that command!"), run("Alex: /thor's hammer"));
        // With -d the line has its own key, which has no entry, so it runs at once.
        assertEquals(List.of("[Alex] [Thor] Thor's hammer is yours, and it hurts!"), run("Alex: /thor's hammer -d"));
        run("perm Bo thor.friendly.hammer", "perm Bo thor.cooldowns.override", "join Bo", "Bo: /thor's hammer");
        // Bo holds the override, so the second use goes through and toggles the hammer away.
        assertEquals(List.of("[Bo] [Thor] Thor's hammer is put away."), run("Bo: /thor's hammer"));
    }

    @Test
    void cooldownsAreListedRemovedAndReset() throws Exception {
        edit("config.yml", "thor destroy -d: 10", "thor destroy -d: 10\n  thor help: 10");
        start();
        run("op Admin", "join Admin", "perm Alex thor.help", "perm Alex thor.destroy.painful.me", "join Alex", "Alex: /thor destroy -d", "Alex: /thor help");
        // Indexes follow the order in which the commands were used, and tab offers them as the
        // next word.
        assertEquals(List.of("[Admin] [Thor] Index 0 = /thor destroy -d", "[Admin] [Thor] Index 1 = /thor help", "tab: 0, 1"),
                run("Admin: /thor cooldowns index Alex", "tab Admin thor cooldowns remove Alex "));
        // Index 2 is one past the end, -1 is negative and "one" is not a number, and each gets the
        // same refusal.
        assertEquals(Collections.nCopies(3, "[Admin] [Thor] Invalid cooldown index!"),
                run("Admin: /thor cooldowns remove Alex 2", "Admin: /thor cooldowns remove Alex -1", "Admin: /thor cooldowns remove Alex one"));
        assertEquals(List.of("[Admin] [Thor] Alex no longer has a cooldown for /thor destroy -d !", "[Alex] [Thor] Admin removed your cooldown for /thor destroy -d !"),
                run("Admin: /thor cooldowns remove Alex 0"));
        assertPrinted(run("Alex: /thor destroy -d"), "lightning at 0.5 64.0 0.5");
        assertEquals(List.of("[Admin] [Thor] You removed all cooldowns for Alex!", "[Alex] [Thor] Admin removed all your cooldowns!",
                "[Admin] [Thor] Alex has no cooldowns!", "[Admin] [Thor] Cy is not online right now!"),
                run("Admin: /thor cooldowns reset Alex", "Admin: /thor cooldowns index Alex", "Admin: /thor cooldowns index Cy"));
    }
}
