/*
 * Small value type for a level number. Two Level objects are equal when their numbers match, so
 * new Level(3) equals LEVEL_3 and hashes to 3.
 */
package app.push;

/**
 * 等级，预置 1 到 5 五个取值。
 */
public class Level {

    public static final Level LEVEL_1 = new Level(1);
    public static final Level LEVEL_2 = new Level(2);
    public static final Level LEVEL_3 = new Level(3);
    public static final Level LEVEL_4 = new Level(4);
    public static final Level LEVEL_5 = new Level(5);

    /**
     * This field is public and mutable, and equality and hash follow its current value.
     */
    public int value;

    public Level(int value) {
        this.value = value;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Level level = (Level) o;

        return value == level.value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
