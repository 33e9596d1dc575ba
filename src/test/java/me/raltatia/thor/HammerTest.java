/*
 * Checks the hammer item. The command toggles it, and left-click strikes where the player looks.
 * The rain chance can start a storm, and right-click throws the hammer out and back, hurting the
 * players it passes.
 */
package me.raltatia.thor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class HammerTest extends PluginTest {

    @Test
    void hammerTogglesBetweenFriendlyDamagingAndOff() throws Exception {
        start();
        run("op Alex", "join Alex");
        assertEquals(List.of("[Alex] [Thor] Thor's hammer is yours."), run("Alex: /thor's hammer"));
        assertEquals(Material.IRON_AXE, server.getPlayer("Alex").getItemInHand().getType());
        assertEquals(List.of("[Alex] [Thor] Thor's hammer is yours, and it hurts!"), run("Alex: /thor's hammer -d"));
        // With nothing in the way along +Z, the strike lands on empty air at z 300.
        assertPrinted(run("click Alex left"), "lightning at 0.0 65.0 300.0");
        assertEquals(List.of("[Alex] [Thor] Thor's painful hammer is put away."), run("Alex: /thor's hammer -d"));
        assertEquals(List.of(), run("click Alex left"));
    }

    @Test
    void leftClickStrikesTheBlockLookedAt() throws Exception {
        start();
        run("op Alex", "join Alex", "Alex: /thor's hammer", "block 0 65 250 STONE");
        // The friendly hammer gives a harmless effect on the first block in the way, here at z
        // 250.
        assertPrinted(run("click Alex left"), "lightning effect at 0.0 65.0 250.0");
    }

    @Test
    void rainChanceOfHundredAlwaysRains() throws Exception {
        edit("abilities.yml", "chance: 30", "chance: 100");
        start();
        run("op Alex", "join Alex", "Alex: /thor's hammer");
        String[] clicks = new String[1000];
        Arrays.fill(clicks, "click Alex left");
        // A thousand clicks that all start a storm show that chance 100 never fails.
        assertEquals(1000, Collections.frequency(run(clicks), "storm started"));
    }

    @Test
    void rightClickThrowsTheHammerOutAndBackHurtingOthers() throws Exception {
        start();
        run("op Alex", "join Alex", "join Bo", "join Cy", "Alex: /thor's hammer", "click Alex right", "tp Alex 0.5 65 2", "tp Bo 0.5 65 4", "tp Cy 0.5 65 4");
        assertEquals(Material.AIR, server.getPlayer("Alex").getItemInHand().getType());
        // Bo and Cy, standing together in the throw's path, each lose 4 health twice while the
        // thrower is unharmed; the flying hammer is the last entity listed.
        assertEquals(List.of("Bo health 16.0", "Cy health 16.0", "Bo health 12.0", "Cy health 12.0", "Alex at 0.5 65.0 2.0 health 20.0",
                "Bo at 0.5 65.0 4.0 health 12.0", "Cy at 0.5 65.0 4.0 health 12.0", "DROPPED_ITEM at 0.5 67.1 8.4"), run("tick 20", "list"));
        // Two entities hit in the same tick get the same knockback.
        assertEquals(server.getPlayer("Bo").getVelocity().getZ(), server.getPlayer("Cy").getVelocity().getZ());
        // After 20 more ticks the hammer has flown back past the thrower to z -3.9, and 5 ticks
        // later it is still there, so it has stopped.
        assertEquals("DROPPED_ITEM at 0.5 68.6 -3.9", run("tick 20", "list").get(3));
        assertEquals("DROPPED_ITEM at 0.5 68.6 -3.9", run("tick 5", "list").get(3));
    }
}
