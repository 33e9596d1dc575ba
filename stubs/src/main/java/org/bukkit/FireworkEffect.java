package org.bukkit;

/** Stand-in (stubs/) for the server API's firework effect and its builder. */
public class FireworkEffect {
    public enum Type { BALL, BALL_LARGE, BURST, CREEPER, STAR }

    private Type type = Type.BALL;
    private Color color;
    private Color fade;

    public static Builder builder() { return new Builder(); }

    @Override
    public String toString() { return type + ", " + color + ", " + fade; }

    public static class Builder {
        private final FireworkEffect effect = new FireworkEffect();

        /**
         * Each call replaces the single colour here, while Bukkit's builder collects colours in a
         * list.
         */
        public Builder withColor(Color color) { effect.color = color; return this; }
        public Builder withFade(Color fade) { effect.fade = fade; return this; }
        public Builder with(Type type) { effect.type = type; return this; }
        public FireworkEffect build() { return effect; }
    }
}
