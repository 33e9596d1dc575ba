package org.bukkit.block;

/** Stand-in (stubs/) for the server API's block faces. */
public enum BlockFace {
    DOWN(0, -1, 0);

    public final int modX, modY, modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }
}
