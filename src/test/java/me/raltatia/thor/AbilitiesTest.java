package me.raltatia.thor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class AbilitiesTest extends PluginTest {

    @Test
    void quitStopsIceAndHeightTasks() throws Exception {
        start();
        run("perm Alex thor.ice", "perm Alex thor.height.low", "block 0 4 0 ICE", "join Alex", "tp Alex 0.5 5 0.5");
        List<String> onIce = run("tick");
        assertTrue(onIce.contains("spawned ZOMBIE at 5.5 5.0 0.5"), onIce.toString());
        assertTrue(onIce.contains("Alex health 19.0"), onIce.toString());
        run("quit Alex");
        assertEquals(Collections.emptyList(), run("tick 400"));
    }

    @Test
    void rainChanceOfHundredAlwaysRains() throws Exception {
        edit("abilities.yml", "chance: 30", "chance: 100");
        start();
        run("op Alex", "join Alex", "Alex: /thor's hammer");
        String[] clicks = new String[1000];
        java.util.Arrays.fill(clicks, "click Alex left");
        assertEquals(1000, Collections.frequency(run(clicks), "storm started"));
    }
}
