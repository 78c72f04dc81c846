/*
 * Stand-in for the reward that a Xiaomi mediation reward video grants.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    private final String name;
    private final int count;

    MMAdReward(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
