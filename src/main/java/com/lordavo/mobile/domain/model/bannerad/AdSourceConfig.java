/*
 * Pairs a source type code with a play count. SplashAdConfig.selectPlayConfig uses that count as
 * the length of the run of consecutive indexes this source serves. Equality and hashing use both
 * fields.
 */
package com.lordavo.mobile.domain.model.bannerad;

public class AdSourceConfig {
    public int type;// 1:灵刀 3:版生活平台
    public int count;

    public AdSourceConfig() {
    }

    @Override
    public String toString() {
        return "{" +
                "type=" + type +
                ", count=" + count +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdSourceConfig that = (AdSourceConfig) o;

        if (type != that.type) return false;
        return count == that.count;
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + count;
        return result;
    }
}
