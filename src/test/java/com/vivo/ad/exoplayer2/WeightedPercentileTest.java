/*
 * Checks WeightedPercentile with a total weight cap of 10: which value a percentile lands on, how
 * the oldest samples are cut back past the cap, and the empty and above-1 cases.
 */
package com.vivo.ad.exoplayer2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WeightedPercentileTest {

    @Test
    public void percentileOfTheExample() {
        WeightedPercentile percentile = new WeightedPercentile(10);
        percentile.addSample(2, 1f);
        percentile.addSample(3, 2f);
        percentile.addSample(5, 3f);
        // The weights 2, 3 and 5 fill the cap. In value order their totals run 2, 5, 10, so half
        // of 10 is first reached at value 2.
        assertEquals(2f, percentile.getPercentile(0.5f), 0f);
    }

    @Test
    public void oldestSamplesAreTrimmedInPartOrRemovedWhole() {
        WeightedPercentile percentile = new WeightedPercentile(10);
        percentile.addSample(4, 1f);
        percentile.addSample(4, 2f);
        percentile.addSample(4, 3f);
        // the oldest is trimmed to 2 of its 4
        assertEquals(2f, percentile.getPercentile(0.25f), 0f);
        percentile.addSample(6, 4f);
        // the two oldest are gone whole: 3f (4) and 4f (6) are left
        assertEquals(3f, percentile.getPercentile(0f), 0f);
        assertEquals(4f, percentile.getPercentile(0.5f), 0f);
    }

    @Test
    public void aPercentileAbove1GivesTheLastValueAndNoSamplesGiveNaN() {
        WeightedPercentile percentile = new WeightedPercentile(10);
        assertEquals(Float.NaN, percentile.getPercentile(0.5f), 0f);
        percentile.addSample(2, 5f);
        percentile.addSample(2, 1f);
        // 1.5 of the total weight 4 asks for 6, which is beyond the total, so the largest value,
        // 5, comes back.
        assertEquals(5f, percentile.getPercentile(1.5f), 0f);
    }
}
