/*
 * Pairs a push channel with its token and a level that starts at LEVEL_1. Equality and hash use
 * only channel and token, so two endpoints that differ only in level count as the same endpoint.
 */
package app.push;

public class PushEndpoint {

    public String channel;

    public String token;

    public Level level;

    public PushEndpoint(String channel, String token) {
        this.channel = channel;
        this.token = token;
        this.level = Level.LEVEL_1;
    }

    public Level getLevel() {
        return level;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushEndpoint that = (PushEndpoint) o;

        // channel must be non-null here. A null token makes two distinct objects unequal, even
        // when their channels match.
        if (!this.channel.equals(that.channel)) return false;
        return this.token != null && this.token.equals(that.getToken());
    }

    @Override
    public int hashCode() {
        return channel.hashCode() * 31 + token.hashCode();
    }
}
