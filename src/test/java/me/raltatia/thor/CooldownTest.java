package me.raltatia.thor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class CooldownTest extends PluginTest {

    @Test
    void cooldownRefusesForItsFullLength() throws Exception {
        edit("config.yml", "thor destroy -d: 10", "thor help: 1");
        start();
        run("perm Alex thor.help", "join Alex", "Alex: /thor help", "tick 19");
        assertEquals(List.of("[Alex] [Thor] You must wait 1 seconds to use that command!"), run("Alex: /thor help"));
        assertTrue(run("tick", "Alex: /thor help").contains("[Alex] /thor help [page #] - Flip through help menus"));
    }

    @Test
    void countdownEndingAfterResetLeavesCommandsWorking() throws Exception {
        start();
        run("perm Alex thor.destroy.painful.me", "perm Alex thor.cooldowns.reset", "perm Alex thor.cooldowns.index", "join Alex");
        run("Alex: /thor destroy -d", "Alex: /thor cooldowns reset Alex", "tick 200");
        assertTrue(run("Alex: /thor destroy -d").contains("lightning at 0.5 64.0 0.5"));
        assertEquals(List.of("[Alex] [Thor] Index 0 = /thor destroy -d"), run("Alex: /thor cooldowns index Alex"));
    }
}
